package sk.fenvitix.sequoia.playservices.gcm.command;

import android.text.TextUtils;

/**
 * Enumeration holding result of the GCM operation
 */
public enum EPnpOperationResult
{
    // <editor-fold desc="Enum Content">
    SUCCESS(0),
    /**
     * Positive codes are produced on the client side; negative codes come from the server's error
     * code.
     */
    NETWORK_ERROR(1),
    API_ERROR(2),

    //specified errors
    UNSPECIFIED_SYSTEM_ERROR(-1),
    BAD_PARAMS(-2),
    BAD_CREDENTIALS(-3),
    INVALID_TOKEN(-4),
    NO_TEMPLATE(-5),
    APP_NOT_FOUND(-6),
    DEVICE_NOT_FOUND(-7),
    NOTIFICATION_NOT_FOUND(-8),
    REG_NOT_FOUND(-9),
    REG_ALREADY_VALID(-10),
    REG_INVALID(-11),
    MSG_ALREADY_SENT(-12);

    // holding the status of the requested operation as a code
    private int intCode;
    // </editor-fold>

    // <editor-fold desc="Constructors">
    EPnpOperationResult(int intCode)
    {
        this.intCode = intCode;
    }
    // </editor-fold>

    /**
     * @return Int code holding the status of operation
     */
    public int getIntCode()
    {
        return intCode;
    }

    /**
     * Static utility method for finding the enum with specific code (used mainly with servers API responses)
     *
     * @param code code that is searched wether specific result
     * @return the result with the given code, SUCCESS for an empty code, UNSPECIFIED_SYSTEM_ERROR for an unknown code
     */
    public static EPnpOperationResult getByCode(String code)
    {
        if (!TextUtils.isEmpty(code))
        {
            // A non-numeric code throws NumberFormatException, which getByCode does not catch.
            int intCode = Integer.valueOf(code);
            // iterate all values and
            for (EPnpOperationResult errorCodeValue : values())
            {
                // Linear scan over the fourteen values; codes are unique, so the first match is
                // the only one.
                if (errorCodeValue.getIntCode() == intCode)
                {
                    return errorCodeValue;
                }
            }
            // if anything is not found returned unspecified system error
            return UNSPECIFIED_SYSTEM_ERROR;
        }
        else
        {
            // An empty or null code is taken as success, as the server omits the code on success.
            return SUCCESS;
        }
    }
}
