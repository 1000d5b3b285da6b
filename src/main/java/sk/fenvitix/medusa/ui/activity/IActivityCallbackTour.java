package sk.fenvitix.medusa.ui.activity;

/**
 * Callback for get selected tour id, from activity.
 *
 */
public interface IActivityCallbackTour {
    /**
     * Returns a boxed Long, so it may be null.
     */
    Long getTourId();
}
