package sk.fenvitix.medusa.ui.activity;

/**
 * Callback for get selected badge id, from activity.
 *
 */
public interface IActivityCallbackBadge {
    /**
     * Returns a boxed Long, so it may be null.
     */
    Long getBadgeId();
}
