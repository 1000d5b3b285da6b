/*
 * Shows one tour as a header adapter wrapping the list of its active operations, both fed by
 * cursor loaders over the database helper's content paths. Dagger fills mDbHelper and mRestAdapter
 * in injectComponent, and onCreateView needs both to build the adapters and two CLoaderManagers,
 * each filtered by the tour id the callback activity reports at query time. The loaders start in
 * onResume and are unbound in onDestroy. mListenerLoader, handed to the operations adapter,
 * restarts only the operations loader, whose distance ordering is recomputed from the adapter on
 * each query.
 */
package sk.fenvitix.medusa.ui.fragment;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.InjectView;

import javax.inject.Inject;

import sk.fenvitix.medusa.R;
import sk.fenvitix.medusa.database.connection.CDatabaseHelper;
import sk.fenvitix.medusa.service.integration.CRestAdapterMc;
import sk.fenvitix.medusa.ui.activity.AActivityDefault;
import sk.fenvitix.medusa.ui.activity.IActivityCallbackTour;
import sk.fenvitix.medusa.ui.adapter.CLocationGuard;
import sk.fenvitix.medusa.ui.adapter.CRecyclerAdapterOperations;
import sk.fenvitix.medusa.ui.adapter.CRecyclerAdapterTourDetail;
import sk.fenvitix.medusa.ui.adapter.model.CRowHolderOperationForTour;
import sk.fenvitix.medusa.utils.CConstant;
import sk.fenvitix.sequoia.ui.loader.CLoaderManager;
import sk.fenvitix.sequoia.ui.loader.IOnLoadData;

public class CFragmentTourDetail extends AFragmentDefaultCallback<IActivityCallbackTour>
{

	@SuppressWarnings("unused")
	public static final String TAG = CFragmentTourDetail.class.getSimpleName();
	/**
	 * recycle
	 */
	@InjectView(R.id.frag_tour_detail_recycler)
	public RecyclerView mRecycler;

	/**
	 * the adapter of operations for this tour
	 */
	private CRecyclerAdapterOperations mAdapterOperations;

	/**
	 * Built in onCreateView and set to null in onDestroy; mListenerLoader relies on that null to
	 * ignore late restart requests.
	 */
	private CLoaderManager mLoaderMgrTour;
	private CLoaderManager mLoaderMgrOperationsForTour;
	/**
	 * Set by injectComponent and cleared by clearInjectedComponent; onCreateView dereferences
	 * mDbHelper, so injection must happen before the view is created.
	 */
	@Inject
	CDatabaseHelper mDbHelper;

	@Inject
	CRestAdapterMc mRestAdapter;

	@Override
	protected void injectComponent(AActivityDefault activity)
	{
		activity.getActivityComponent().inject(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
	{
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.menu_tour_detail, menu);

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
			// The map action swaps the content for a CFragmentTourMap and reports the item as
			// handled; any other item goes to the superclass.
			case R.id.action_map_tour_detail:
				switchContent(CFragmentTourMap.newInstance(true), CFragmentTourMap.TAG, false);
				return true;
		}
		return super.onOptionsItemSelected(item);
	}

	private CRecyclerAdapterTourDetail mAdapterHeaderTour;

	public static CFragmentTourDetail newInstance()
	{
		return new CFragmentTourDetail();
	}

	@Override
	protected void clearInjectedComponent()
	{
		mDbHelper = null;
		mRestAdapter = null;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		setHasOptionsMenu(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = super.onCreateView(inflater, container, savedInstanceState);
		// The operations adapter is created first because the tour header adapter wraps it;
		// mListenerLoader is passed in so the adapter can ask for the operations to be reloaded.
		mAdapterOperations = new CRecyclerAdapterOperations(getActivity(), "operations_for_tour_with_all", CFragmentOperations.EOperationsCaller.FROM_MENU, mListenerLoader);
		mAdapterHeaderTour = new CRecyclerAdapterTourDetail(getActivity(), mAdapterOperations, mRestAdapter, mDbHelper);
		mRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
		mRecycler.setAdapter(mAdapterHeaderTour);

		// The selection argument is supplied lazily through IGetStrings, so every load reads the
		// current tour id from the callback activity; for tour id 42 the arguments are {"42"}.
		mLoaderMgrTour = new CLoaderManager.CLoaderManagerBuilder(mDbHelper.getUriForPath("tour_with_all"), CConstant.KEY_LOADER_TOUR_DETIAL,
				getActivity(), getLoaderManager(), new IOnLoadData<Cursor>()
		{
			@Override
			public void onLoadData(Cursor data)
			{
				mAdapterHeaderTour.swapCursor(data);
			}
		}).setSelection("t_tour.c_server_id =? ").setGetSelectionArgs(new CLoaderManager.IGetStrings()
		{
			@Override
			public String[] getStrings()
			{
				return new String[]{String.valueOf(mCallBackActivity_.getTourId())};
			}
		}).build();

		// Adds a projection and an active-only filter to the same tour-id selection, and the
		// order-by string is rebuilt from the adapter on each load, so a restart picks up the
		// current distance ordering.
		mLoaderMgrOperationsForTour = new CLoaderManager
				.CLoaderManagerBuilder(mDbHelper.getUriForPath("operations_for_tour_with_all"), CConstant.KEY_LOADER_OPERATIONS_FOR_TOUR, getActivity(), getLoaderManager(), new IOnLoadData<Cursor>()
		{
			@Override
			public void onLoadData(Cursor data)
			{
				mAdapterOperations.swapCursor(data);
			}
		}).setProjection(CRowHolderOperationForTour.PROJECTION).setSelection("t_tour.c_server_id =?  AND t_operation.c_active = 1 ").setGetSelectionArgs(new CLoaderManager.IGetStrings()
		{
			@Override
			public String[] getStrings()
			{
				return new String[]{String.valueOf(mCallBackActivity_.getTourId())};
			}
		}).setGetOrderBy(new CLoaderManager.IGetString()
		{
			@Override
			public String getString()
			{
				return CRowHolderOperationForTour.getOrderByDistance(mAdapterOperations);
			}
		}).build();

		return view;
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Both loaders start on every resume; the adapter is then reattached to the activity and
		// listener, which is paired with onDetachActivity in onPause.
		mLoaderMgrTour.startLoader();
		mLoaderMgrOperationsForTour.startLoader();
		if (mAdapterOperations != null)
		{
			mAdapterOperations.onAttachActivity(getActivity(), mListenerLoader);
		}
	}

	@Override
	public void onPause()
	{
		super.onPause();

		if (mAdapterOperations != null)
		{
			mAdapterOperations.onDetachActivity();
		}

	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// The loaders are unbound in onDestroy rather than when the view goes away, and nulling
		// them makes mListenerLoader a no-op afterwards.
		mLoaderMgrTour.unbind();
		mLoaderMgrTour = null;
		mLoaderMgrOperationsForTour.unbind();
		mLoaderMgrOperationsForTour = null;
	}

	@Override
	protected int getLayoutResource()
	{
		return R.layout.fragment_tour_detail;
	}

	/**
	 * Restarts only the operations loader, leaving the tour header query untouched.
	 */
	private CLocationGuard.IListenerLoader mListenerLoader = new CLocationGuard.IListenerLoader()
	{
		@Override
		public void restartLoader()
		{
			if (mLoaderMgrOperationsForTour != null)
			{
				mLoaderMgrOperationsForTour.restartLoader();
			}

		}
	};
}
