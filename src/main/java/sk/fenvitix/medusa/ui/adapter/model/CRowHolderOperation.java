/*
 * Reads one operation row, joined with its address, into public value fields for list binding.
 * projectionBase defines the selected columns and their aliases. loadDataFromCursor resolves the
 * column indexes on its first call and then copies the current row into the fields.
 * CRowHolderOperationDetail extends this class, and because the index lookup is an overridable
 * method, the first call here also resolves the subclass's columns.
 */
package sk.fenvitix.medusa.ui.adapter.model;

import android.database.Cursor;

import javax.inject.Inject;

import sk.fenvitix.medusa.database.connection.CDatabaseHelper;
import sk.fenvitix.sequoia.ui.adapter.model.CRowHolderBase;

public class CRowHolderOperation extends CRowHolderBase {
    /**
     * The address columns come from a table aliased alias_address, so the query must join under
     * that alias. Several selected columns (c_title_norm and the sine and cosine columns) are not
     * read by this class.
     */
    public static final String[] projectionBase = new String[]{"t_operation._id AS _id", //$NON-NLS-1$
            "t_operation.c_address AS c_address", //$NON-NLS-1$
            "t_operation.c_server_id AS c_server_id", //$NON-NLS-1$
            "t_operation.c_code AS c_code", //$NON-NLS-1$
            "t_operation.c_color_identity AS c_color_identity", //$NON-NLS-1$
            "t_operation.c_description AS c_description", //$NON-NLS-1$
            "t_operation.c_title AS c_title", //$NON-NLS-1$
            "t_operation.c_title_norm AS c_title_norm", //$NON-NLS-1$
            "t_operation.c_latitude AS c_latitude", //$NON-NLS-1$
            "t_operation.c_longitude AS c_longitude", //$NON-NLS-1$
            "t_operation.c_latitude_cos AS c_latitude_cos", //$NON-NLS-1$
            "t_operation.c_latitude_sin AS c_latitude_sin", //$NON-NLS-1$
            "t_operation.c_longitude_cos AS c_longitude_cos", //$NON-NLS-1$
            "t_operation.c_longitude_sin AS c_longitude_sin", //$NON-NLS-1$

            "alias_address.c_city AS c_city", //$NON-NLS-1$
            "alias_address.c_country AS c_country", //$NON-NLS-1$
            "alias_address.c_house_number AS c_house_number", //$NON-NLS-1$
            "alias_address.c_street AS c_street", //$NON-NLS-1$
            "alias_address.c_zip AS c_zip"}; //$NON-NLS-1$
    private static final String TAG = CRowHolderOperation.class.getSimpleName();

    /**
     * Private, so a subclass keeps its own separate flag.
     */
    private boolean isInitColumns = false;
    @Inject
    protected CDatabaseHelper mDbHelper;
    
    private int columnIndexAddressCity;
    private int columnIndexAddressCountry;
    private int columnIndexAddressHouseNumber;
    private int columnIndexAddressId;
    private int columnIndexAddressStreet;
    private int columnIndexAddressZip;

    private int columnIndexCode;

    private int columnIndexColorIdentity;

    private int columnIndexDescription;

    private int columnIndexId;

    private int columnIndexLatitude;

    private int columnIndexLongitude;

    private int columnIndexServerId;

    private int columnIndexTitle;

    public String valueAddressCity;
    public String valueAddressCountry;

    public String valueAddressHouseNumber;
    /**
     * Holds the operation's c_address column, which is selected from t_operation rather than from
     * the address table.
     */
    public Long valueAddressId;

    public String valueAddressStreet;
    public String valueAddressZip;
    public String valueCode;
    public String valueColorIdentity;
    public String valueDescription;
    public Long valueId;
    public double valueLatitude;
    public double valueLongitude;
    public Long valueServerId;
    public String valueTitle;

    public CRowHolderOperation() {
    }

    /**
     * The holder is reused across rows: each call overwrites every value field, so references to
     * earlier values are only valid until the next row is loaded.
     */
    @Override
    public void loadDataFromCursor(Cursor cursor) {
        if (cursor != null) {
            if (!this.isInitColumns) {
                // Dispatches dynamically; on a CRowHolderOperationDetail this runs the subclass
                // override, which also resolves this class's indexes through super.
                loadColumnIndexesFromCursor(cursor);
            }

            // getLong returns a primitive that is autoboxed, so the Long fields are never null
            // even when the column is.
            valueId = cursor.getLong(columnIndexId);
            valueAddressId = cursor.getLong(columnIndexAddressId);

            valueServerId = cursor.getLong(columnIndexServerId);

            valueCode = cursor.getString(columnIndexCode);
            valueColorIdentity = cursor.getString(columnIndexColorIdentity);
            valueTitle = cursor.getString(columnIndexTitle);
            valueDescription = cursor.getString(columnIndexDescription);
            valueAddressCity = cursor.getString(columnIndexAddressCity);
            valueAddressCountry = cursor.getString(columnIndexAddressCountry);
            valueAddressHouseNumber = cursor.getString(columnIndexAddressHouseNumber);
            valueAddressStreet = cursor.getString(columnIndexAddressStreet);
            valueAddressZip = cursor.getString(columnIndexAddressZip);

            // Latitude and longitude are read as raw doubles; the precomputed sine and cosine
            // columns are not used here.
            valueLatitude = cursor.getDouble(columnIndexLatitude);
            valueLongitude = cursor.getDouble(columnIndexLongitude);
        }
    }

    @Override
    public void loadColumnIndexesFromCursor(Cursor cursor) {
        if (cursor != null) {
            columnIndexId = cursor.getColumnIndex("_id");
            // The address id index points at the operation's own c_address column, not at an id
            // from alias_address.
            columnIndexAddressId = cursor.getColumnIndex("c_address");

            columnIndexServerId = cursor.getColumnIndex("c_server_id");

            columnIndexCode = cursor.getColumnIndex("c_code");
            columnIndexColorIdentity = cursor.getColumnIndex("c_color_identity");
            columnIndexTitle = cursor.getColumnIndex("c_title");
            columnIndexDescription = cursor.getColumnIndex("c_description");
            columnIndexAddressCity = cursor.getColumnIndex("c_city");
            columnIndexAddressCountry = cursor.getColumnIndex("c_country");
            columnIndexAddressHouseNumber = cursor.getColumnIndex("c_house_number");
            columnIndexAddressStreet = cursor.getColumnIndex("c_street");
            columnIndexAddressZip = cursor.getColumnIndex("c_zip");
            columnIndexLatitude = cursor.getColumnIndex("c_latitude");
            columnIndexLongitude = cursor.getColumnIndex("c_longitude");

            // Setting the flag last means a null cursor leaves it false, so the lookup is retried
            // on the next non-null cursor.
            this.isInitColumns = true;
        }
    }
}
