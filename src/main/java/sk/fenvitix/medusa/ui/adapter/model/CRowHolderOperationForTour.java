/*
 * Loads the operations of a tour, each with its visit flag and address, into one linked object
 * graph: a tour operation pointing to a tour and to an operation that has an address. Static
 * helpers supply the query pieces: PROJECTION for the columns, SELECTION_ONE_ACTIVE for the
 * filter, and getOrderByDistance for the sort order. loadDataFromCursor resolves column indexes on
 * its first call and then overwrites the shared objects in place for each row.
 */
package sk.fenvitix.medusa.ui.adapter.model;

import android.database.Cursor;
import android.location.Location;

import sk.fenvitix.medusa.model.domain.CAddress;
import sk.fenvitix.medusa.model.domain.COperation;
import sk.fenvitix.medusa.model.domain.CTour;
import sk.fenvitix.medusa.model.domain.CTourOperation;
import sk.fenvitix.medusa.ui.adapter.CAdapterCursorEmptyRecyclerFullMedusaLocation;
import sk.fenvitix.sequoia.ui.adapter.model.CRowHolderBase;

/**
 * Holder pre tabulku tourOperation a na operaciu cez COperation
 */
public class CRowHolderOperationForTour extends CRowHolderBase {

    /**
     * _id, c_tour and c_visited come from t_tour_operation. Operation columns use the op_to_
     * prefix and address columns keep their plain names, matching the lookups below.
     */
    public static final String[] PROJECTION = new String[]{
            "t_tour_operation._id AS _id", //$NON-NLS-1$
            "t_tour_operation.c_tour AS c_tour", //$NON-NLS-1$

            "t_tour_operation.c_visited AS c_visited", //$NON-NLS-1$


            "t_operation.c_title AS op_to_c_title", //$NON-NLS-1$
            "t_operation.c_description AS op_to_c_description", //$NON-NLS-1$
            "t_operation.c_server_id AS op_to_c_server_id", //$NON-NLS-1$
            "t_operation.c_color_identity AS op_to_c_color_identity", //$NON-NLS-1$
            "t_operation.c_latitude AS op_to_c_latitude", //$NON-NLS-1$
            "t_operation.c_longitude AS op_to_c_longitude", //$NON-NLS-1$

            "t_address.c_city AS c_city", //$NON-NLS-1$
            "t_address.c_country AS c_country", //$NON-NLS-1$
            "t_address.c_house_number AS c_house_number", //$NON-NLS-1$
            "t_address.c_street AS c_street", //$NON-NLS-1$
            "t_address.c_zip AS c_zip"};

    /**
     * Binds one argument, a tour's server id, and keeps only operations whose c_active is 1; the
     * query must join t_tour for this condition to resolve.
     */
    public static final String SELECTION_ONE_ACTIVE =
            "t_tour.c_server_id =?  AND t_operation.c_active = 1 ";

    private final static String TAG = CRowHolderOperationForTour.class.getSimpleName();
    /**
     * Prepended to the operation column names at lookup time; it must match the op_to_ aliases in
     * PROJECTION.
     */
    private static final String PROJECTION_PREFIX = "op_to_";
    /**
     * The four objects are built and linked once; every loaded row overwrites these same
     * instances.
     */
    public final CTourOperation mTourOperation;
    public final COperation mOperation;
    public final CTour mTour;
    public final CAddress mAddress;
    private boolean isInitColumns;
    private int mColumnIndexOperationTitle;
    private int mColumnIndexOperationDescription;
    private int mColumnIndexOperationServerId;
    private int mColumnIndexOperationColorIdentity;
    private int mColumnIndexOperationLatitude;
    private int mColumnIndexOperationLongitude;
    private int mColumnIndexAddressCity;
    private int mColumnIndexAddressCountry;
    private int mColumnIndexAddressHouseNumber;
    private int mColumnIndexAddressStreet;
    private int mColumnIndexAddressZip;
    private int mColumnIndexTourId;
    private int mColumnIndexTourOperationVisited;

    /**
     * Builds an ORDER BY clause that sorts by visit flag and visit date, then optionally by
     * distance, and always by normalized title last. Without an adapter or user location the
     * result is "t_tour_operation.c_visited ASC ,t_tour_operation.c_visit_date ASC
     * ,t_operation.c_title_norm ASC ". With a location, the expression from
     * COperation.buildDistanceQuery, sorted DESC, sits between the visit date and the title.
     */
    public static String getOrderByDistance(CAdapterCursorEmptyRecyclerFullMedusaLocation adapter) {
        String queryDistance = "t_tour_operation.c_visited ASC ,t_tour_operation.c_visit_date ASC "; //$NON-NLS-1$
        if (adapter != null) {
            Location locationUser = adapter.getLocationUser();
            if (locationUser != null) {
                // The user's current latitude and longitude are written into the clause itself, so
                // the order must be rebuilt when the location changes.
                queryDistance = "t_tour_operation.c_visited ASC ,t_tour_operation.c_visit_date ASC ," + COperation.buildDistanceQuery(locationUser.getLatitude(), locationUser.getLongitude()) + " DESC"; //$NON-NLS-1$ //$NON-NLS-2$
            }
        }
        // Appended in every case as the final tie-breaker, after the optional distance term.
        queryDistance += ",t_operation.c_title_norm ASC "; //$NON-NLS-1$
        return queryDistance;
    }

    /**
     * Wires the operation to its address, and the tour operation to both the operation and the
     * tour, so readers can reach everything from mTourOperation.
     */
    public CRowHolderOperationForTour() {
        mAddress = new CAddress();
        mOperation = new COperation();
        mTour = new CTour();
        mTourOperation = new CTourOperation();
        mOperation.setAddress(mAddress);
        mTourOperation.setOperation(mOperation);
        mTourOperation.setTour(mTour);
    }

    @Override
    public void loadDataFromCursor(Cursor cursor) {
        if (cursor != null) {
            if (!isInitColumns) {
                loadColumnIndexesFromCursor(cursor);
            }

            // Visited is true only when the stored integer equals 1; 0 or any other value gives
            // false.
            mTourOperation.setVisited(cursor.getInt(mColumnIndexTourOperationVisited) == 1);
            // Only the tour's id is filled, taken from the tour operation's c_tour column; no
            // other tour field comes from the row.
            mTour.setId(cursor.getLong(mColumnIndexTourId));

            mOperation.setTitle(cursor.getString(mColumnIndexOperationTitle));
            mOperation.setDescription(cursor.getString(mColumnIndexOperationDescription));
            mOperation.setServerId(cursor.getLong(mColumnIndexOperationServerId));
            mOperation.setColorIdentity(cursor.getString(mColumnIndexOperationColorIdentity));
            mOperation.setLatitudeOnly(cursor.getDouble(mColumnIndexOperationLatitude));
            mOperation.setLongitudeOnly(cursor.getDouble(mColumnIndexOperationLongitude));

            mAddress.setCountry(cursor.getString(mColumnIndexAddressCountry));
            mAddress.setCity(cursor.getString(mColumnIndexAddressCity));
            mAddress.setHouseNumber(cursor.getString(mColumnIndexAddressHouseNumber));
            mAddress.setStreet(cursor.getString(mColumnIndexAddressStreet));
            mAddress.setZip(cursor.getString(mColumnIndexAddressZip));
        }
    }

    @Override
    public void loadColumnIndexesFromCursor(Cursor cursor) {
        if (cursor != null) {
            // The two tour-operation columns use plain names, while the operation columns below
            // carry the prefix.
            mColumnIndexTourOperationVisited = cursor.getColumnIndex("c_visited");
            mColumnIndexTourId = cursor.getColumnIndex("c_tour");

            mColumnIndexOperationTitle = cursor.getColumnIndex(PROJECTION_PREFIX + "c_title");
            mColumnIndexOperationDescription = cursor.getColumnIndex(PROJECTION_PREFIX + "c_description");
            mColumnIndexOperationServerId = cursor.getColumnIndex(PROJECTION_PREFIX + "c_server_id");
            mColumnIndexOperationColorIdentity = cursor.getColumnIndex(PROJECTION_PREFIX + "c_color_identity");
            mColumnIndexOperationLatitude = cursor.getColumnIndex(PROJECTION_PREFIX + "c_latitude");
            mColumnIndexOperationLongitude = cursor.getColumnIndex(PROJECTION_PREFIX + "c_longitude");

            mColumnIndexAddressCity = cursor.getColumnIndex("c_city");
            mColumnIndexAddressCountry = cursor.getColumnIndex("c_country");
            mColumnIndexAddressHouseNumber = cursor.getColumnIndex("c_house_number");
            mColumnIndexAddressStreet = cursor.getColumnIndex("c_street");
            mColumnIndexAddressZip = cursor.getColumnIndex("c_zip");

            // Set only for a non-null cursor, so the lookup is repeated until a real cursor
            // arrives.
            this.isInitColumns = true;
        }
    }
}
