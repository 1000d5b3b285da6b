/*
 * Lists vouchers, either all of them or only those of one operation when an operation id comes in
 * the arguments, narrowed by the selected EVoucherFilter and by the user's segments. A single
 * cursor loader under KEY_LOADER_VOUCHERS feeds the adapter, and onCreateLoader builds the
 * selection, HAVING clause and ordering from the current filter, operation id, segments and user
 * location. setFilter and the adapter's location listener restart the loader so the query is
 * rebuilt, while onResume and the empty view's reset only init it. A positive operation id also
 * hides the filter menu and is passed on as the navigation drawer lock.
 */
package sk.fenvitix.medusa.ui.fragment;

import android.database.Cursor;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import butterknife.InjectView;

import java.util.List;

import javax.inject.Inject;

import sk.fenvitix.medusa.R;
import sk.fenvitix.medusa.database.connection.CDatabaseHelper;
import sk.fenvitix.medusa.model.domain.COperation;
import sk.fenvitix.medusa.model.domain.CSegment;
import sk.fenvitix.medusa.service.integration.CRestAdapterMc;
import sk.fenvitix.medusa.service.sync.CSyncHelperMedusa;
import sk.fenvitix.medusa.service.sync.command.CSyncCmdGetVouchers;
import sk.fenvitix.medusa.ui.activity.AActivityDefault;
import sk.fenvitix.medusa.ui.adapter.CLocationGuard;
import sk.fenvitix.medusa.ui.adapter.CRecyclerAdapterVouchers;
import sk.fenvitix.medusa.ui.adapter.model.CRowHolderVoucher;
import sk.fenvitix.medusa.ui.fragment.filter.EVoucherFilter;
import sk.fenvitix.medusa.ui.fragment.filter.IVoucherFilterCallback;
import sk.fenvitix.medusa.utils.CConstant;
import sk.fenvitix.medusa.utils.CUtils;
import sk.fenvitix.sequoia.ui.adapter.CAdapterCursorEmptyRecycler;

public class CFragmentVouchers extends AFragmentMain implements LoaderManager.LoaderCallbacks<Cursor>, IVoucherFilterCallback {

	public static final String TAG = CFragmentVouchers.class.getSimpleName();

	@InjectView(R.id.frag_vouchers_list)
	RecyclerView mRecyclerView;
	private CRecyclerAdapterVouchers mAdapterVouchers;
	/**
	 * Starts as ALL_BENEFITS until setFilter replaces it; it supplies the extra selection and
	 * arguments for the query and marks the checked menu item.
	 */
	private EVoucherFilter mSelectedFilter = EVoucherFilter.ALL_BENEFITS;
	@Inject
	CDatabaseHelper mDbHelper;
	@Inject
	CRestAdapterMc mRestAdapter;

	/**
	 * Stays KEY_INVALID_ID unless the arguments carry an id, and only a positive value narrows the
	 * list to that operation.
	 */
	private long mOperationId = CConstant.KEY_INVALID_ID;
	private boolean mNavigationDrawerLock = false;
	/**
	 * Handed to the adapter on resume; calling it restarts the loader so the query, including its
	 * distance ordering, is built again.
	 */
	private CLocationGuard.IListenerLoader mListenerLoader = new CLocationGuard.IListenerLoader() {

		@Override
		public void restartLoader() {
			CFragmentVouchers.this.restartLoader();
		}
	};

	private Runnable mRunnableCreateMenu = null;

	public static CFragmentVouchers newInstance() {
		return new CFragmentVouchers();
	}

	public static CFragmentVouchers newInstance(long operationId) {
		CFragmentVouchers fragment = new CFragmentVouchers();
		Bundle bundle = new Bundle();
		bundle.putLong("sk.fenvitix.medusa.KEY_ARGUMENT_PUB_ID", operationId);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	protected void injectComponent(AActivityDefault activity) {
		activity.getActivityComponent().inject(this);
	}

	@Override
	protected void clearInjectedComponent() {
		mDbHelper = null;
		mRestAdapter = null;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		if (mOperationId > 0) {
		}

		// The empty view's reset click calls startLoader, which reuses an existing loader instead
		// of rebuilding the query.
		mAdapterVouchers = new CRecyclerAdapterVouchers(getActivity(), mRestAdapter, mDbHelper, "vouchers_for_operation_with_all", mListenerLoader, this) {

			@Override
			protected void onBindViewHolderEmpty(CAdapterCursorEmptyRecycler.CViewHolderEmpty holderEmpty, int position) {
				super.onBindViewHolderEmpty(holderEmpty, position);
				if (holderEmpty != null) {
					holderEmpty.mViewAnimator.setOnClickReset(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							startLoader();
						}
					});
				}
			}

			@Override
			public int getViewCountVoucherFilter() {
				return 0;
			}
		};

		mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
		mRecyclerView.setAdapter(mAdapterVouchers);
		mRecyclerView.setHasFixedSize(true);
	}

	// nastav filter
	@Override
	public void setFilter(EVoucherFilter filter, boolean refreshMenu) {
		// Restarting rather than initialising the loader makes onCreateLoader run again with the
		// new filter.
		mSelectedFilter = filter;
		// restart data
		{
			restartLoader();
		}
		notifyFilterChange(refreshMenu);
	}

	// zisti filter
	@Override
	public EVoucherFilter getFilter() {
		return mSelectedFilter;
	}

	private void notifyFilterChange(boolean refreshMenu) {
		FragmentActivity activity = getActivity();
		if (activity != null) {
			activity.supportInvalidateOptionsMenu();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);

		if (getArguments() != null) {
			mOperationId = getArguments().getLong("sk.fenvitix.medusa.KEY_ARGUMENT_PUB_ID", CConstant.KEY_INVALID_ID);
			if (mOperationId > 0) {
				// A positive id sets the drawer lock and stops the filter menu from being
				// inflated.
				mNavigationDrawerLock = true;
			}
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		if (!mNavigationDrawerLock) {
			inflater.inflate(EVoucherFilter.getMenuLayoutId(), menu);
		}
		startRunnableCreateMenu(menu);
	}

	@Override
	public void onDestroyView() {
		clearRunnableCreateMenu();
		super.onDestroyView();
	}

	private void startRunnableCreateMenu(final Menu menu) {
		View view = getView();
		if (view != null) {
			mRunnableCreateMenu = new Runnable() {

				@Override
				public void run() {
					mSelectedFilter.checkMenuItem(menu, getActivity());
				}
			};
			// Posted with a 1 ms delay so checkMenuItem runs on a later pass of the view's message
			// queue, after onCreateOptionsMenu has returned; without a view nothing is posted.
			view.postDelayed(mRunnableCreateMenu, 1);
		}
	}

	private void clearRunnableCreateMenu() {
		if (getView() != null) {
			// Removes the pending menu check so it cannot run after the view is gone.
			getView().removeCallbacks(mRunnableCreateMenu);
			mRunnableCreateMenu = null;
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item != null) {
			int id = item.getItemId();
			// If the current filter handles the item id the event is consumed; other ids go to the
			// superclass, and a null item returns false.
			if (mSelectedFilter.selectMenuItem(id, this)) {
				return true;
			}
			return super.onOptionsItemSelected(item);
		}
		return false;
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
		mSelectedFilter.checkMenuItem(menu, getActivity());
	}

	@Override
	public void onResume() {
		super.onResume();

		setNavigationDrawerLock(true, mNavigationDrawerLock);

		// A voucher sync is requested on every resume before the loader starts, and the adapter
		// gets the listener back so it can restart the query.
		CSyncHelperMedusa.requestManualSync(getActivity(), new CSyncCmdGetVouchers());
		startLoader();

		if (mAdapterVouchers != null) {
			mAdapterVouchers.onAttachActivity(getActivity(), mListenerLoader);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (mAdapterVouchers != null) {
			mAdapterVouchers.onDetachActivity();
		}
	}

	private void startLoader() {
		// initLoader reuses an existing loader with this id and its last query, so filter or
		// location changes need restartLoader instead.
		getLoaderManager().initLoader(CConstant.KEY_LOADER_VOUCHERS, null, this);
		if (mAdapterVouchers != null) {
			mAdapterVouchers.onLoaderStart();
		}
	}

	public void restartLoader() {
		getLoaderManager().restartLoader(CConstant.KEY_LOADER_VOUCHERS, null, this);
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {

		// The adapter is told a load is starting; this runs only when a loader is created, not
		// when initLoader finds an existing one.
		if (mAdapterVouchers != null) {
			mAdapterVouchers.onLoaderCreate();
		}

		String[] projection = CRowHolderVoucher.projectionLocation;

		String selection = "";
		String selectionHaving = " having";

		// get bennefits in selected segments
		List<CSegment> segments = getSegments();
		if (segments != null && segments.size() > 0) {
			for (int i = 0; i < segments.size(); i++) {
				// Each segment adds one OR term, so segment ids 5 and 7 give " having
				// sum(t_segment_voucher.c_segment=5) > 0 OR sum(t_segment_voucher.c_segment=7) > 0
				// OR" before the null-segment term that is always appended, which keeps vouchers
				// having a row with no segment; with no segments only that term remains.
				selectionHaving = selectionHaving + " sum(t_segment_voucher.c_segment=" + segments.get(i).getId() + ") > 0 OR";
			}
		}

		// ak nejaky uzivatel nie je ani v jednom segmente
		selectionHaving = selectionHaving + " sum(t_segment_voucher.c_segment IS NULL ) > 0 ";

		// Placeholders are filled in order, so the operation id comes first and the filter's
		// arguments follow, matching the order in which their selection text is appended.
		String[] selectionArgsSource = null;

		// ak je to vsetko z vnutra activity
		if (mOperationId > 0) {

			// GROUP BY and the HAVING clause are carried inside the selection string after the
			// filter conditions, so each voucher becomes one row and the segment sums apply per
			// voucher.
			selection = selection + "t_operation.c_server_id =?  AND t_operation.c_active = 1 ";

			// zlucene vysledky filtrovania
			selection = selection + mSelectedFilter.getSelection();

			// operacia
			selectionArgsSource = new String[] { String.valueOf(mOperationId) };

			// zlucene vysledky filtrovania
			selectionArgsSource = CUtils.concat(selectionArgsSource, mSelectedFilter.getArgs());

			// group by
			selection = selection + " GROUP BY t_voucher._id";

			if (!TextUtils.isEmpty(selectionHaving)) {
				selection = selection + selectionHaving;
			}

		}
		else {

			// Without an operation id every voucher with a positive _id qualifies, and only the
			// filter's arguments are bound.
			selection = selection + "t_voucher._id > 0 ";

			// zlucene vysledky filtrovania
			selection = selection + mSelectedFilter.getSelection();

			// zlucene vysledky filtrovania
			selectionArgsSource = mSelectedFilter.getArgs();

			// group by
			selection = selection + " GROUP BY t_voucher._id";

			if (!TextUtils.isEmpty(selectionHaving)) {
				selection = selection + selectionHaving;
			}

		}

		// order
		String orderBy = "";

		Location locationUser = null;
		if (mAdapterVouchers != null) {
			locationUser = mAdapterVouchers.getLocationUser();
			if (locationUser != null) {
				// Rows are grouped per voucher, so the distance expression is wrapped in MAX to
				// yield one value per voucher, giving "MAX(<distance>) DESC , t_voucher.c_points
				// ASC , t_voucher.c_title_norm ASC "; without a location the ordering starts at
				// c_points.
				orderBy = "MAX(" + COperation.buildDistanceQuery(locationUser.getLatitude(), locationUser.getLongitude()) + ") DESC";
			}
		}

		if (!TextUtils.isEmpty(orderBy)) {
			orderBy = orderBy + " , ";
		}
		orderBy = orderBy + "t_voucher.c_points ASC , ";
		orderBy = orderBy + "t_voucher.c_title_norm ASC ";

		// create
		return new CursorLoader(getActivity(), mDbHelper.getUriForPath("vouchers_for_operation_with_all"), projection, selection, selectionArgsSource, orderBy);
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
		mAdapterVouchers.swapCursor(data);

	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		// Passing null on reset releases the old cursor from the adapter.
		mAdapterVouchers.swapCursor(null);

	}

	@Override
	protected int getLayoutResource() {
		return R.layout.fragment_vouchers;
	}

	@Override
	public void setStickyVisible(boolean sticky) {
	}
}
