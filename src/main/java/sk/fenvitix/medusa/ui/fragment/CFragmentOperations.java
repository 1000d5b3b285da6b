/*
 * Shows active operations in a vertical, searchable list, read through a cursor loader from the
 * operation content URI. Search text goes through the cursor adapter's filter: runQuery removes
 * diacritics and then, on the UI thread, stores the text and restarts the loader, so
 * onCreateLoader builds a new title filter. Rows are sorted by a distance expression when the
 * adapter has a user location, then by normalized title. Each resume requests an operations sync,
 * starts the loader and locks the drawer according to the caller from the arguments. Pause drops
 * pending handler work and detaches the adapter.
 */
package sk.fenvitix.medusa.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FilterQueryProvider;

import butterknife.InjectView;

import javax.inject.Inject;

import sk.fenvitix.medusa.R;
import sk.fenvitix.medusa.database.connection.CDatabaseHelper;
import sk.fenvitix.medusa.database.contentprovider.CUriHolder;
import sk.fenvitix.medusa.model.domain.COperation;
import sk.fenvitix.medusa.service.sync.CSyncHelperMedusa;
import sk.fenvitix.medusa.service.sync.command.CSyncCmdGetOperations;
import sk.fenvitix.medusa.ui.activity.AActivityDefault;
import sk.fenvitix.medusa.ui.adapter.CLocationGuard;
import sk.fenvitix.medusa.ui.adapter.CRecyclerAdapterOperations;
import sk.fenvitix.medusa.ui.adapter.model.CRowHolderOperation;
import sk.fenvitix.medusa.ui.customview.ENavItem;
import sk.fenvitix.medusa.utils.CConstant;
import sk.fenvitix.medusa.utils.CFontUtils;
import sk.fenvitix.medusa.utils.CHandler;
import sk.fenvitix.medusa.utils.CUtils;

/**
 * Fragment that displays a searchable list of operations.
 *
 */
public class CFragmentOperations extends AFragmentMain implements LoaderManager.LoaderCallbacks<Cursor> {

	public static final String TAG = "CFragmentOperations";
	/** Adapter for RecyclerView */
	private CRecyclerAdapterOperations mAdapter;
	/** Handler for refresh objects */
	private final CHandlerRefresh mHandler = new CHandlerRefresh(this);

	@Inject
	CDatabaseHelper mDbHelper;

	@InjectView(R.id.frag_pubs_list)
	RecyclerView mRecyclerView;
	@InjectView(R.id.frag_pubs_search)
	SearchView mSearchView;

	/**
	 * Diacritics-free search text set by the filter; when null or empty, onCreateLoader adds no
	 * title condition.
	 */
	private String mQueryString;
	/**
	 * Read from the arguments in onCreate; decides the drawer lock in onResume and whether the map
	 * menu is inflated.
	 */
	private EOperationsCaller mCaller;
	/**
	 * provide way how to start new loader
	 */
	private CLocationGuard.IListenerLoader mListenerLoader = new CLocationGuard.IListenerLoader() {
		@Override
		public void restartLoader() {
			CFragmentOperations.this.restartLoader();
		}
	};

	/**
	 * Get handler of the UI thread
	 *
	 * @return handler of the decor view, or null if not available
	 */
	public Handler getHandler() {
		// Any link in the chain can be missing while the fragment is detached or its window has no
		// decor view yet; then null is returned and callers skip their work.
		Activity activity = getActivity();
		if (activity != null) {
			Window uiWindow = activity.getWindow();
			if (uiWindow != null) {
				View decorView = uiWindow.getDecorView();
				if (decorView != null) {
					return decorView.getHandler();
				}
			}
		}
		return null;
	}

	/**
	 * Build instance of fragment with caller indicator
	 *
	 * @param caller who started this fragment
	 */
	public static CFragmentOperations newInstance(EOperationsCaller caller) {
		Bundle b = new Bundle();
		// The key must match the one read in onCreate, or mCaller stays null.
		b.putSerializable("sk.fenvitix.medusa.KEY_ARGUMENT_OPERATIONS_CALLER", caller);
		CFragmentOperations fragment = new CFragmentOperations();
		fragment.setArguments(b);
		return fragment;
	}

	@Override
	protected int getLayoutResource() {
		return R.layout.fragment_pubs;
	}

	// room for injected dependencies
	@Override
	protected void injectComponent(AActivityDefault activity) {
		activity.getActivityComponent().inject(this);
	}

	@Override
	protected void clearInjectedComponent() {
		this.mDbHelper = null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = super.onCreateView(inflater, container, savedInstanceState);

		// Uses mCaller, which onCreate has already read, because onCreate runs before
		// onCreateView.
		mAdapter = new CRecyclerAdapterOperations(getActivity(), "operation_base", mCaller, mListenerLoader);
		mAdapter.mIsFullscreen = true;
		LinearLayoutManager llm = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
		mRecyclerView.setLayoutManager(llm);
		mRecyclerView.setAdapter(mAdapter);
		mRecyclerView.setHasFixedSize(true);
		// The message is handled after this method returns, by CHandlerRefresh.handleMessage,
		// which sets the search text font.
		mHandler.sendMessageDelayed(mHandler.obtainMessage(), 1);

		mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			@Override
			public boolean onQueryTextSubmit(String query) {
				if (mAdapter != null) {
					// Submitting and typing both go through the same filter, so either one ends in
					// a loader restart with the new text.
					mAdapter.getCursorAdapter().getFilter().filter(query);
				}
				return true;
			}

			@Override
			public boolean onQueryTextChange(String newText) {
				if (mAdapter != null) {
					mAdapter.getCursorAdapter().getFilter().filter(newText);
				}
				return true;
			}
		});
		mAdapter.getCursorAdapter().setFilterQueryProvider(new FilterQueryProvider() {
			@Override
			public Cursor runQuery(CharSequence constraint) {
				// The list is refreshed by the loader restart posted below, not by a cursor
				// returned from this method.
				final String query = CUtils.removeDiacriticsText(constraint.toString());
				// This runs on the filter's worker thread, so the query is set and the loader
				// restarted on the UI thread.
				mHandler.post(() -> {
					mQueryString = query;
					restartLoader();
				});
				return null;
			}
		});

		return v;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
		Bundle args = getArguments();
		if (args != null) {
			// With no arguments mCaller stays null.
			mCaller = (EOperationsCaller) args.getSerializable("sk.fenvitix.medusa.KEY_ARGUMENT_OPERATIONS_CALLER");
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		// Only the drawer entry point shows the map action; other callers get no extra menu items.
		if (mCaller == EOperationsCaller.FROM_MENU) {
			inflater.inflate(R.menu.menu_pubs, menu);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == android.R.id.home) {
			mCallBackActivity.performBackPress();
			return true;
		} else if (id == R.id.action_map_pubs) {
			selectItemImmediately(ENavItem.OPERATIONS_MAP);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Each return to the fragment queues another manual sync of operations.
		CSyncHelperMedusa.requestManualSync(getActivity(), new CSyncCmdGetOperations());
		// initLoader reuses a loader that already exists with this id, so a resume keeps the
		// results of the current query instead of reloading.
		startLoader();
		// FROM_VOUCHERS and FROM_OFFERS share one lock setting; FROM_MENU and any other value pass
		// false as the second argument.
		switch (mCaller) {
			case FROM_VOUCHERS:
				setNavigationDrawerLock(true, true);
				break;
			case FROM_OFFERS:
				setNavigationDrawerLock(true, true);
				break;
			case FROM_MENU:
			default:
				setNavigationDrawerLock(true, false);
		}
		if (mAdapter != null) {
			//attach activity
			mAdapter.onAttachActivity(getActivity(), mListenerLoader);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		getLoaderManager().destroyLoader(CConstant.KEY_LOADER_OPERATIONS);
	}

	@Override
	public void onPause() {
		super.onPause();
		if (mHandler != null) {
			// Drops pending font and query messages, so a query update still waiting at pause is
			// not applied.
			mHandler.removeCallbacksAndMessages(null);
		}
		Handler handler = getHandler();
		if (handler != null) {
			// The decor view's handler also holds any initLoader runnable from startLoader that
			// has not run yet, which is removed here.
			handler.removeCallbacksAndMessages(null);
		}
		if (mAdapter != null) {
			//detach activity
			mAdapter.onDetachActivity();
		}
	}

	/**
	 * Initialize loader on main thread
	 */
	private void startLoader() {
		// Without an activity, window or decor view nothing is posted, and no loader is started on
		// that resume.
		Handler handler = getHandler();
		if (handler != null) {
			handler.post(new Runnable() {
				@Override
				public void run () {
					getLoaderManager().initLoader(CConstant.KEY_LOADER_OPERATIONS, null, CFragmentOperations.this);
				}
			});
		}
	}

	/**
	 * Restart loader (ALWAYS CALL THIS METHOD FROM UI THREAD)
	 */
	protected void restartLoader() {
		// Discards the current loader and creates one through onCreateLoader, so the current
		// mQueryString and user location take effect.
		getLoaderManager().restartLoader(CConstant.KEY_LOADER_OPERATIONS, null, this);
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		// set the base projection (collumns) by default; avoid the need of caller creating the projection
		String[] projection = CRowHolderOperation.projectionBase;
		// Example: query abc gives selection "t_operation.c_title_norm LIKE ?  AND
		// t_operation.c_active = 1 " with argument "%abc%"; with no query only the c_active
		// condition remains.
		String selection = "";
		String[] selectionArgs = null;
		if (!TextUtils.isEmpty(mQueryString)) {
			selection += "t_operation.c_title_norm LIKE ? ";
			selectionArgs = new String[1];
			selectionArgs[0] = "%" + mQueryString + "%";
			selection += " AND ";
		}
		selection += "t_operation.c_active = 1 ";

		// With a location the order is the distance expression DESC, then title ASC; with no
		// adapter or no location it is title ASC alone.
		String sortOrder = "";
		if (mAdapter != null) {
			Location location = mAdapter.getLocationUser();
			if (location != null) {
				sortOrder += COperation.buildDistanceQuery(location.getLatitude(), location.getLongitude()) + " DESC";
			}
		}
		if (!TextUtils.isEmpty(sortOrder)) {
			sortOrder += " , ";
		}
		sortOrder += "t_operation.c_title_norm ASC ";

		// initialize the cursor loader
		return new CursorLoader(getActivity(), CUriHolder.URI_OPERATION_BASE, projection, selection, selectionArgs, sortOrder);
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
		// Hands each newly loaded cursor to the adapter for display.
		mAdapter.swapCursor(cursor);
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		// Passing null makes the adapter stop using the cursor the loader is about to release.
		mAdapter.swapCursor(null);
	}

	/**
	 * Handler for refreshing event - static for memory leaks
	 */
	private static final class CHandlerRefresh extends CHandler<CFragmentOperations> {

		/**
		 * Creates handler bound to the given fragment
		 */
		public CHandlerRefresh(CFragmentOperations fragment) {
			super(fragment);
		}

		@Override
		public void handleMessage(Message msg, CFragmentOperations fragment) {
			// The views can already be unbound, for example after reset set them to null, so
			// nothing is styled then.
			if (fragment.mSearchView == null) {
				return;
			}
			Context context = fragment.mSearchView.getContext();
			if (context != null) {
				// The SearchView's inner text field is found by looking up its framework id by
				// name, then given the bold font.
				int searchTextId = context.getResources().getIdentifier("android:id/search_src_text", null, null);
				SearchView.SearchAutoComplete theTextArea = (SearchView.SearchAutoComplete) fragment.mSearchView.findViewById(searchTextId);
				CFontUtils.overrideFont(theTextArea, CFontUtils.EFontType.OSWALD_BOLD);
			}
		}
	}

	/**
	 * Enum who started this fragment
	 */
	public enum EOperationsCaller {
		/**
		 * started fragment from menu in drawer
		 */
		FROM_MENU,
		/**
		 * started fragment from offers
		 */
		FROM_OFFERS,
		/**
		 * started fragment from vouchers
		 */
		FROM_VOUCHERS
	}
}
