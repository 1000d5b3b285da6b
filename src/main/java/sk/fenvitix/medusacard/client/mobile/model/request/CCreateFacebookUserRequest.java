package sk.fenvitix.medusacard.client.mobile.model.request;

import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.constraints.NotNull;

import sk.fenvitix.medusacard.client.common.model.ACSEntity;

/**
 * Represents request for pairing a Facebook account with the user.
 */
public class CCreateFacebookUserRequest extends ACSEntity {

   /**
    * The Facebook user ID, kept as a String as Facebook sends it.
    */
   @JsonProperty
   @NotNull
   private String facebookId;

   /**
    * The user's server ID as a decimal string.
    */
   @JsonProperty
   @NotNull
   private String userToken;

   /**
    * Gets facebook id.
    * 
    * @return the facebook id
    */
   public String getFacebookId() {
      return facebookId;
   }

   /**
    * Sets facebook id.
    * 
    * @param facebookId the facebook id
    */
   public void setFacebookId(String facebookId) {
      // Kept as text, so ids of any length pass unchanged.
      this.facebookId = facebookId;
   }

   /**
    * Gets user token.
    * 
    * @return the user token
    */
   public String getUserToken() {
      // A decimal string, for example a user with id 42 is sent as "42". Only null is rejected
      // here; the text is not checked to be numeric.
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
