package sk.fenvitix.medusa.model.domain;

/**
 * The enum {@link EAccountType}.
 */
public enum EAccountType
{

    BUSINESS, PERSONAL;

    /**
     * Parses the.
     *
     * @param text the text
     * @return the e account type
     */
    public static EAccountType parse(String text)
    {
        // Exact constant name required; unknown text throws IllegalArgumentException, null throws
        // NullPointerException.
        return EAccountType.valueOf(text);
    }
}
