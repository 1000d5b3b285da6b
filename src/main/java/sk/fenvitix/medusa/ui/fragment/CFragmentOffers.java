/*
 * Shows a vertical list of offers from the local database: all offers, or, when built with a pub
 * id, only the offers of that active operation. onCreate reads the id from the arguments and
 * decides the drawer lock. onActivityCreated chooses the query URI, projection, selection and sort
 * order, then builds a loader whose cursors go into the adapter. onResume requests a manual offer
 * sync and starts that loader. The adapter asks for reloads through mListenerLoader, and onDestroy
 * unbinds the loader.
 */
package sk.fenvitix.medusa.ui.fragment;

import android.database.Cursor;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import butterknife.InjectView;

import javax.inject.Inject;

import sk.fenvitix.medusa.R;
import sk.fenvitix.medusa.database.connection.CDatabaseHelper;
import sk.fenvitix.medusa.model.domain.COperation;
import sk.fenvitix.medusa.service.sync.CSyncHelperMedusa;
import sk.fenvitix.medusa.service.sync.command.CSyncCmdGetOffers;
import sk.fenvitix.medusa.ui.activity.AActivityDefault;
import sk.fenvitix.medusa.ui.adapter.CLocationGuard;
import sk.fenvitix.medusa.ui.adapter.CRecyclerAdapterOffers;
import sk.fenvitix.medusa.ui.adapter.model.CRowHolderOffer;
import sk.fenvitix.medusa.ui.adapter.model.CRowHolderOfferForOperation;
import sk.fenvitix.medusa.utils.CConstant;
import sk.fenvitix.sequoia.ui.loader.CLoaderManager;
import sk.fenvitix.sequoia.ui.loader.IOnLoadData;

/**
 * Offers screen
 */
public class CFragmentOffers extends AFragmentMain
{
	/////////////////////////////////////////////////////////////////////////////////////
	// CONSTANTS ///////////////////////////////////////////////////////////////////////
	/////////////////////////////////////////////////////////////////////////////////////
	public static final String TAG = "CFragmentOffers";


	/////////////////////////////////////////////////////////////////////////////////////
	// VIEWS ///////////////////////////////////////////////////////////////////////////
	/////////////////////////////////////////////////////////////////////////////////////
	@Inject CDatabaseHelper mDbHelper;
	/**
	 * Assigned by the view injector from R.id.frag_offers_list and set back to null by its reset.
	 */
	@InjectView(R.id.frag_offers_list) RecyclerView mRecyclerView;
	/**
	 * Created in onActivityCreated after the loader is built; the loader callback swaps each
	 * loaded cursor into it.
	 */
	private CRecyclerAdapterOffers mAdapter;


	/////////////////////////////////////////////////////////////////////////////////////
	// OTHER VARIABLES /////////////////////////////////////////////////////////////////
	/////////////////////////////////////////////////////////////////////////////////////
	private long mOperationId = CConstant.KEY_INVALID_ID; //if >0 navigation drawer is locked

	/**
	 * Built in onActivityCreated, started in onResume, then unbound and nulled in onDestroy;
	 * restartLoader checks for null so a late adapter callback does nothing.
	 */
	private CLoaderManager mLoaderOffers;

	/**
	 * Set to true only in onCreate, when the pub id argument is above zero. It locks the drawer in
	 * onResume and suppresses the vouchers menu.
	 */
	private boolean mNavigationDrawerLock = false;


	/////////////////////////////////////////////////////////////////////////////////////
	// CONSTRUCTOR /////////////////////////////////////////////////////////////////////
	/////////////////////////////////////////////////////////////////////////////////////
	public CFragmentOffers()
	{
		super();
	}

	public static CFragmentOffers newInstance()
	{
		return new CFragmentOffers();
	}

	/**
	 * Stores the pub id under the same key that onCreate reads. The no-argument factory leaves
	 * mOperationId at KEY_INVALID_ID, which gives the all-offers list.
	 */
	public static CFragmentOffers newInstance(long pubId)
	{
		CFragmentOffers fragment = new CFragmentOffers();

		Bundle argBundle = new Bundle();
		argBundle.putLong("sk.fenvitix.medusa.KEY_ARGUMENT_PUB_ID", pubId);
		fragment.setArguments(argBundle);

		return fragment;
	}

	/////////////////////////////////////////////////////////////////////////////////////
	// LIFECYCLE ///////////////////////////////////////////////////////////////////////
	/////////////////////////////////////////////////////////////////////////////////////

	@Override
	protected int getLayoutResource()
	{
		return R.layout.fragment_offers;
	}

	@Override
	protected void injectComponent(AActivityDefault activity)
	{
		activity.getActivityComponent().inject(this);
	}

	@Override
	protected void clearInjectedComponent()
	{
		// onActivityCreated dereferences mDbHelper to get the query URI, so injection has to have
		// run before it.
		mDbHelper = null;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);

		Uri queryUri;
		String[] projection;
		String selection = null;
		String[] selArgs = null;
		// path and loaderId keep their all-offers values unless the operation branch replaces
		// them; path is also passed to the adapter.
		String path = "offer_with_all";
		int loaderId = CConstant.KEY_LOADER_OFFERS;

		String orderBy = "";

		// Any id other than KEY_INVALID_ID takes the operation branch, while the drawer lock in
		// onCreate needs an id above zero.
		if (mOperationId != CConstant.KEY_INVALID_ID)
		{
			selArgs = new String[]
			{ String.valueOf(mOperationId) };

			projection = CRowHolderOfferForOperation.projection;
			queryUri = mDbHelper.getUriForPath("offers_for_operation_with_all");
			path = "offers_for_operation_with_all";
			loaderId = CConstant.KEY_LOADER_OFFERS_FOR_OPERATIONS;
			// The single "?" placeholder is filled from selArgs, which holds the operation id as a
			// string.
			selection = "t_operation.c_server_id =?  AND t_operation.c_active = 1 ";

			// mAdapter is assigned further down in this method, so distance sorting only applies
			// when an adapter from an earlier pass exists and already holds a user location.
			if (mAdapter != null) //update sort column according to location
			{
				Location latestLoc = mAdapter.getLocationUser();

				if (latestLoc != null)
				{
					orderBy = COperation.buildDistanceQuery(latestLoc.getLatitude(), latestLoc.getLongitude());
					// The distance expression from COperation, sorted descending, becomes the
					// first sort key.
					orderBy += " DESC";
				}
			}
		}
		else //offers
		{

			projection = CRowHolderOffer.projection;
			queryUri = mDbHelper.getUriForPath("offer_with_all");
		}

		// The separator is added only after a distance key. With a location this gives "<distance>
		// DESC , t_offer.c_points ASC , t_offer.c_title ASC "; without one it gives
		// "t_offer.c_points ASC , t_offer.c_title ASC ".
		if (!TextUtils.isEmpty(orderBy))
		{
			orderBy += " , ";
		}

		orderBy += "t_offer.c_points ASC , ";
		orderBy += "t_offer.c_title ASC ";

		// The loader is started in onResume, after mAdapter below has been assigned. Each loaded
		// cursor is swapped into the adapter.
		mLoaderOffers = new CLoaderManager.CLoaderManagerBuilder(queryUri, loaderId, getActivity(), getLoaderManager(), new IOnLoadData<Cursor>()
		{
			@Override
			public void onLoadData(Cursor data)
			{
				mAdapter.swapCursor(data);
			}
		}).setSelection(selection).setSelectionArgs(selArgs).setProjection(projection).setOrderBy(orderBy).build();

		mAdapter = new CRecyclerAdapterOffers(getActivity(), path, mListenerLoader);
		// Stable ids let RecyclerView keep item identity across cursor swaps.
		mAdapter.setHasStableIds(true);
		RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
		mRecyclerView.setLayoutManager(layoutManager);

		mRecyclerView.setAdapter(mAdapter);
		mRecyclerView.setHasFixedSize(true);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);

		if (getArguments() != null)
		{
			// A missing key falls back to KEY_INVALID_ID, so arguments without a pub id still give
			// the all-offers list.
			mOperationId = getArguments().getLong("sk.fenvitix.medusa.KEY_ARGUMENT_PUB_ID", CConstant.KEY_INVALID_ID);

			if (mOperationId > 0)
			{
				mNavigationDrawerLock = true; //switching from pub
			}
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();

		// The second argument is the lock decided in onCreate: true only when the screen was
		// opened for a pub.
		setNavigationDrawerLock(true, mNavigationDrawerLock);

		// Every resume asks for a manual sync running CSyncCmdGetOffers and then starts the local
		// loader.
		CSyncHelperMedusa.requestManualSync(getActivity(), new CSyncCmdGetOffers());

		mLoaderOffers.startLoader();

		if (mAdapter != null)
		{
			// Re-attaches the adapter to the current activity and loader listener; onPause undoes
			// this through onDetachActivity.
			mAdapter.onAttachActivity(getActivity(), mListenerLoader);
		}
	}

	@Override
	public void onPause()
	{
		super.onPause();

		if (mAdapter != null)
		{
			mAdapter.onDetachActivity();
		}
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// Once the loader is nulled, later restartLoader calls skip it.
		mLoaderOffers.unbind();
		mLoaderOffers = null;
	}

	/////////////////////////////////////////////////////////////////////////////////////
	// GUI /////////////////////////////////////////////////////////////////////////////
	/////////////////////////////////////////////////////////////////////////////////////

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
	{
		super.onCreateOptionsMenu(menu, inflater);

		// When the screen is opened for a pub no vouchers menu is inflated, so
		// action_find_vouchers can only be chosen from the unfiltered list.
		if (!mNavigationDrawerLock)
		{
			inflater.inflate(R.menu.menu_vouchers, menu);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
			case R.id.action_find_vouchers:
				// Switches the activity to the operations list, marked as opened from offers.
				mCallBackActivity.switchContent(CFragmentOperations.newInstance(CFragmentOperations.EOperationsCaller.FROM_OFFERS), CFragmentOperations.TAG, true);
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	/////////////////////////////////////////////////////////////////////////////////////
	// LISTENERS ///////////////////////////////////////////////////////////////////////
	/////////////////////////////////////////////////////////////////////////////////////

	//callback from adapters
	private CLocationGuard.IListenerLoader mListenerLoader = new CLocationGuard.IListenerLoader()
	{
		// Forwards the adapter's reload request to the fragment's restartLoader, which tolerates a
		// nulled loader.
		@Override
		public void restartLoader()
		{
			CFragmentOffers.this.restartLoader();
		}
	};

	/////////////////////////////////////////////////////////////////////////////////////
	// OTHER METHODS ///////////////////////////////////////////////////////////////////
	/////////////////////////////////////////////////////////////////////////////////////

	private void restartLoader()
	{
		if (mLoaderOffers != null)
		{
			mLoaderOffers.restartLoader();
		}
	}

}
