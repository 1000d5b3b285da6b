package sk.fenvitix.medusacard.client.mobile.model;

/**
 * Represents Voucher type.
 */
public enum ECSVoucherType {
   /** 1 - Indicates that Voucher offers food. */
   FOOD(1),

   /** 2 - Indicates that Voucher offers drink. */
   DRINK(2),

   /** 3 - Indicates that Voucher offers party. */
   PARTY(3),

   /** 4 - Indicates that Voucher offers anything else. */
   GENERAL(4),

   /** 5 - Indicates that Voucher type is undefined. */
   UNDEFINED(5);

   /** Voucher type code. */
   private int code;

   /**
    * Codes run 1 to 5, and UNDEFINED (5) is a real value sent on the wire, separate from the null
    * that an unknown code produces.
    */
   private ECSVoucherType(int code) {
      this.code = code;
   }

   /**
    * Gets code.
    * 
    * @return Voucher type code
    */
   public int getCode() {
      return code;
   }

   /**
    * Gets Voucher type based on its code.
    * 
    * @param code int code
    * @return {@link ECSVoucherType}
    */
   public static ECSVoucherType getByCode(int code) {
      // Codes outside 1 to 5 return null, not UNDEFINED, so callers wanting a fallback must map
      // null themselves.
      switch (code) {
      case 1:
         return FOOD;
      case 2:
         return DRINK;
      case 3:
         return PARTY;
      case 4:
         return GENERAL;
      case 5:
         return UNDEFINED;
      default:
         return null;
      }

   }
}
