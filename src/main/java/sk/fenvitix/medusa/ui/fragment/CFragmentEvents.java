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
import android.view.View;
import android.view.ViewGroup;
import android.widget.FilterQueryProvider;

import butterknife.InjectView;

import javax.inject.Inject;

import sk.fenvitix.medusa.R;
import sk.fenvitix.medusa.database.connection.CDatabaseHelper;
import sk.fenvitix.medusa.service.integration.CRestAdapterMc;
import sk.fenvitix.medusa.service.sync.CSyncHelperMedusa;
import sk.fenvitix.medusa.service.sync.command.CSyncCmdGetEvents;
import sk.fenvitix.medusa.ui.activity.AActivityDefault;
import sk.fenvitix.medusa.ui.adapter.CRecyclerAdapterEvents;
import sk.fenvitix.medusa.utils.CConstant;
import sk.fenvitix.medusa.utils.CUtils;

/**
 * Main fragment with list of events fetched from database
 *
 */
public class CFragmentEvents extends AFragmentMain implements LoaderManager.LoaderCallbacks<Cursor>
{
    /**
     * Tag for logs
     */
    public static final String TAG = "CFragmentEvents";

    /**
     * List with events
     **/
    @InjectView(R.id.frag_events_list)
    RecyclerView mRecyclerView;

    /**
     * Recycler adapter for events
     **/
    private CRecyclerAdapterEvents mAdapter;

    /**
     * Database helper
     **/
    @Inject
    CDatabaseHelper mDbHelper;

    /**
     * Rest adapter
     **/
    @Inject
    CRestAdapterMc mRestAdapter;

    /**
     * Query for filtering data
     */
    private String mQueryString;

    /**
     * Create new instance for usage with fragment
     *
     * @return created instance
     */
    public static CFragmentEvents newInstance()
    {
        return new CFragmentEvents();
    }

    @Override
    protected void injectComponent(AActivityDefault activity)
    {
        activity.getActivityComponent().inject(this);
    }

    @Override
    protected void clearInjectedComponent()
    {
        // Drops the injected references when the component is cleared, so the fields are null from
        // then on.
        mRestAdapter = null;
        mDbHelper = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        final View v = super.onCreateView(inflater, container, savedInstanceState);

        // set recycler view
        mAdapter = new CRecyclerAdapterEvents(getActivity(), mRestAdapter);
        // Stable ids let the RecyclerView keep item identity across cursor swaps, so the adapter
        // must return real row ids.
        mAdapter.setHasStableIds(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        // Tells the RecyclerView that content changes never alter its own size.
        mRecyclerView.setHasFixedSize(true);

        // query provider for search
        mAdapter.getCursorAdapter().setFilterQueryProvider(new FilterQueryProvider()
        {
            @Override
            public Cursor runQuery(CharSequence constraint)
            {
                // Diacritics are stripped from the search text so it matches the normalized title
                // column used in the query.
                final String query = CUtils.removeDiacriticsText(constraint.toString());

                // This runs on the filter's worker thread, so the query is set and the loader
                // restarted on the UI thread.
                v.post(() -> {
                    mQueryString = query;
                    restartLoader();
                });
                // Filtering is done by restarting the loader, so no cursor is returned here and
                // the result arrives in onLoadFinished.
                return null;
            }
        });

        return v;
    }

    @Override
    public void onDestroyView()
    {
        // Unhooks the adapter listener before the view is gone so callbacks cannot reach a
        // released view.
        mAdapter.setListener(null);
        super.onDestroyView();
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        mAdapter.getCursorAdapter().setFilterQueryProvider(null);
    }

    @Override
    protected int getLayoutResource()
    {
        return R.layout.fragment_events;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // enable options menu - menu item search
        setHasOptionsMenu(true);
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // recover navigation drawer status, lock if need
        setNavigationDrawerLock(true, false);

        // check if events are actual, refresh from mc if needed
        CSyncHelperMedusa.requestManualSync(getActivity(), new CSyncCmdGetEvents());

        // load data view loader from database
        startLoader();
    }

    /**
     * Start loader from scratch, create new loader
     */
    private void startLoader()
    {
        // initLoader reuses an existing loader with id 13, so calls on resume keep the current
        // filter and data.
        getLoaderManager().initLoader(CConstant.KEY_LOADER_EVENTS, null, this);
    }

    /**
     * Restart loader but no create new loader
     */
    private void restartLoader()
    {
        // restartLoader throws away loader 13 and builds a new one with the current mQueryString.
        getLoaderManager().restartLoader(CConstant.KEY_LOADER_EVENTS, null, this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args)
    {
        // Events are listed by validity start date, earliest first.
        String sortOrder = "t_event.c_date_valid_from ASC ";
        String selection = null;
        String[] selectionArgs = null;

        // check for filter, prepare it only if no empty
        if (!TextUtils.isEmpty(mQueryString))
        {
            // Wraps the text in % so LIKE finds it anywhere in the title, e.g. "fest" becomes
            // "%fest%".
            final String query = "%" + mQueryString + "%";
            // The value is bound as an argument, not joined into the SQL, so quotes in the search
            // text stay literal.
            final String select = "t_event.c_title_norm LIKE ? ";
            selectionArgs = new String[]{query};

            selection = select;
        }

        // filter data and send query to db
        return new CursorLoader(getActivity(), mDbHelper.getUriForPath("event_with_all"), null, selection, selectionArgs, sortOrder);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data)
    {
        // update adapter
        mAdapter.swapCursor(data);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader)
    {
        // reset adapter
        mAdapter.swapCursor(null);
    }
}
