package sk.fenvitix.medusa.ui.activity;

/**
 * Callback for get selected voucher id, from activity.
 *
 */
public interface IActivityCallbackVoucher {
    /**
     * Returns a boxed Long, so it may be null.
     */
    Long getVoucherId();
}
