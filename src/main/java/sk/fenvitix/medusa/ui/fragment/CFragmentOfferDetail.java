/*
 * Shows one offer above a list of its active operations in a single recycler, where a header
 * adapter wraps the operations adapter. Two loaders, both keyed by the offer id from the host
 * activity, feed the offer row to the header adapter and the operations to the operations adapter.
 * Operations are ordered by distance to the user when the adapter has a location, then by title.
 * On resume the loaders start and the adapter attaches to the activity; the adapter detaches on
 * pause, and the loaders are unbound on destroy.
 */
package sk.fenvitix.medusa.ui.fragment;

import android.database.Cursor;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.InjectView;

import javax.inject.Inject;

import sk.fenvitix.medusa.R;
import sk.fenvitix.medusa.database.connection.CDatabaseHelper;
import sk.fenvitix.medusa.model.domain.COperation;
import sk.fenvitix.medusa.ui.activity.AActivityDefault;
import sk.fenvitix.medusa.ui.activity.IActivityCallbackOffer;
import sk.fenvitix.medusa.ui.adapter.CRecyclerAdapterOfferDetail;
import sk.fenvitix.medusa.ui.adapter.CRecyclerAdapterOperations;
import sk.fenvitix.medusa.ui.adapter.model.CRowHolderOffer;
import sk.fenvitix.medusa.ui.adapter.model.CRowHolderOperationForOffer;
import sk.fenvitix.medusa.utils.CConstant;
import sk.fenvitix.sequoia.ui.loader.CLoaderManager;
import sk.fenvitix.sequoia.ui.loader.IOnLoadData;

public class CFragmentOfferDetail extends AFragmentDefaultCallback<IActivityCallbackOffer> {
	/** The log tag. */
	public final static String TAG = CFragmentOfferDetail.class.getSimpleName();
	
	@Inject CDatabaseHelper		mDbHelper;
	
	/** The m recycler. */
	@InjectView(R.id.frag_offer_detail_recycler) public RecyclerView mRecycler;
	
	/** The model. */
	private CRecyclerAdapterOfferDetail mAdapterHeader;
	/**
	 * Operations adapter; it is created before the header adapter, which takes it as a constructor
	 * argument.
	 */
	private CRecyclerAdapterOperations mAdapter;
	
	private CLoaderManager mLoaderMgrOffer;
	private CLoaderManager mLoaderMgrOperationsForOffer;
	
	@Override
	protected void injectComponent(AActivityDefault activity) {
		activity.getActivityComponent().inject(this);
	}
	
	@Override
	protected void clearInjectedComponent() {
		mDbHelper = null;
	}
	
	public static CFragmentOfferDetail newInstance() {
		return new CFragmentOfferDetail();
	}
	
	@Override
	protected int getLayoutResource() {
		return R.layout.fragment_offer_detail;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setHasOptionsMenu(true);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = super.onCreateView(inflater, container, savedInstanceState);
		
		mAdapter = new CRecyclerAdapterOperations(getActivity(), "operations_for_offer_with_all", CFragmentOperations.EOperationsCaller.FROM_MENU, null);
		mAdapterHeader = new CRecyclerAdapterOfferDetail(getActivity(), mAdapter);
		mRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
		mRecycler.setAdapter(mAdapterHeader);

		Uri uri = mDbHelper.getUriForPath("offer_with_all");
		int loaderId = CConstant.KEY_LOADER_OFFER_DEATAIL;
		
		// Matches the offer by its server id, not the local row id.
		String selection = "t_offer.c_server_id =? ";
		mLoaderMgrOffer = new CLoaderManager.CLoaderManagerBuilder(uri, loaderId, getActivity(), getLoaderManager(), new IOnLoadData<Cursor>() {

			@Override
			public void onLoadData(Cursor cursor) {
				mAdapterHeader.swapCursor(cursor);
			}
		})
		.setProjection(CRowHolderOffer.projection)
		.setSelection(selection)
		.setGetSelectionArgs(new CLoaderManager.IGetStrings() {
			
			@Override
			public String[] getStrings() {
				return new String[] { String.valueOf(mCallBackActivity_.getOfferId()) };
			}
		})
		.build();
		
		Uri operationsForOfferUri = mDbHelper.getUriForPath("operations_for_offer_with_all");
		// Uses the same offer filter and keeps only operations whose active flag is 1.
		selection = "t_offer.c_server_id =?  AND t_operation.c_active = 1 ";
		mLoaderMgrOperationsForOffer =  new CLoaderManager.CLoaderManagerBuilder(operationsForOfferUri, CConstant.KEY_LOADER_OPERATIONS_FOR_OFFER, getActivity(), getLoaderManager(), new IOnLoadData<Cursor>() {
			@Override
			public void onLoadData(Cursor data) {
				mAdapter.swapCursor(data);
			}
		})
		.setSelection(selection)
		.setGetSelectionArgs(new CLoaderManager.IGetStrings() {
			
			@Override
			public String[] getStrings() {
				// Both loaders read the offer id through a callback, so each query uses the id the
				// activity reports at that moment.
				return new String[] { String.valueOf(mCallBackActivity_.getOfferId()) };
			}
		})
		.setGetOrderBy(new CLoaderManager.IGetString() {

			@Override
			public String getString() {
				// Example: with a user location, the order is the distance expression DESC ,
				// t_operation.c_title_norm ASC; with no location, or before the adapter exists, it
				// is t_operation.c_title_norm ASC alone.
				final Location locationUser = mAdapter == null ? null : mAdapter.getLocationUser();
				String orderBy = "";
				if (locationUser != null) {
					orderBy = COperation.buildDistanceQuery(locationUser.getLatitude(), locationUser.getLongitude());
					orderBy += " DESC";
				}
				// The separator is only added when a distance term exists, so the clause never
				// starts with a comma.
				return (TextUtils.isEmpty(orderBy) ? orderBy : orderBy + " , ") + "t_operation.c_title_norm ASC ";
			}
		})
		.setProjection(CRowHolderOperationForOffer.projection)
		.build();
		return v;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		mLoaderMgrOffer.startLoader();
		mLoaderMgrOperationsForOffer.startLoader();
		// The adapter is attached on each resume and detached in onPause, so the two calls pair up
		// across the lifecycle.
		if(mAdapter !=null) mAdapter.onAttachActivity(getActivity(), null);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		if(mAdapter !=null) mAdapter.onDetachActivity();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Both managers are unbound and dropped here; they are only rebuilt in onCreateView.
		mLoaderMgrOffer.unbind();
		mLoaderMgrOffer = null;
		mLoaderMgrOperationsForOffer.unbind();
		mLoaderMgrOperationsForOffer = null;
	}
}
