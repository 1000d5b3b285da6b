package sk.fenvitix.medusacard.client.mobile.model.request;

import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import sk.fenvitix.medusacard.client.common.model.ACSEntity;
import sk.fenvitix.medusacard.client.mobile.model.CCSAddress;
import sk.fenvitix.medusacard.client.mobile.model.CCSPersonalData;

/**
 * Represents request for user data update.</br>
 * User is identified in {@code Authorization} header by {@code sessionToken}.
 */
public class CUpdateUserDataRequest extends ACSEntity {

   /**
    * There is no user identifier here; the user comes from the sessionToken in the Authorization
    * header. Both parts are validated recursively.
    */
   @JsonProperty
   @NotNull
   @Valid
   private CCSAddress address;

   @JsonProperty
   @NotNull
   @Valid
   private CCSPersonalData personalData;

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

}
