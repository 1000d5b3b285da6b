/*
 * Dagger component for one activity's object graph, built from an app-level component and a
 * CModuleActivity that holds the current Activity. Activities, fragments, a recycler adapter and
 * row holders get their @Inject members filled by passing themselves to the matching inject
 * overload, and Dagger generates the body of each one. The Activity binding is per activity, so
 * every target injected through one component instance sees the same Activity. A component
 * instance should therefore belong to a single activity and the fragments and views inside it.
 * activity() exposes that Activity to callers and to any component that declares this one as a
 * dependency.
 */
package sk.fenvitix.medusa.di.ui;

import android.app.Activity;

import dagger.Component;

import sk.fenvitix.medusa.di.CComponentApp;
import sk.fenvitix.medusa.ui.activity.CActivityBarcode;
import sk.fenvitix.medusa.ui.activity.CActivityFacebook;
import sk.fenvitix.medusa.ui.activity.CActivityLogin;
import sk.fenvitix.medusa.ui.activity.CActivityMain;
import sk.fenvitix.medusa.ui.activity.CActivityUser;
import sk.fenvitix.medusa.ui.adapter.CRecyclerAdapterOperations;
import sk.fenvitix.medusa.ui.adapter.model.CRowHolderBadge;
import sk.fenvitix.medusa.ui.adapter.model.CRowHolderEvent;
import sk.fenvitix.medusa.ui.adapter.model.CRowHolderFbFriendsForOperation;
import sk.fenvitix.medusa.ui.adapter.model.CRowHolderMessage;
import sk.fenvitix.medusa.ui.adapter.model.CRowHolderOffer;
import sk.fenvitix.medusa.ui.adapter.model.CRowHolderOfferForOperation;
import sk.fenvitix.medusa.ui.adapter.model.CRowHolderOperation;
import sk.fenvitix.medusa.ui.adapter.model.CRowHolderOperationForOffer;
import sk.fenvitix.medusa.ui.adapter.model.CRowHolderOperationForTour;
import sk.fenvitix.medusa.ui.adapter.model.CRowHolderOperationForVoucher;
import sk.fenvitix.medusa.ui.adapter.model.CRowHolderTour;
import sk.fenvitix.medusa.ui.adapter.model.CRowHolderVoucher;
import sk.fenvitix.medusa.ui.adapter.model.CRowHolderVoucherForOperation;
import sk.fenvitix.medusa.ui.fragment.CFragmentBadgeDetail;
import sk.fenvitix.medusa.ui.fragment.CFragmentBadges;
import sk.fenvitix.medusa.ui.fragment.CFragmentCard;
import sk.fenvitix.medusa.ui.fragment.CFragmentContact;
import sk.fenvitix.medusa.ui.fragment.CFragmentDashboard;
import sk.fenvitix.medusa.ui.fragment.CFragmentEventDetail;
import sk.fenvitix.medusa.ui.fragment.CFragmentEvents;
import sk.fenvitix.medusa.ui.fragment.CFragmentFacebook;
import sk.fenvitix.medusa.ui.fragment.CFragmentLogin;
import sk.fenvitix.medusa.ui.fragment.CFragmentMessageDetail;
import sk.fenvitix.medusa.ui.fragment.CFragmentMessages;
import sk.fenvitix.medusa.ui.fragment.CFragmentOfferDetail;
import sk.fenvitix.medusa.ui.fragment.CFragmentOffers;
import sk.fenvitix.medusa.ui.fragment.CFragmentOperationDetail;
import sk.fenvitix.medusa.ui.fragment.CFragmentOperations;
import sk.fenvitix.medusa.ui.fragment.CFragmentOperationsMap;
import sk.fenvitix.medusa.ui.fragment.CFragmentPointsFbFriends;
import sk.fenvitix.medusa.ui.fragment.CFragmentTourDetail;
import sk.fenvitix.medusa.ui.fragment.CFragmentTourMap;
import sk.fenvitix.medusa.ui.fragment.CFragmentTours;
import sk.fenvitix.medusa.ui.fragment.CFragmentUser;
import sk.fenvitix.medusa.ui.fragment.CFragmentUserEdit;
import sk.fenvitix.medusa.ui.fragment.CFragmentVoucherDetail;
import sk.fenvitix.medusa.ui.fragment.CFragmentVouchers;

@PerActivity
@Component(
    dependencies = CComponentApp.class,
    modules = CModuleActivity.class
)
public interface CComponentActivity
{
    // hook to promote object from state graph to caller
    Activity activity();

    // ACTIVITY
    void inject(CActivityMain target);

    void inject(CActivityLogin target);

    void inject(CActivityUser target);

    void inject(CActivityBarcode target);

    void inject(CActivityFacebook target);

    // FRAGMENTS
    void inject(CFragmentLogin target);

    void inject(CFragmentUser target);

    void inject(CFragmentUserEdit target);

    void inject(CFragmentDashboard target);

    void inject(CFragmentCard target);

    void inject(CFragmentVouchers target);

    void inject(CFragmentOffers target);

    void inject(CFragmentOperations target);

    void inject(CFragmentEvents target);

    void inject(CFragmentBadges target);

    void inject(CFragmentMessages target);

    void inject(CFragmentFacebook target);

    void inject(CFragmentOperationsMap target);

    void inject(CFragmentContact target);

    // FRAGMENTS DETAIL
    void inject(CFragmentOfferDetail target);

    void inject(CFragmentVoucherDetail target);

    void inject(CFragmentEventDetail target);

    void inject(CFragmentBadgeDetail target);

    void inject(CFragmentMessageDetail target);

    void inject(CFragmentOperationDetail target);

    // ADAPTER
    void inject(CRecyclerAdapterOperations target);

    // ADAPTER ROW HOLDER
    void inject(CRowHolderVoucher target);

    /**
     * Each row holder instance needs its own call. Injecting the adapter or the hosting fragment
     * does not reach holders created afterwards.
     */
    void inject(CRowHolderVoucherForOperation target);

    void inject(CRowHolderOfferForOperation target);

    void inject(CRowHolderOffer target);

    void inject(CRowHolderOperation target);

    void inject(CRowHolderOperationForTour target);

    void inject(CRowHolderOperationForOffer target);

    void inject(CRowHolderOperationForVoucher target);

    void inject(CRowHolderEvent target);

    void inject(CRowHolderBadge target);

    void inject(CRowHolderMessage target);

    // TOURS
    void inject(CFragmentTours tours);

    void inject(CRowHolderTour target);

    void inject(CFragmentTourDetail target);

    // FACEBOOK
    void inject(CFragmentPointsFbFriends fragment);

    /**
     * Like the other row holders, this one gets no injected members unless it is passed here
     * itself.
     */
    void inject(CRowHolderFbFriendsForOperation target);

    // MAPS
    void inject(CFragmentTourMap target);
}
