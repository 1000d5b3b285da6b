/*
 * Maps a navigation drawer entry to a newly created fragment for its screen. Each ENavItem
 * constant with a case gets a fresh instance on every call. A null item, or a constant without a
 * case, gives null.
 */
package sk.fenvitix.medusa.ui.customview;

import android.support.v4.app.Fragment;

import sk.fenvitix.medusa.ui.fragment.CFragmentBadges;
import sk.fenvitix.medusa.ui.fragment.CFragmentCard;
import sk.fenvitix.medusa.ui.fragment.CFragmentDashboard;
import sk.fenvitix.medusa.ui.fragment.CFragmentEvents;
import sk.fenvitix.medusa.ui.fragment.CFragmentMessages;
import sk.fenvitix.medusa.ui.fragment.CFragmentOffers;
import sk.fenvitix.medusa.ui.fragment.CFragmentOperations;
import sk.fenvitix.medusa.ui.fragment.CFragmentOperationsMap;
import sk.fenvitix.medusa.ui.fragment.CFragmentPoints;
import sk.fenvitix.medusa.ui.fragment.CFragmentTours;
import sk.fenvitix.medusa.ui.fragment.CFragmentVouchers;
import sk.fenvitix.medusa.utils.CConstant;

public class CNavItemFactory {

    /**
     * Constants with no case fall out of the switch to the null return below.
     */
    @SuppressWarnings("incomplete-switch")
	public static Fragment buildItem(ENavItem item){
        if (item != null) {
            switch (item) {
                case DASHBOARD : {
                    return CFragmentDashboard.newInstance();
                }
                case MY_CARD: {
                    return CFragmentCard.newInstance();
                }
                case VOUCHERS:{
                    return CFragmentVouchers.newInstance();
                }
                case OFFERS: {
                    return CFragmentOffers.newInstance();
                }
                case EVENTS: {
                    return CFragmentEvents.newInstance();
                }
                case MESSAGES: {
                    return CFragmentMessages.newInstance();
                }
                case OPERATIONS: {
                    // The operations fragment is told it was opened from the menu through the
                    // FROM_MENU caller value.
                    return CFragmentOperations.newInstance(CFragmentOperations.EOperationsCaller.FROM_MENU);
                }
                case OPERATIONS_MAP: {
                    // The map is opened with the flag true and CConstant.KEY_INVALID_ID rather
                    // than a real id.
                    return CFragmentOperationsMap.newInstance(true, CConstant.KEY_INVALID_ID);
                }
                case TOURS: {
                    return CFragmentTours.newInstance();
                }
                case BADGES: {
                    return CFragmentBadges.newInstance();
                }
                case POINTS: {
                    return CFragmentPoints.newInstance();
                }
            }
        }
        // Reached both for a null item and for any constant that has no case above.
        return null;
    }
}
