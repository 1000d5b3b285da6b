package sk.fenvitix.medusacard.client.mobile.model;

/**
 * Represents Tour status.
 */
public enum ECSTourDeMedusaStatus {

   AVAILABLE(1),
   JOINED(2);

   /**
    * Tour status code.
    */
   private int code;

   /**
    * Only 1 and 2 are mapped back in getByCode.
    */
   private ECSTourDeMedusaStatus(int code) {
      this.code = code;
   }

   /**
    * Gets Tour status based on its code.
    * 
    * @param code int code
    * @return {@link ECSTourDeMedusaStatus}
    */
   public static ECSTourDeMedusaStatus getByCode(int code) {
      // Unknown codes return null rather than falling back to AVAILABLE.
      switch (code) {
      case 1:
         return AVAILABLE;
      case 2:
         return JOINED;
      default:
         return null;
      }
   }

   /**
    * Gets code.
    * 
    * @return tour status code
    */
   public int getCode() {
      return code;
   }
}
