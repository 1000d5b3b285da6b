package sk.fenvitix.medusacard.client.mobile.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.constraints.NotNull;

import sk.fenvitix.medusacard.client.common.model.ACSEntity;

/**
 * Represents session token for Medusa applications.
 */
public class CReauthentication extends ACSEntity {

   /**
    * Authentication token.
    */
   @NotNull
   @JsonProperty
   private String authenticationToken;

   /**
    * Gets authentication token.
    * 
    * @return the authentication token
    */
   public String getAuthenticationToken() {
      return authenticationToken;
   }

   /**
    * Sets authentication token.
    * 
    * @param authenticationToken the authentication token
    */
   public void setAuthenticationToken(String authenticationToken) {
      this.authenticationToken = authenticationToken;
   }

}
