package sk.fenvitix.medusa;

/**
 * Custom class for storing android constants.
 */
public final class Manifest
{

    public static final class permission
    {
        /**
         * Permission string scoped to this application package, named in the form used by
         * cloud-to-device messaging.
         */
        public static final String C2D_MESSAGE = "sk.fenvitix.medusa.permission.C2D_MESSAGE";
    }
}
