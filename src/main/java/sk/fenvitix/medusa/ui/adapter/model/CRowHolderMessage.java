/*
 * Maps each cursor row into a CMessage with the row mapper that the injected database helper holds
 * under "message_with_all". Call init with an AActivityDefault context before loading rows; while
 * the helper is null, loadDataFromCursor does nothing.
 */
package sk.fenvitix.medusa.ui.adapter.model;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.j256.ormlite.android.AndroidDatabaseResults;

import java.sql.SQLException;

import javax.inject.Inject;

import sk.fenvitix.medusa.database.connection.CDatabaseHelper;
import sk.fenvitix.medusa.model.domain.CMessage;
import sk.fenvitix.medusa.ui.activity.AActivityDefault;
import sk.fenvitix.sequoia.ui.adapter.model.CRowHolderBase;

/**
 * <b>Description:</b><br>
 * Row holder mapping a joined message row.
 */
public class CRowHolderMessage extends CRowHolderBase
{
    /**
     * Log tag
     */
    private static final String TAG = CRowHolderMessage.class.getSimpleName();
    /**
     * The database helper
     */
    @Inject
    protected CDatabaseHelper mDbHelper;

    /**
     * Message object
     */
    public CMessage mMessage;

    @Override
    public void loadDataFromCursor(Cursor cursor)
    {
        if (cursor != null && mDbHelper != null)
        {
            try
            {
                AndroidDatabaseResults results = new AndroidDatabaseResults(cursor, null, false);
                // Reset first so that a failed mapping leaves null rather than the previous row's
                // message.
                mMessage = null;
                // Needs tablesJoinedMap to have an entry under this key; the mapped object is cast
                // to CMessage.
                mMessage = (CMessage) mDbHelper.tablesJoinedMap.get("message_with_all").mapRow(results);
            } catch (SQLException e)
            {
                // Errors are only logged at debug level and are not passed to the caller.
                Log.d(TAG, "Exception: " + e.getMessage());
            }
        }
    }

    /**
     * Nothing to cache, since the mapper resolves columns on its own.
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
        // Skips injection once the helper is present; any context other than an AActivityDefault
        // makes the cast throw.
        if (mDbHelper == null)
        {
            ((AActivityDefault) context).getActivityComponent().inject(this);
        }
    }
}
