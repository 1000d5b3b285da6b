/*
 * Wires, per activity, the dependencies that get filled into fields of activities, fragments, list
 * row holders and one recycler adapter. A Builder collects a CModuleActivity and a CComponentApp,
 * build() checks that both are present, and the private constructor runs initialize once.
 * initialize creates providers for the activity, the database helper, the REST adapter and the
 * Facebook manager, then builds one members injector per target type from them. Each inject
 * overload passes its argument to the matching injector, or to MembersInjectors.noOp() for types
 * that have no injector field. Only the activity provider is wrapped in ScopedProvider; the three
 * app-level providers ask the CComponentApp again on every get().
 */
package sk.fenvitix.medusa.di.ui;

import android.app.Activity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import sk.fenvitix.medusa.database.connection.CDatabaseHelper;
import sk.fenvitix.medusa.di.CComponentApp;
import sk.fenvitix.medusa.service.facebook.CFacebookManager;
import sk.fenvitix.medusa.service.integration.CRestAdapterMc;
import sk.fenvitix.medusa.ui.activity.CActivityBarcode;
import sk.fenvitix.medusa.ui.activity.CActivityBarcode_MembersInjector;
import sk.fenvitix.medusa.ui.activity.CActivityFacebook;
import sk.fenvitix.medusa.ui.activity.CActivityFacebook_MembersInjector;
import sk.fenvitix.medusa.ui.activity.CActivityLogin;
import sk.fenvitix.medusa.ui.activity.CActivityMain;
import sk.fenvitix.medusa.ui.activity.CActivityMain_MembersInjector;
import sk.fenvitix.medusa.ui.activity.CActivityUser;
import sk.fenvitix.medusa.ui.activity.CActivityUser_MembersInjector;
import sk.fenvitix.medusa.ui.adapter.CRecyclerAdapterOperations;
import sk.fenvitix.medusa.ui.adapter.CRecyclerAdapterOperations_MembersInjector;
import sk.fenvitix.medusa.ui.adapter.model.CRowHolderBadge;
import sk.fenvitix.medusa.ui.adapter.model.CRowHolderBadge_MembersInjector;
import sk.fenvitix.medusa.ui.adapter.model.CRowHolderEvent;
import sk.fenvitix.medusa.ui.adapter.model.CRowHolderEvent_MembersInjector;
import sk.fenvitix.medusa.ui.adapter.model.CRowHolderFbFriendsForOperation;
import sk.fenvitix.medusa.ui.adapter.model.CRowHolderFbFriendsForOperation_MembersInjector;
import sk.fenvitix.medusa.ui.adapter.model.CRowHolderMessage;
import sk.fenvitix.medusa.ui.adapter.model.CRowHolderMessage_MembersInjector;
import sk.fenvitix.medusa.ui.adapter.model.CRowHolderOffer;
import sk.fenvitix.medusa.ui.adapter.model.CRowHolderOfferForOperation;
import sk.fenvitix.medusa.ui.adapter.model.CRowHolderOperation;
import sk.fenvitix.medusa.ui.adapter.model.CRowHolderOperationForOffer;
import sk.fenvitix.medusa.ui.adapter.model.CRowHolderOperationForTour;
import sk.fenvitix.medusa.ui.adapter.model.CRowHolderOperationForVoucher;
import sk.fenvitix.medusa.ui.adapter.model.CRowHolderOperation_MembersInjector;
import sk.fenvitix.medusa.ui.adapter.model.CRowHolderTour;
import sk.fenvitix.medusa.ui.adapter.model.CRowHolderTour_MembersInjector;
import sk.fenvitix.medusa.ui.adapter.model.CRowHolderVoucher;
import sk.fenvitix.medusa.ui.adapter.model.CRowHolderVoucherForOperation;
import sk.fenvitix.medusa.ui.adapter.model.CRowHolderVoucherForOperation_MembersInjector;
import sk.fenvitix.medusa.ui.fragment.CFragmentBadgeDetail;
import sk.fenvitix.medusa.ui.fragment.CFragmentBadgeDetail_MembersInjector;
import sk.fenvitix.medusa.ui.fragment.CFragmentBadges;
import sk.fenvitix.medusa.ui.fragment.CFragmentBadges_MembersInjector;
import sk.fenvitix.medusa.ui.fragment.CFragmentCard;
import sk.fenvitix.medusa.ui.fragment.CFragmentCard_MembersInjector;
import sk.fenvitix.medusa.ui.fragment.CFragmentContact;
import sk.fenvitix.medusa.ui.fragment.CFragmentContact_MembersInjector;
import sk.fenvitix.medusa.ui.fragment.CFragmentDashboard;
import sk.fenvitix.medusa.ui.fragment.CFragmentDashboard_MembersInjector;
import sk.fenvitix.medusa.ui.fragment.CFragmentEventDetail;
import sk.fenvitix.medusa.ui.fragment.CFragmentEventDetail_MembersInjector;
import sk.fenvitix.medusa.ui.fragment.CFragmentEvents;
import sk.fenvitix.medusa.ui.fragment.CFragmentEvents_MembersInjector;
import sk.fenvitix.medusa.ui.fragment.CFragmentFacebook;
import sk.fenvitix.medusa.ui.fragment.CFragmentFacebook_MembersInjector;
import sk.fenvitix.medusa.ui.fragment.CFragmentLogin;
import sk.fenvitix.medusa.ui.fragment.CFragmentMessageDetail;
import sk.fenvitix.medusa.ui.fragment.CFragmentMessageDetail_MembersInjector;
import sk.fenvitix.medusa.ui.fragment.CFragmentMessages;
import sk.fenvitix.medusa.ui.fragment.CFragmentMessages_MembersInjector;
import sk.fenvitix.medusa.ui.fragment.CFragmentOfferDetail;
import sk.fenvitix.medusa.ui.fragment.CFragmentOfferDetail_MembersInjector;
import sk.fenvitix.medusa.ui.fragment.CFragmentOffers;
import sk.fenvitix.medusa.ui.fragment.CFragmentOffers_MembersInjector;
import sk.fenvitix.medusa.ui.fragment.CFragmentOperationDetail;
import sk.fenvitix.medusa.ui.fragment.CFragmentOperationDetail_MembersInjector;
import sk.fenvitix.medusa.ui.fragment.CFragmentOperations;
import sk.fenvitix.medusa.ui.fragment.CFragmentOperationsMap;
import sk.fenvitix.medusa.ui.fragment.CFragmentOperationsMap_MembersInjector;
import sk.fenvitix.medusa.ui.fragment.CFragmentOperations_MembersInjector;
import sk.fenvitix.medusa.ui.fragment.CFragmentPointsFbFriends;
import sk.fenvitix.medusa.ui.fragment.CFragmentPointsFbFriends_MembersInjector;
import sk.fenvitix.medusa.ui.fragment.CFragmentTourDetail;
import sk.fenvitix.medusa.ui.fragment.CFragmentTourDetail_MembersInjector;
import sk.fenvitix.medusa.ui.fragment.CFragmentTourMap;
import sk.fenvitix.medusa.ui.fragment.CFragmentTourMap_MembersInjector;
import sk.fenvitix.medusa.ui.fragment.CFragmentTours;
import sk.fenvitix.medusa.ui.fragment.CFragmentTours_MembersInjector;
import sk.fenvitix.medusa.ui.fragment.CFragmentUser;
import sk.fenvitix.medusa.ui.fragment.CFragmentUserEdit;
import sk.fenvitix.medusa.ui.fragment.CFragmentUserEdit_MembersInjector;
import sk.fenvitix.medusa.ui.fragment.CFragmentUser_MembersInjector;
import sk.fenvitix.medusa.ui.fragment.CFragmentVoucherDetail;
import sk.fenvitix.medusa.ui.fragment.CFragmentVoucherDetail_MembersInjector;
import sk.fenvitix.medusa.ui.fragment.CFragmentVouchers;
import sk.fenvitix.medusa.ui.fragment.CFragmentVouchers_MembersInjector;

/**
 * Instances come only from Builder.build(), because the constructor is private; every field below
 * is assigned in initialize and never reassigned afterwards.
 */
public final class DaggerCComponentActivity implements CComponentActivity {

	/**
	 * Scoped provider: the first get() runs the module factory and later calls return that same
	 * Activity.
	 */
	private Provider<Activity> activityProvider;
	/**
	 * Unscoped and shared by most injectors below, so each injection asks the CComponentApp for
	 * the helper again.
	 */
	private Provider<CDatabaseHelper> databaseHelperProvider;
	private Provider<CRestAdapterMc> restAdapterMcProvider;
	/**
	 * One members injector per target type; each inject overload further down uses exactly one of
	 * these fields.
	 */
	private MembersInjector<CActivityMain> cActivityMainMembersInjector;
	private MembersInjector<CActivityUser> cActivityUserMembersInjector;
	private MembersInjector<CActivityBarcode> cActivityBarcodeMembersInjector;
	/**
	 * Used by four injectors: CActivityFacebook, CFragmentUser, CFragmentFacebook and
	 * CFragmentPointsFbFriends.
	 */
	private Provider<CFacebookManager> facebookManagerProvider;
	private MembersInjector<CActivityFacebook> cActivityFacebookMembersInjector;
	private MembersInjector<CFragmentContact> cFragmentContactMembersInjector;
	private MembersInjector<CFragmentCard> cFragmentCardMembersInjector;
	private MembersInjector<CFragmentUser> cFragmentUserMembersInjector;
	private MembersInjector<CFragmentUserEdit> cFragmentUserEditMembersInjector;
	private MembersInjector<CFragmentOperations> cFragmentOperationsMembersInjector;
	private MembersInjector<CFragmentDashboard> cFragmentDashboardMembersInjector;
	private MembersInjector<CFragmentOperationDetail> cFragmentOperationDetailMembersInjector;
	private MembersInjector<CFragmentVouchers> cFragmentVouchersMembersInjector;
	private MembersInjector<CFragmentVoucherDetail> cFragmentVoucherDetailMembersInjector;
	private MembersInjector<CFragmentBadges> cFragmentBadgesMembersInjector;
	private MembersInjector<CFragmentBadgeDetail> cFragmentBadgeDetailMembersInjector;
	private MembersInjector<CFragmentEvents> cFragmentEventsMembersInjector;
	private MembersInjector<CFragmentMessages> cFragmentMessagesMembersInjector;
	private MembersInjector<CFragmentEventDetail> cFragmentEventDetailMembersInjector;
	private MembersInjector<CFragmentFacebook> cFragmentFacebookMembersInjector;
	private MembersInjector<CFragmentOffers> cFragmentOffersMembersInjector;
	private MembersInjector<CFragmentOfferDetail> cFragmentOfferDetailMembersInjector;
	private MembersInjector<CFragmentTours> cFragmentToursMembersInjector;
	private MembersInjector<CFragmentTourDetail> cFragmentTourDetailMembersInjector;
	private MembersInjector<CFragmentTourMap> cFragmentTourMapMembersInjector;
	private MembersInjector<CFragmentPointsFbFriends> cFragmentPointsFbFriendsMembersInjector;
	private MembersInjector<CFragmentOperationsMap> cFragmentOperationsMapMembersInjector;
	private MembersInjector<CFragmentMessageDetail> cFragmentMessageDetailMembersInjector;
	private MembersInjector<CRowHolderFbFriendsForOperation> cRowHolderFbFriendsForOperationMembersInjector;
	private MembersInjector<CRowHolderBadge> cRowHolderBadgeMembersInjector;
	private MembersInjector<CRowHolderEvent> cRowHolderEventMembersInjector;
	private MembersInjector<CRowHolderTour> cRowHolderTourMembersInjector;
	private MembersInjector<CRowHolderOperation> cRowHolderOperationMembersInjector;
	private MembersInjector<CRowHolderMessage> cRowHolderMessageMembersInjector;
	private MembersInjector<CRowHolderVoucherForOperation> cRowHolderVoucherForOperationMembersInjector;
	private MembersInjector<CRecyclerAdapterOperations> cRecyclerAdapterOperationsMembersInjector;

	/**
	 * The builder has already been validated by build(), so initialize can read both of its fields
	 * without null checks.
	 */
	private DaggerCComponentActivity(Builder builder) {
		initialize(builder);
	}

	/**
	 * Returns a fresh Builder with both fields null; both setters must be called before build()
	 * succeeds.
	 */
	public static Builder builder() {
		return new Builder();
	}

	@SuppressWarnings("unchecked")
	private void initialize(final Builder builder) {

		// ScopedProvider memoises the factory result, so activity() hands back the same instance
		// however often it is called. For example, two calls to activity() run the module factory
		// once and return one object.
		this.activityProvider = ScopedProvider.create(CModuleActivity_ActivityFactory.create(builder.cModuleActivity));
		// Each get() calls builder.cComponentApp.databaseHelper() afresh; nothing is cached in
		// this class. Because the anonymous class captures builder, the builder and its
		// CComponentApp stay reachable for as long as this component is.
		this.databaseHelperProvider = new Factory<CDatabaseHelper>() {
			@Override
			public CDatabaseHelper get() {
				CDatabaseHelper provided = builder.cComponentApp.databaseHelper();
				// A null helper fails here, at injection time, with a NullPointerException, rather
				// than leaving a null field in the injected object.
				if (provided == null) {
					throw new NullPointerException("Cannot return null from a non-@Nullable component method");
				}
				return provided;
			}
		};

		// Same pattern as the database helper: a new delegation to cComponentApp.restAdapterMc()
		// on every get(), with a null result turned into a NullPointerException.
		this.restAdapterMcProvider = new Factory<CRestAdapterMc>() {
			@Override
			public CRestAdapterMc get() {
				CRestAdapterMc provided = builder.cComponentApp.restAdapterMc();
				if (provided == null) {
					throw new NullPointerException("Cannot return null from a non-@Nullable component method");
				}
				return provided;
			}
		};

		// create receives the current field values, so databaseHelperProvider and
		// restAdapterMcProvider must already be assigned above. Moving this line before them would
		// pass null providers into the injector. Every create call in this method takes
		// MembersInjectors.noOp() as its first argument.
		this.cActivityMainMembersInjector =
				CActivityMain_MembersInjector.create(MembersInjectors.noOp(), databaseHelperProvider, restAdapterMcProvider);

		// CActivityUser and CActivityBarcode get only the database helper provider.
		this.cActivityUserMembersInjector = CActivityUser_MembersInjector.create(MembersInjectors.noOp(), databaseHelperProvider);

		this.cActivityBarcodeMembersInjector = CActivityBarcode_MembersInjector.create(MembersInjectors.noOp(), databaseHelperProvider);

		// Assigned after the first three injectors, which do not use it, but it must stay above
		// the CActivityFacebook injector, its first user.
		this.facebookManagerProvider = new Factory<CFacebookManager>() {
			@Override
			public CFacebookManager get() {
				CFacebookManager provided = builder.cComponentApp.facebookManager();
				if (provided == null) {
					throw new NullPointerException("Cannot return null from a non-@Nullable component method");
				}
				return provided;
			}
		};

		// Only the Facebook manager provider is passed here; no database or REST provider.
		this.cActivityFacebookMembersInjector =
				CActivityFacebook_MembersInjector.create(MembersInjectors.noOp(), facebookManagerProvider);

		// The contact and card fragments take only the database helper provider.
		this.cFragmentContactMembersInjector =
				CFragmentContact_MembersInjector.create(MembersInjectors.noOp(), databaseHelperProvider);

		this.cFragmentCardMembersInjector = CFragmentCard_MembersInjector.create(MembersInjectors.noOp(), databaseHelperProvider);

		// The user fragment is one of two fragments that combine the database helper with the
		// Facebook manager; CFragmentPointsFbFriends is the other.
		this.cFragmentUserMembersInjector =
				CFragmentUser_MembersInjector.create(MembersInjectors.noOp(), databaseHelperProvider, facebookManagerProvider);

		// The edit fragment takes only the database helper, unlike CFragmentUser, which also takes
		// the Facebook manager.
		this.cFragmentUserEditMembersInjector =
				CFragmentUserEdit_MembersInjector.create(MembersInjectors.noOp(), databaseHelperProvider);

		this.cFragmentOperationsMembersInjector =
				CFragmentOperations_MembersInjector.create(MembersInjectors.noOp(), databaseHelperProvider);

		// The argument order differs between create calls (REST adapter first here, database
		// helper first in the next call). It follows each injector's own parameter list, so keep
		// it as written when editing a call.
		this.cFragmentDashboardMembersInjector =
				CFragmentDashboard_MembersInjector.create(
						MembersInjectors.noOp(),
						restAdapterMcProvider,
						databaseHelperProvider);

		// Operation detail, voucher list and detail, and badge list and detail all take the
		// database helper first, then the REST adapter.
		this.cFragmentOperationDetailMembersInjector =
				CFragmentOperationDetail_MembersInjector.create(
						MembersInjectors.noOp(),
						databaseHelperProvider,
						restAdapterMcProvider);

		this.cFragmentVouchersMembersInjector =
				CFragmentVouchers_MembersInjector.create(
						MembersInjectors.noOp(),
						databaseHelperProvider,
						restAdapterMcProvider);

		this.cFragmentVoucherDetailMembersInjector =
				CFragmentVoucherDetail_MembersInjector.create(
						MembersInjectors.noOp(),
						databaseHelperProvider,
						restAdapterMcProvider);

		this.cFragmentBadgesMembersInjector =
				CFragmentBadges_MembersInjector.create(
						MembersInjectors.noOp(),
						databaseHelperProvider,
						restAdapterMcProvider);

		this.cFragmentBadgeDetailMembersInjector =
				CFragmentBadgeDetail_MembersInjector.create(
						MembersInjectors.noOp(),
						databaseHelperProvider,
						restAdapterMcProvider);

		// Events, event detail and message detail pass the REST adapter before the database
		// helper, like the dashboard.
		this.cFragmentEventsMembersInjector =
				CFragmentEvents_MembersInjector.create(
						MembersInjectors.noOp(),
						restAdapterMcProvider,
						databaseHelperProvider);

		// The message list takes only the database helper, while the message detail further down
		// also takes the REST adapter.
		this.cFragmentMessagesMembersInjector =
				CFragmentMessages_MembersInjector.create(
						MembersInjectors.noOp(),
						databaseHelperProvider);

		this.cFragmentEventDetailMembersInjector =
				CFragmentEventDetail_MembersInjector.create(
						MembersInjectors.noOp(),
						restAdapterMcProvider,
						databaseHelperProvider);

		// The second injector fed only by facebookManagerProvider, alongside the CActivityFacebook
		// one.
		this.cFragmentFacebookMembersInjector =
				CFragmentFacebook_MembersInjector.create(
						MembersInjectors.noOp(),
						facebookManagerProvider);

		// Offers, offer detail, tours and the tour map take only the database helper; the tour
		// detail also takes the REST adapter.
		this.cFragmentOffersMembersInjector =
				CFragmentOffers_MembersInjector.create(
						MembersInjectors.noOp(),
						databaseHelperProvider);

		this.cFragmentOfferDetailMembersInjector =
				CFragmentOfferDetail_MembersInjector.create(
						MembersInjectors.noOp(),
						databaseHelperProvider);

		this.cFragmentToursMembersInjector =
				CFragmentTours_MembersInjector.create(
						MembersInjectors.noOp(),
						databaseHelperProvider);

		this.cFragmentTourDetailMembersInjector =
				CFragmentTourDetail_MembersInjector.create(
						MembersInjectors.noOp(),
						databaseHelperProvider,
						restAdapterMcProvider);

		this.cFragmentTourMapMembersInjector =
				CFragmentTourMap_MembersInjector.create(
						MembersInjectors.noOp(),
						databaseHelperProvider);

		// Database helper plus Facebook manager, in that order, as for CFragmentUser.
		this.cFragmentPointsFbFriendsMembersInjector =
				CFragmentPointsFbFriends_MembersInjector.create(
						MembersInjectors.noOp(),
						databaseHelperProvider,
						facebookManagerProvider);

		// The operations map takes the database helper and the REST adapter, whereas the
		// operations list above takes only the database helper.
		this.cFragmentOperationsMapMembersInjector =
				CFragmentOperationsMap_MembersInjector.create(
						MembersInjectors.noOp(),
						databaseHelperProvider,
						restAdapterMcProvider);

		this.cFragmentMessageDetailMembersInjector =
				CFragmentMessageDetail_MembersInjector.create(
						MembersInjectors.noOp(),
						restAdapterMcProvider,
						databaseHelperProvider);

		// All seven row-holder injectors from here down, and the adapter injector after them, take
		// only databaseHelperProvider.
		this.cRowHolderFbFriendsForOperationMembersInjector =
				CRowHolderFbFriendsForOperation_MembersInjector.create(
						MembersInjectors.noOp(),
						databaseHelperProvider);

		this.cRowHolderBadgeMembersInjector =
				CRowHolderBadge_MembersInjector.create(
						MembersInjectors.noOp(),
						databaseHelperProvider);

		this.cRowHolderEventMembersInjector =
				CRowHolderEvent_MembersInjector.create(
						MembersInjectors.noOp(),
						databaseHelperProvider);

		this.cRowHolderTourMembersInjector =
				CRowHolderTour_MembersInjector.create(
						MembersInjectors.noOp(),
						databaseHelperProvider);

		this.cRowHolderOperationMembersInjector =
				CRowHolderOperation_MembersInjector.create(
						MembersInjectors.noOp(),
						databaseHelperProvider);

		this.cRowHolderMessageMembersInjector =
				CRowHolderMessage_MembersInjector.create(
						MembersInjectors.noOp(),
						databaseHelperProvider);

		this.cRowHolderVoucherForOperationMembersInjector =
				CRowHolderVoucherForOperation_MembersInjector.create(
						MembersInjectors.noOp(),
						databaseHelperProvider);

		// Last assignment in initialize; from here on every injector field is non-null.
		this.cRecyclerAdapterOperationsMembersInjector =
				CRecyclerAdapterOperations_MembersInjector.create(
						MembersInjectors.noOp(),
						databaseHelperProvider);
	}

	/**
	 * Returns the scoped Activity, so repeated calls yield one instance.
	 */
	@Override
	public Activity activity() {
		return activityProvider.get();
	}

	/**
	 * Delegates to the injector that holds both the database helper and the REST adapter
	 * providers.
	 */
	@Override
	public void inject(CActivityMain activity) {
		cActivityMainMembersInjector.injectMembers(activity);
	}

	/**
	 * There is no injector field for CActivityLogin, so it goes through MembersInjectors.noOp()
	 * and no dependency from this component is set on it.
	 */
	@Override
	public void inject(CActivityLogin activity) {
		MembersInjectors.noOp().injectMembers(activity);
	}

	/**
	 * Uses the injector built from the database helper provider alone.
	 */
	@Override
	public void inject(CActivityUser activity) {
		cActivityUserMembersInjector.injectMembers(activity);
	}

	@Override
	public void inject(CActivityBarcode activity) {
		cActivityBarcodeMembersInjector.injectMembers(activity);
	}

	/**
	 * Hands the activity to the injector built from the Facebook manager provider.
	 */
	@Override
	public void inject(CActivityFacebook activity) {
		cActivityFacebookMembersInjector.injectMembers(activity);
	}

	/**
	 * Like CActivityLogin, the login fragment has no injector field and is passed to a no-op
	 * injector.
	 */
	@Override
	public void inject(CFragmentLogin fragment) {
		MembersInjectors.noOp().injectMembers(fragment);
	}

	@Override
	public void inject(CFragmentContact fragment) {
		cFragmentContactMembersInjector.injectMembers(fragment);
	}

	@Override
	public void inject(CFragmentCard fragment) {
		cFragmentCardMembersInjector.injectMembers(fragment);
	}

	/**
	 * Gets both the database helper and the Facebook manager through its injector.
	 */
	@Override
	public void inject(CFragmentUser fragment) {
		cFragmentUserMembersInjector.injectMembers(fragment);
	}

	@Override
	public void inject(CFragmentUserEdit fragment) {
		cFragmentUserEditMembersInjector.injectMembers(fragment);
	}

	@Override
	public void inject(CFragmentOperations fragment) {
		cFragmentOperationsMembersInjector.injectMembers(fragment);
	}

	/**
	 * The dashboard injector holds both the REST adapter and the database helper providers.
	 */
	@Override
	public void inject(CFragmentDashboard fragment) {
		cFragmentDashboardMembersInjector.injectMembers(fragment);
	}

	@Override
	public void inject(CFragmentOperationDetail fragment) {
		cFragmentOperationDetailMembersInjector.injectMembers(fragment);
	}

	@Override
	public void inject(CFragmentVouchers fragment) {
		cFragmentVouchersMembersInjector.injectMembers(fragment);
	}

	@Override
	public void inject(CFragmentVoucherDetail fragment) {
		cFragmentVoucherDetailMembersInjector.injectMembers(fragment);
	}

	@Override
	public void inject(CFragmentBadges fragment) {
		cFragmentBadgesMembersInjector.injectMembers(fragment);
	}

	@Override
	public void inject(CFragmentBadgeDetail fragment) {
		cFragmentBadgeDetailMembersInjector.injectMembers(fragment);
	}

	@Override
	public void inject(CFragmentEvents fragment) {
		cFragmentEventsMembersInjector.injectMembers(fragment);
	}

	/**
	 * The message list's injector holds only the database helper provider, unlike the message
	 * detail's.
	 */
	@Override
	public void inject(CFragmentMessages fragment) {
		cFragmentMessagesMembersInjector.injectMembers(fragment);
	}

	@Override
	public void inject(CFragmentEventDetail fragment) {
		cFragmentEventDetailMembersInjector.injectMembers(fragment);
	}

	/**
	 * Facebook-only injector, matching the CActivityFacebook wiring.
	 */
	@Override
	public void inject(CFragmentFacebook fragment) {
		cFragmentFacebookMembersInjector.injectMembers(fragment);
	}

	@Override
	public void inject(CFragmentOffers fragment) {
		cFragmentOffersMembersInjector.injectMembers(fragment);
	}

	@Override
	public void inject(CFragmentOfferDetail fragment) {
		cFragmentOfferDetailMembersInjector.injectMembers(fragment);
	}

	@Override
	public void inject(CFragmentTours fragment) {
		cFragmentToursMembersInjector.injectMembers(fragment);
	}

	@Override
	public void inject(CFragmentTourDetail fragment) {
		cFragmentTourDetailMembersInjector.injectMembers(fragment);
	}

	@Override
	public void inject(CFragmentTourMap fragment) {
		cFragmentTourMapMembersInjector.injectMembers(fragment);
	}

	@Override
	public void inject(CFragmentPointsFbFriends fragment) {
		// Uses the injector that pairs the database helper with the Facebook manager.
		cFragmentPointsFbFriendsMembersInjector.injectMembers(fragment);
	}

	@Override
	public void inject(CFragmentOperationsMap fragment) {
		cFragmentOperationsMapMembersInjector.injectMembers(fragment);
	}

	@Override
	public void inject(CFragmentMessageDetail fragment) {
		// The message detail's injector takes the REST adapter before the database helper.
		cFragmentMessageDetailMembersInjector.injectMembers(fragment);
	}

	/**
	 * Row-holder overloads either use one of the seven database-helper-only injectors or, for six
	 * types, a no-op injector.
	 */
	@Override
	public void inject(CRowHolderFbFriendsForOperation rowHolder) {
		cRowHolderFbFriendsForOperationMembersInjector.injectMembers(rowHolder);
	}

	@Override
	public void inject(CRowHolderBadge rowHolder) {
		cRowHolderBadgeMembersInjector.injectMembers(rowHolder);
	}

	/**
	 * No injector field exists for CRowHolderVoucher; the explicit type argument ties noOp() to
	 * the parameter type.
	 */
	@Override
	public void inject(CRowHolderVoucher rowHolder) {
		MembersInjectors.<CRowHolderVoucher>noOp().injectMembers(rowHolder);
	}

	@Override
	public void inject(CRowHolderEvent rowHolder) {
		cRowHolderEventMembersInjector.injectMembers(rowHolder);
	}

	@Override
	public void inject(CRowHolderTour rowHolder) {
		cRowHolderTourMembersInjector.injectMembers(rowHolder);
	}

	/**
	 * One of three operation row holders (for voucher, tour and offer) with no dependencies from
	 * this component; only CRowHolderOperation has a real injector.
	 */
	@Override
	public void inject(CRowHolderOperationForVoucher rowHolder) {
		MembersInjectors.<CRowHolderOperationForVoucher>noOp().injectMembers(rowHolder);
	}

	/**
	 * Same no-op handling as the voucher and offer variants of the operation row holder.
	 */
	@Override
	public void inject(CRowHolderOperationForTour rowHolder) {
		MembersInjectors.<CRowHolderOperationForTour>noOp().injectMembers(rowHolder);
	}

	/**
	 * Same no-op handling as the voucher and tour variants of the operation row holder.
	 */
	@Override
	public void inject(CRowHolderOperationForOffer rowHolder) {
		MembersInjectors.<CRowHolderOperationForOffer>noOp().injectMembers(rowHolder);
	}

	/**
	 * The plain operation row holder gets the database helper through its injector.
	 */
	@Override
	public void inject(CRowHolderOperation rowHolder) {
		cRowHolderOperationMembersInjector.injectMembers(rowHolder);
	}

	/**
	 * Offer rows, like voucher rows, have no injector field here, so injection does nothing.
	 */
	@Override
	public void inject(CRowHolderOffer rowHolder) {
		MembersInjectors.<CRowHolderOffer>noOp().injectMembers(rowHolder);
	}

	@Override
	public void inject(CRowHolderMessage rowHolder) {
		cRowHolderMessageMembersInjector.injectMembers(rowHolder);
	}

	/**
	 * Unlike CRowHolderVoucher, the voucher-for-operation row holder has an injector with the
	 * database helper provider.
	 */
	@Override
	public void inject(CRowHolderVoucherForOperation rowHolder) {
		cRowHolderVoucherForOperationMembersInjector.injectMembers(rowHolder);
	}

	/**
	 * The last of the six no-op row-holder overloads.
	 */
	@Override
	public void inject(CRowHolderOfferForOperation rowHolder) {
		MembersInjectors.<CRowHolderOfferForOperation>noOp().injectMembers(rowHolder);
	}

	/**
	 * The one adapter in this component; it receives the database helper provider, like the row
	 * holders.
	 */
	@Override
	public void inject(CRecyclerAdapterOperations recyclerAdapterOperations) {
		cRecyclerAdapterOperationsMembersInjector.injectMembers(recyclerAdapterOperations);
	}

	/**
	 * Collects the two required inputs; both fields start null and each setter rejects null.
	 */
	public static final class Builder {
		private CModuleActivity cModuleActivity;
		private CComponentApp cComponentApp;

		/**
		 * Private, so a Builder can be obtained only through DaggerCComponentActivity.builder().
		 */
		private Builder() {
		}

		/**
		 * Checks the module first, so a builder with neither field set fails with "cModuleActivity
		 * must be set". For example, builder().cComponentApp(app).build() throws
		 * IllegalStateException with that message, while builder().cModuleActivity(m).build()
		 * fails on cComponentApp.
		 */
		public CComponentActivity build() {
			if (cModuleActivity == null) {
				throw new IllegalStateException("cModuleActivity must be set");
			}
			if (cComponentApp == null) {
				throw new IllegalStateException("cComponentApp must be set");
			}
			return new DaggerCComponentActivity(this);
		}

		/**
		 * A null argument fails at once with a NullPointerException that names the parameter; a
		 * second call replaces the earlier module. Returns this so calls can be chained.
		 */
		public Builder cModuleActivity(CModuleActivity cModuleActivity) {
			if (cModuleActivity == null) {
				throw new NullPointerException("cModuleActivity");
			}
			this.cModuleActivity = cModuleActivity;
			return this;
		}

		/**
		 * Stores the component whose databaseHelper(), restAdapterMc() and facebookManager() the
		 * three factories call on every get(); null is rejected immediately, and the method
		 * returns this for chaining.
		 */
		public Builder cComponentApp(CComponentApp cComponentApp) {
			if (cComponentApp == null) {
				throw new NullPointerException("cComponentApp");
			}
			this.cComponentApp = cComponentApp;
			return this;
		}
	}
}
