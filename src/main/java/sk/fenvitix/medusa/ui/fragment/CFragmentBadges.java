/*
 * Lists every badge in a two-column grid. On each resume it locks the navigation drawer, requests
 * a manual badge sync through CSyncHelperMedusa, and attaches a cursor loader on the unfiltered
 * "badge_with_all" URI. Loaded cursors are swapped into the recycler adapter, and a reset swaps in
 * null. It never postpones its enter transition.
 */
package sk.fenvitix.medusa.ui.fragment;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.InjectView;

import javax.inject.Inject;

import sk.fenvitix.medusa.R;
import sk.fenvitix.medusa.database.connection.CDatabaseHelper;
import sk.fenvitix.medusa.service.integration.CRestAdapterMc;
import sk.fenvitix.medusa.service.sync.CSyncHelperMedusa;
import sk.fenvitix.medusa.service.sync.command.CSyncCmdGetBadges;
import sk.fenvitix.medusa.ui.activity.AActivityDefault;
import sk.fenvitix.medusa.ui.adapter.CRecyclerAdapterBadges;
import sk.fenvitix.medusa.utils.CConstant;

/**
 * Badges fragment.
 *
 */
public class CFragmentBadges extends AFragmentMain implements LoaderManager.LoaderCallbacks<Cursor>
{
	/**
	 * LOG TAG.
	 */
	public static final String TAG = "CFragmentBadges";

	/**
	 * Badges recycler view.
	 */
	@InjectView(R.id.frag_badges_list)
	RecyclerView mRecyclerView;

	/**
	 * Badges recycler view adapter.
	 */
	private CRecyclerAdapterBadges mAdapter;

	/**
	 * Database helper.
	 */
	@Inject
	CDatabaseHelper mDbHelper;

	/**
	 * Rest adapter.
	 */
	@Inject
	CRestAdapterMc mRestAdapter;

	/**
	 * Get a new fragment instance.
	 *
	 * @return new fragment instance
	 */
	public static CFragmentBadges newInstance()
	{
		return new CFragmentBadges();
	}

	@Override
	protected void injectComponent(AActivityDefault activity)
	{
		activity.getActivityComponent().inject(this);
	}

	@Override
	protected void clearInjectedComponent()
	{
		mDbHelper = null;
		mRestAdapter = null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// super binds mRecyclerView, and onAttach has already injected mRestAdapter, so both are
		// ready here; a new adapter is built each time the view is created.
		View view = super.onCreateView(inflater, container, savedInstanceState);

		mAdapter = new CRecyclerAdapterBadges(getActivity(), mRestAdapter);

		// Two columns, vertical, not reversed. The fixed-size flag and the null item animator mean
		// swapped data is redrawn without item change animations.
		mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false));
		mRecyclerView.setAdapter(mAdapter);
		mRecyclerView.setHasFixedSize(true);
		mRecyclerView.setItemAnimator(null);

		return view;
	}

	@Override
	public void onDestroyView()
	{
		// The listener is cleared before super.onDestroyView runs ButterKnife.reset and nulls
		// mRecyclerView.
		if (mAdapter != null) {
			mAdapter.setListener(null);
		}
		super.onDestroyView();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Same as lockNavigationDrawer(), but routed through getActivityCallback().
		setNavigationDrawerLock(true, false);
		CSyncHelperMedusa.requestManualSync(getActivity(),new CSyncCmdGetBadges(false));
		startLoader();
	}

	/**
	 * Start database loader.
	 */
	private void startLoader()
	{
		getLoaderManager().initLoader(CConstant.KEY_LOADER_BADGES, null, this);
	}

	/**
	 * Restart database loader.
	 */
	private void restartLoader()
	{
		getLoaderManager().restartLoader(CConstant.KEY_LOADER_BADGES, null, this);
	}

	/**
	 * No selection, projection or sort order, so every row from the URI is returned.
	 */
	@Override
	public Loader<Cursor> onCreateLoader(int i, Bundle bundle)
	{
		return new CursorLoader(getActivity(), mDbHelper.getUriForPath("badge_with_all"), null, null, null, null);
	}

	@Override
	public void onLoadFinished(Loader<Cursor> cursorLoader, Cursor cursor)
	{
		// The adapter takes over the cursor; with an initLoader reuse, this may be the previous
		// result delivered again.
		mAdapter.swapCursor(cursor);
	}

	@Override
	public void onLoaderReset(Loader<Cursor> cursorLoader)
	{
		// The adapter is given null here, so it stops using the old cursor.
		mAdapter.swapCursor(null);
	}

	@Override
	protected int getLayoutResource()
	{
		return R.layout.fragment_badges;
	}

	/**
	 * Overridden to false, so the base onViewCreated never postpones the enter transition for this
	 * fragment, whatever the host reports.
	 */
	@Override
	public boolean getPostponedEnterTransition()
	{
		return false;
	}
}
