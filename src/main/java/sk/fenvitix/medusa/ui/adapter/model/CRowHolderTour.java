package sk.fenvitix.medusa.ui.adapter.model;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.j256.ormlite.android.AndroidDatabaseResults;

import java.sql.SQLException;

import javax.inject.Inject;

import sk.fenvitix.medusa.database.connection.CDatabaseHelper;
import sk.fenvitix.medusa.model.domain.CTour;
import sk.fenvitix.medusa.ui.activity.AActivityDefault;
import sk.fenvitix.sequoia.ui.adapter.model.CRowHolderBase;

/**
 * Row holder for table "t_tour"
 *
 */
public class CRowHolderTour extends CRowHolderBase {
    /*
     * Static constants
     */

    /**
     * Log identifier
     */
    private static final String TAG = CRowHolderTour.class.getSimpleName();

    /*
     * Selection and ordering
     */
    /**
     * SQL WHERE part for only one tour by server ID query
     */
    public static final String SELECTION_ONE = "t_tour.c_server_id =? ";

    /*
     * SQL ORDER BY part for tours query, newest start date first
     */
    public static final String ORDER_BY = "t_tour.c_start_date DESC ";

    /*
     * Values
     */

    /**
     * Tour
     */
    public CTour mTour;

    /**
     * Filled only through init() or the generated members injector, and left null until one of
     * them runs.
     */
    @Inject
    protected CDatabaseHelper mDbHelper;

    /**
     * Constructor
     */
    public CRowHolderTour() {
        super();
    }

    /*
     * (non-Javadoc)
     * @see sk.fenvitix.sequoia.ui.adapter.model.CRowHolderBase#loadDataFromCursor(android.database.Cursor)
     */
    @Override
    public void loadDataFromCursor(Cursor cursor) {
        // Without an injected helper the method does nothing, and mTour keeps its value from an
        // earlier row.
        if ((cursor != null) && (mDbHelper != null)) {
            try {
                AndroidDatabaseResults result = new AndroidDatabaseResults(cursor, null, false);

                // Cleared first so that a failed mapping leaves null behind and not the previous
                // row's tour.
                mTour = null;
                // The row is mapped by the joined-table mapper registered under "tour_with_all",
                // so the cursor must come from that query.
                mTour = (CTour) mDbHelper.tablesJoinedMap.get("tour_with_all").mapRow(result);
            } catch (SQLException ex) {
                // A mapping failure is only logged, and the caller then sees mTour as null.
                Log.d(TAG, "Exception: " + ex.getMessage());
            }
        }

    }

    /*
     * (non-Javadoc)
     * @see sk.fenvitix.sequoia.ui.adapter.model.CRowHolderBase#loadColumnIndexesFromCursor(android.database.Cursor)
     */
    @Override
    public void loadColumnIndexesFromCursor(Cursor cursor) {

    }

    /**
     * Injects only once, and the context must be an AActivityDefault, or the cast throws
     * ClassCastException.
     */
    public void init(Context context) {
        if (mDbHelper == null)
            ((AActivityDefault) context).getActivityComponent().inject(this);
    }
}
