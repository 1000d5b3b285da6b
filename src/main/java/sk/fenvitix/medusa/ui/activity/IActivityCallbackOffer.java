package sk.fenvitix.medusa.ui.activity;

/**
 * Callback for get selected offer id, from activity.
 *
 */
public interface IActivityCallbackOffer {
    /**
     * Returns a boxed Long, so it may be null.
     */
    Long getOfferId();
}
