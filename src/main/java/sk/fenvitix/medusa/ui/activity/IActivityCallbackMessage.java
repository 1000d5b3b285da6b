package sk.fenvitix.medusa.ui.activity;

/**
 * Callback for get selected message id, from activity.
 *
 */
public interface IActivityCallbackMessage {
    /**
     * Returns a boxed Long, so it may be null.
     */
    Long getMessageId();
}
