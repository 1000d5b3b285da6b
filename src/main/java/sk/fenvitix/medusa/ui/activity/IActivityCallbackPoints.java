package sk.fenvitix.medusa.ui.activity;

/**
 * Get max points, which can send friend.
 *
 */
public interface IActivityCallbackPoints {
    /**
     * Returns -1 when the launch intent carried no points.
     */
    int getPoints();
}
