package sk.fenvitix.medusa.ui.activity;

/**
 * Callback for get selected event id, from activity.
 *
 */
public interface IActivityCallbackEvent {
    /**
     * Returns a boxed Long, so it may be null.
     */
    Long getEventId();
}
