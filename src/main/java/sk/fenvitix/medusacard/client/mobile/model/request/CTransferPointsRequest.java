package sk.fenvitix.medusacard.client.mobile.model.request;

import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.constraints.NotNull;

import sk.fenvitix.medusacard.client.common.model.ACSEntity;

/**
 * Represents request for points transfer.
 */
public class CTransferPointsRequest extends ACSEntity {

   /**
    * All three fields are required. Nothing here checks that sender and recipient differ or that
    * the card number format is valid.
    */
   @JsonProperty
   @NotNull
   private String recipientCardNumber;

   @JsonProperty
   @NotNull
   private String senderCardNumber;

   /**
    * Only presence is enforced, so zero or negative counts pass validation and must be rejected by
    * whatever handles the transfer.
    */
   @JsonProperty
   @NotNull
   private Long pointsCount;

   /**
    * Gets recipient card number.
    * 
    * @return the recipient card number
    */
   public String getRecipientCardNumber() {
      return recipientCardNumber;
   }

   /**
    * Sets recipient card number.
    * 
    * @param recipientCardNumber the recipient card number
    */
   public void setRecipientCardNumber(String recipientCardNumber) {
      this.recipientCardNumber = recipientCardNumber;
   }

   /**
    * Gets sender card number.
    * 
    * @return the sender card number
    */
   public String getSenderCardNumber() {
      return senderCardNumber;
   }

   /**
    * Sets sender card number.
    * 
    * @param senderCardNumber the sender card number
    */
   public void setSenderCardNumber(String senderCardNumber) {
      this.senderCardNumber = senderCardNumber;
   }

   /**
    * Gets points count.
    * 
    * @return the amount of points
    */
   public Long getPointsCount() {
      return pointsCount;
   }

   /**
    * Sets points count.
    * 
    * @param pointsCount the amount of points
    */
   public void setPointsCount(Long pointsCount) {
      this.pointsCount = pointsCount;
   }

}
