package sk.fenvitix.medusacard.client.mobile.model;

/**
 * Represents all possible genders for Medusa user.
 */
public enum ECSGender {

   /**
    * Male.
    */
   MALE(1),
   /**
    * Female.
    */
   FEMALE(2);

   /**
    * Gender code.
    */
   int code;

   /**
    * Codes 1 and 2 are the only ones mapped back in getByCode.
    */
   private ECSGender(int code) {
      this.code = code;
   }

   /**
    * Gets {@link ECSGender} entity based on its code.
    * 
    * @param code int code
    * @return {@link ECSGender}
    */
   public static ECSGender getByCode(int code) {
      // Any other code, including 0 or a negative one, yields null.
      switch (code) {
      case 1:
         return MALE;
      case 2:
         return FEMALE;
      default:
         return null;
      }
   }

   /**
    * Gets code.
    * 
    * @return gender code
    */
   public int getCode() {
      return code;
   }

}
