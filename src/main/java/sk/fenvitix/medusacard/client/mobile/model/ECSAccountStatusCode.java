package sk.fenvitix.medusacard.client.mobile.model;

/**
 * Represents all possible Medusa account status codes.
 */
public enum ECSAccountStatusCode {

   /**
    * The codes are the values exchanged with the server, so keep them in step with the switch in
    * getByCode.
    */
   BASIC(1),
   SILVER(2),
   GOLD(3);

   private int code;

   private ECSAccountStatusCode(int code) {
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
    * @return Account Status Code or {@code null} if no match was found
    */
   public static ECSAccountStatusCode getByCode(int code) {
      // Codes outside 1 to 3 return null rather than throwing, so callers must handle null.
      switch (code) {
      case 1:
         return BASIC;
      case 2:
         return SILVER;
      case 3:
         return GOLD;
      default:
         return null;
      }
   }

}
