package sk.fenvitix.medusa.model.domain;

/**
 * The enum {@link EVoucherType}.
 */
public enum EVoucherType {
    /**
     * Vouchers keep the type by constant name, so renaming or removing a constant breaks rows
     * already saved.
     */
    FOOD,
    DRINK,
    PARTY,
    GENERAL,
    UNDEFINED,
    UNKNOWN;
}
