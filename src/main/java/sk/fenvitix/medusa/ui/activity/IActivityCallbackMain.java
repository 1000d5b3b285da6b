package sk.fenvitix.medusa.ui.activity;

import java.util.List;

import sk.fenvitix.medusa.model.domain.CSegment;
import sk.fenvitix.medusa.ui.customview.ENavItem;

/**
 * Callback to the main activity, used by fragments for the main menu and navigation drawer.
 *
 */
public interface IActivityCallbackMain {

    /**
     * Get all app segments.
     *
     * @return list of all app segments
     */
    List<CSegment> getSegments();

    /**
     * Lock menu drawer.
     *
     * @param isLocked if drawer is locked
     * @param isForce if is need force change lock state (not depend on actual navigation drawer state)
     */
    void setNavigationDrawerLock(boolean isLocked, boolean isForce);

    /**
     * Select item from navigation drawer.
     *
     * @param item clicked item
     */
    void selectItemImmediately(ENavItem item);
}
