package sk.fenvitix.medusacard.client.mobile.model;

/**
 * Represents all possible Medusa account types.
 */
public enum ECSAccountType {

   /**
    * The numeric codes are stable identifiers; reordering constants does not change them, but
    * editing a number does.
    */
   BUSINESS(1),
   PERSONAL(2);

   private int code;

   private ECSAccountType(int code) {
      this.code = code;
   }

   /**
    * Gets code.
    * 
    * @return the code
    */
   public int getCode() {
      return code;
   }

   /**
    * @param code int code
    * @return Account Type or {@code null} if none match was found
    */
   public static ECSAccountType getByCode(int code) {
      // Unknown codes, including 0, return null instead of throwing.
      switch (code) {
      case 1:
         return BUSINESS;
      case 2:
         return PERSONAL;
      default:
         return null;
      }
   }

}
