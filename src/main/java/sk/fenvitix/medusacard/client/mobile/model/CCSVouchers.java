package sk.fenvitix.medusacard.client.mobile.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import sk.fenvitix.medusacard.client.common.model.ACSEntity;

/**
 * Represents available Vouchers, list of specific updated vouchers and list of all Voucher id's.
 */
public class CCSVouchers extends ACSEntity {

   /**
    * Holds only the vouchers that changed, validated element by element; allVouchers carries the
    * ids of every available voucher.
    */
   @JsonProperty
   @NotNull
   @Valid
   private List<CCSVoucher> updatedVouchers;

   /**
    * The ids are not cascaded or checked for duplicates; only the list itself must be non-null.
    */
   @JsonProperty
   @NotNull
   private List<Long> allVouchers;

   /**
    * Gets updated vouchers.
    * 
    * @return the updated vouchers
    */
   public List<CCSVoucher> getUpdatedVouchers() {
      return updatedVouchers;
   }

   /**
    * Sets updated vouchers.
    * 
    * @param updatedVouchers the updated vouchers
    */
   public void setUpdatedVouchers(List<CCSVoucher> updatedVouchers) {
      this.updatedVouchers = updatedVouchers;
   }

   /**
    * Gets all vouchers.
    * 
    * @return the all vouchers
    */
   public List<Long> getAllVouchers() {
      return allVouchers;
   }

   /**
    * Sets all vouchers.
    * 
    * @param allVouchers the all vouchers
    */
   public void setAllVouchers(List<Long> allVouchers) {
      this.allVouchers = allVouchers;
   }

}
