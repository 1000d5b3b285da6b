/*
 * Turns each cursor row into a CBadge by handing the row to a mapper that the injected database
 * helper keeps under "badge_with_all". init must run first with an AActivityDefault context so the
 * helper is injected; until then loadDataFromCursor leaves mBadge untouched.
 */
package sk.fenvitix.medusa.ui.adapter.model;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.j256.ormlite.android.AndroidDatabaseResults;

import java.sql.SQLException;

import javax.inject.Inject;

import sk.fenvitix.medusa.database.connection.CDatabaseHelper;
import sk.fenvitix.medusa.model.domain.CBadge;
import sk.fenvitix.medusa.ui.activity.AActivityDefault;
import sk.fenvitix.sequoia.ui.adapter.model.CRowHolderBase;

/**
 * <b>Description:</b><br>
 * Row holder mapping a joined badge row.
 */
public class CRowHolderBadge extends CRowHolderBase
{
    /**
     * Log tag
     */
    private static final String TAG = CRowHolderBadge.class.getSimpleName();
    /**
     * The database helper
     */
    @Inject
    protected CDatabaseHelper mDbHelper;
    /**
     * Badge object
     */
    public CBadge mBadge;

    @Override
    public void loadDataFromCursor(Cursor cursor)
    {
        if (cursor != null && mDbHelper != null)
        {
            try
            {
                AndroidDatabaseResults results = new AndroidDatabaseResults(cursor, null, false);
                // Cleared first so that when mapping throws, the holder shows null instead of the
                // previous row's badge.
                mBadge = null;
                // Needs an entry under this key in tablesJoinedMap; the mapped object is cast to
                // CBadge.
                mBadge = (CBadge) mDbHelper.tablesJoinedMap.get("badge_with_all").mapRow(results);
            } catch (SQLException e)
            {
                // A mapping failure is only logged, and mBadge stays null.
                Log.d(TAG, "Exception: " + e.getMessage());
            }
        }
    }

    /**
     * Left empty because the mapper finds the columns itself.
     */
    @Override
    public void loadColumnIndexesFromCursor(Cursor cursor)
    {
    }

    /**
     * Injects the needed components if they are not injected yet.
     *
     * @param context Context to be used
     */
    public void init(Context context)
    {
        // Injection runs only while the helper is unset; the cast fails for a context that is not
        // an AActivityDefault.
        if (mDbHelper == null)
        {
            ((AActivityDefault) context).getActivityComponent().inject(this);
        }
    }
}
