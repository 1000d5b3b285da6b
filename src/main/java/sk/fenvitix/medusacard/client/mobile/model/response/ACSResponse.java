package sk.fenvitix.medusacard.client.mobile.model.response;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;

import sk.fenvitix.medusacard.client.common.model.ACSEntity;
import sk.fenvitix.medusacard.client.mobile.model.CCSError;

/**
 * Represents generic response.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ACSResponse<T> extends ACSEntity {

   @JsonProperty
   @Valid
   private T data;

   /**
    * The error field is not cascaded, so CCSError constraints are not checked through this
    * response.
    */
   @JsonProperty
   private CCSError error;

   /**
    * Gets data.
    * 
    * @return the data
    */
   public T getData() {
      return data;
   }

   /**
    * Sets data.
    * 
    * @param data the data
    */
   public void setData(T data) {
      this.data = data;
   }

   /**
    * Gets error.
    * 
    * @return the error
    */
   public CCSError getError() {
      return error;
   }

   /**
    * Sets error.
    * 
    * @param error the error
    */
   public void setError(CCSError error) {
      this.error = error;
   }

}
