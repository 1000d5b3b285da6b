package sk.fenvitix.medusacard.client.mobile.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import sk.fenvitix.medusacard.client.common.model.ACSLastUpdateEntity;

/**
 * Represents user data for Medusa applications.
 */
public class CCSUserData extends ACSLastUpdateEntity {

   @JsonProperty
   @NotNull
   @Valid
   private CCSAddress address;

   @JsonProperty
   @NotNull
   @Valid
   private CCSPersonalData personalData;

   @JsonProperty
   @NotNull
   private String userToken;

   /**
    * Gets address.
    * 
    * @return the address
    */
   public CCSAddress getAddress() {
      return address;
   }

   /**
    * Sets address.
    * 
    * @param address the address
    */
   public void setAddress(CCSAddress address) {
      this.address = address;
   }

   /**
    * Gets personal data.
    * 
    * @return the personal data
    */
   public CCSPersonalData getPersonalData() {
      return personalData;
   }

   /**
    * Sets personal data.
    * 
    * @param personalData the personal data
    */
   public void setPersonalData(CCSPersonalData personalData) {
      this.personalData = personalData;
   }

   /**
    * Gets user token.
    * 
    * @return the user token
    */
   public String getUserToken() {
      return userToken;
   }

   /**
    * Sets user token.
    * 
    * @param userToken the user token
    */
   public void setUserToken(String userToken) {
      this.userToken = userToken;
   }

}
