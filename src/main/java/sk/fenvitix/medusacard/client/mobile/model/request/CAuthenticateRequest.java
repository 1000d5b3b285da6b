package sk.fenvitix.medusacard.client.mobile.model.request;

import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.constraints.NotNull;

import sk.fenvitix.medusacard.client.common.model.ACSEntity;

/**
 * Represents request for authentication of a card owner by email and password.
 */
public class CAuthenticateRequest extends ACSEntity {

   /**
    * The email the user logs in with.
    */
   @JsonProperty
   @NotNull
   private String email;

   /**
    * Required, like email; validation rejects a request missing either of them.
    */
   @JsonProperty
   @NotNull
   private String password;

   /**
    * Gets email.
    * 
    * @return the email
    */
   public String getEmail() {
      return email;
   }

   /**
    * Sets email.
    * 
    * @param email the email
    */
   public void setEmail(String email) {
      this.email = email;
   }

   /**
    * Gets password.
    * 
    * @return the password
    */
   public String getPassword() {
      // Returned exactly as set; this class does no hashing or trimming.
      return password;
   }

   /**
    * Sets password.
    * 
    * @param password the password
    */
   public void setPassword(String password) {
      this.password = password;
   }

}
