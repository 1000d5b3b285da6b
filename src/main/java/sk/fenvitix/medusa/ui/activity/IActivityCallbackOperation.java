package sk.fenvitix.medusa.ui.activity;

/**
 * Callback for get selected pub/operation id, from activity.
 *
 */
public interface IActivityCallbackOperation {
    /**
     * Returns a boxed Long, so it may be null.
     */
    Long getPubId();
}
