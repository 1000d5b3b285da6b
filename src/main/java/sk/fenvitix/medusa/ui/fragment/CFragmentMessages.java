/*
 * Lists messages from the local database in a vertical recycler, sorted by normalised title, with
 * optional filtering. The cursor adapter's filter hook strips diacritics from the typed text,
 * stores it and restarts the loader. onCreateLoader then turns the stored text into a LIKE
 * selection. Each resume requests a manual message sync and starts the loader, whose results are
 * swapped into the adapter.
 */
package sk.fenvitix.medusa.ui.fragment;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FilterQueryProvider;

import butterknife.InjectView;

import javax.inject.Inject;

import sk.fenvitix.medusa.R;
import sk.fenvitix.medusa.database.connection.CDatabaseHelper;
import sk.fenvitix.medusa.service.sync.CSyncHelperMedusa;
import sk.fenvitix.medusa.service.sync.command.CSyncCmdGetMessages;
import sk.fenvitix.medusa.ui.CDividerItemDecoration;
import sk.fenvitix.medusa.ui.activity.AActivityDefault;
import sk.fenvitix.medusa.ui.adapter.CRecyclerAdapterMessages;
import sk.fenvitix.medusa.utils.CConstant;
import sk.fenvitix.medusa.utils.CUtils;
import sk.fenvitix.medusa.utils.CViewUtils;

/**
 * This is a list of messages.
 *
 */
public class CFragmentMessages extends AFragmentMain implements LoaderManager.LoaderCallbacks<Cursor> {
	
	public static final String		TAG	=	CFragmentMessages.class.getSimpleName();
	
	@InjectView(R.id.frag_messages_list) RecyclerView		mRecyclerView;
	
	/*model*/
	private CRecyclerAdapterMessages			mAdapter;
	
	/**
	 * Filter text without diacritics; null or empty means no filter. It is only read when the
	 * loader is created, so a change takes effect after a restart.
	 */
	private String							mQueryString;
	
	@Inject CDatabaseHelper				mDbHelper;
	
	/**
	 * Create new instance.
	 *
	 * @return the c fragment messages
	 */
	public static CFragmentMessages newInstance() {
		return new CFragmentMessages();
	}
	
	@Override
	protected void injectComponent(AActivityDefault activity) {
		activity.getActivityComponent().inject(this);
	}
	
	@Override
	protected void clearInjectedComponent() {
		mDbHelper = null;
	}
	
	@Override
	protected int getLayoutResource() {
		return R.layout.fragment_messages;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = super.onCreateView(inflater, container, savedInstanceState);
		
		mAdapter = new CRecyclerAdapterMessages(getActivity());
		mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
		mRecyclerView.setAdapter(mAdapter);
		mRecyclerView.setHasFixedSize(false);
		
		CDividerItemDecoration divider = new CDividerItemDecoration(CViewUtils.getDrawable(getActivity(), R.drawable.divider_1dp_gray_dark), false, 0);
		mRecyclerView.addItemDecoration(divider);
		
		mAdapter.getCursorAdapter().setFilterQueryProvider(new FilterQueryProvider() {
			
			@Override
			public Cursor runQuery(CharSequence constraint) {
				// Diacritics are removed so the text can be compared with c_title_norm, the column
				// the loader filters on.
				final String query = CUtils.removeDiacriticsText(constraint.toString());
				// This runs on the filter's worker thread, so the query is set and the loader
				// restarted on the UI thread.
				v.post(() -> {
					mQueryString = query;
					restartLoader();
				});
				// No cursor is returned here; results reach the adapter through the restarted
				// loader's onLoadFinished.
				return null;
			}
		});
		
		return v;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// This fragment adds no options menu; onCreateOptionsMenu only defers to the superclass.
		setHasOptionsMenu(false);
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		setNavigationDrawerLock(true, false);
		
		// Requests a manual message sync on every resume, before the loader is started.
		CSyncHelperMedusa.requestManualSync(getActivity(), new CSyncCmdGetMessages());
		
		startLoader();
	}
	
	/**
	 * Start loader.
	 */
	private void startLoader() {
		// initLoader reuses an existing loader with this id and its last result; restartLoader
		// below discards it so that a changed filter is applied.
		getLoaderManager().initLoader(CConstant.KEY_LOADER_MESSAGES, null, this);
	}
	
	/**
	 * Restart loader.
	 */
	private void restartLoader() {
		getLoaderManager().restartLoader(CConstant.KEY_LOADER_MESSAGES, null, this);
	}
	
	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		String[] selectionArgs = null;
		String selection = null;
		if (!TextUtils.isEmpty(mQueryString)) {
			// Example: the filter text cafe gives the selection args {"%cafe%"}, which match any
			// normalised title containing it.
			selectionArgs = new String[] { "%" + mQueryString + "%" };
			selection = "t_message.c_title_norm LIKE ? ";
		}
		// A null projection asks for all columns of the joined message path, and results are
		// sorted by normalised title in ascending order whether or not a filter is set.
		return new CursorLoader(getActivity(), mDbHelper.getUriForPath("message_with_all"), null, selection, selectionArgs,
				"t_message.c_title_norm ASC ");
	}
	
	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
		// Hands the new cursor to the adapter; onLoaderReset passes null so the list stops using
		// the old data.
		mAdapter.swapCursor(data);
	}
	
	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		mAdapter.swapCursor(null);
	}
	
}
