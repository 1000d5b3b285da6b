/*
 * Lists tours newest first by start date in a vertical RecyclerView, backed by
 * CRecyclerAdapterTours and fed by a cursor loader on the tour_with_all path. AFragmentMain
 * receives the layout and the injection hooks. On every resume the fragment locks the navigation
 * drawer, requests a manual tour sync and restarts the loader. The adapter and loader are created
 * in onActivityCreated, and the loader is unbound in onDestroy.
 */
package sk.fenvitix.medusa.ui.fragment;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.InjectView;

import javax.inject.Inject;

import sk.fenvitix.medusa.R;
import sk.fenvitix.medusa.database.connection.CDatabaseHelper;
import sk.fenvitix.medusa.service.sync.CSyncHelperMedusa;
import sk.fenvitix.medusa.service.sync.command.CSyncCmdGetTours;
import sk.fenvitix.medusa.ui.activity.AActivityDefault;
import sk.fenvitix.medusa.ui.adapter.CRecyclerAdapterTours;
import sk.fenvitix.medusa.utils.CConstant;
import sk.fenvitix.sequoia.ui.loader.CLoaderManager;
import sk.fenvitix.sequoia.ui.loader.IOnLoadData;

/**
 * tours list
 * 
 */
public class CFragmentTours extends AFragmentMain
{
	public static final String TAG = CFragmentTours.class.getSimpleName();

	// VIEW
	@InjectView(R.id.frag_tours_list)
	RecyclerView mRecyclerView;

	// ADAPTER
	private CRecyclerAdapterTours mAdapterTours;

	// LOADER
	private CLoaderManager mLoaderTours;

	@Inject
	CDatabaseHelper mDbHelper;

	/**
	 * Creates a new tours fragment instance.
	 * 
	 * @return the tour list fragment instance
	 */
	public static CFragmentTours newInstance()
	{
		return new CFragmentTours();
	}

	/**
	 * @param activity
	 */
	@Override
	protected void injectComponent(AActivityDefault activity)
	{
		// Fills mDbHelper through the activity component, and onActivityCreated needs it for the
		// loader's content path.
		activity.getActivityComponent().inject(this);
	}

	/**
	 * @see sk.fenvitix.medusa.ui.fragment.AFragmentMain#clearInjectedComponent()
	 */
	@Override
	protected void clearInjectedComponent()
	{
		// Drops the helper reference when the base class clears injected components.
		mDbHelper = null;
	}

	/**
	 * @see sk.fenvitix.medusa.ui.fragment.AFragmentMain#onActivityCreated(android.os.Bundle)
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);

		mAdapterTours = new CRecyclerAdapterTours(this.getActivity());
		mRecyclerView.setLayoutManager(new LinearLayoutManager(this.getActivity(), LinearLayoutManager.VERTICAL, false));
		mRecyclerView.setAdapter(mAdapterTours);
		// Fixed size lets the RecyclerView skip remeasuring itself when the adapter's items
		// change.
		mRecyclerView.setHasFixedSize(true);

		mLoaderTours = new CLoaderManager.CLoaderManagerBuilder(mDbHelper.getUriForPath("tour_with_all"), CConstant.KEY_LOADER_TOURS, getActivity(), getLoaderManager(),
				new IOnLoadData<Cursor>()
				{
					@Override
					public void onLoadData(Cursor data)
					{
						// Every delivered cursor, null included, is handed to the adapter, which
						// replaces its current one.
						mAdapterTours.swapCursor(data);
					}
				}).setOrderBy("t_tour.c_start_date DESC ").build();
	}

	/**
	 * @see sk.fenvitix.medusa.ui.fragment.AFragmentMain#onResume()
	 */
	@Override
	public void onResume()
	{
		super.onResume();

		setNavigationDrawerLock(true, false);

		// force manual sync tours
		CSyncHelperMedusa.requestManualSync(this.getActivity(), new CSyncCmdGetTours());
		// The sync is only requested, while the loader reads whatever tours are already stored
		// locally.
		mLoaderTours.startLoader();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		mLoaderTours.unbind();
		mLoaderTours = null;
	}

	/**
	 * @see sk.fenvitix.medusa.ui.fragment.AFragmentMain#getLayoutResource()
	 */
	@Override
	protected int getLayoutResource()
	{
		// This layout must contain frag_tours_list, which the view injector requires.
		return R.layout.fragment_tours;
	}
}
