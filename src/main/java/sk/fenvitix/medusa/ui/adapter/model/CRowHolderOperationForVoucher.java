/*
 * Loads operation rows listed for a voucher into a single object graph, with a voucher referencing
 * an operation that references its address. The graph is created and linked in the constructor and
 * reused for every row. loadDataFromCursor resolves column indexes once, on its first call, and
 * then overwrites the operation and address fields in place. Holding on to these objects across
 * rows therefore shows the data of whichever row was loaded last.
 */
package sk.fenvitix.medusa.ui.adapter.model;

import android.database.Cursor;

import sk.fenvitix.medusa.model.domain.CAddress;
import sk.fenvitix.medusa.model.domain.COperation;
import sk.fenvitix.medusa.model.domain.COperationVoucher;
import sk.fenvitix.sequoia.ui.adapter.model.CRowHolderBase;

public class CRowHolderOperationForVoucher extends CRowHolderBase {
    private final static String TAG = CRowHolderOperationForVoucher.class.getSimpleName();
    /**
     * Keeps the operation aliases distinct from same-named columns of other joined tables; lookups
     * add it to the base column name.
     */
    private static final String PROJECTION_PREFIX = "op_vo_";
    /**
     * _id comes from t_operation_voucher. Operation columns are prefixed with op_vo_, and the
     * address columns from t_address are unprefixed.
     */
    public static final String[] projection =
            new String[]{
                    "t_operation_voucher._id AS _id", //$NON-NLS-1$
                    "t_operation.c_title AS op_vo_c_title", //$NON-NLS-1$
                    "t_operation.c_description AS op_vo_c_description", //$NON-NLS-1$
                    "t_operation.c_server_id AS op_vo_c_server_id", //$NON-NLS-1$
                    "t_operation.c_color_identity AS op_vo_c_color_identity", //$NON-NLS-1$
                    "t_operation.c_latitude AS op_vo_c_latitude", //$NON-NLS-1$
                    "t_operation.c_longitude AS op_vo_c_longitude", //$NON-NLS-1$
                    "t_address.c_city AS c_city", //$NON-NLS-1$
                    "t_address.c_country AS c_country", //$NON-NLS-1$
                    "t_address.c_house_number AS c_house_number", //$NON-NLS-1$
                    "t_address.c_street AS c_street", //$NON-NLS-1$
                    "t_address.c_zip AS c_zip"};


    /**
     * The single voucher, operation and address instances this holder fills; they are never
     * replaced.
     */
    public final COperationVoucher mOperationVoucher;
    public final COperation mOperation;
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

    /**
     * Linking once here means per-row setters reach the voucher through the existing references.
     */
    public CRowHolderOperationForVoucher() {
        mAddress = new CAddress();
        mOperation = new COperation();
        mOperationVoucher = new COperationVoucher();
        mOperation.setAddress(mAddress);
        mOperationVoucher.setOperation(mOperation);
    }

    @Override
    public void loadDataFromCursor(Cursor cursor) {
        if (cursor != null) {
            if (!isInitColumns) {
                loadColumnIndexesFromCursor(cursor);
            }

            // The voucher object receives no values from the row; only the operation and the
            // address are updated.
            mOperation.setTitle(cursor.getString(mColumnIndexOperationTitle));
            mOperation.setDescription(cursor.getString(mColumnIndexOperationDescription));
            mOperation.setServerId(cursor.getLong(mColumnIndexOperationServerId));
            mOperation.setColorIdentity(cursor.getString(mColumnIndexOperationColorIdentity));
            mOperation.setLatitudeOnly(cursor.getDouble(mColumnIndexOperationLatitude));
            mOperation.setLongitudeOnly(cursor.getDouble(mColumnIndexOperationLongitude));

            // Writes into the address instance that the constructor attached to mOperation.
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
            // For example, "op_vo_" + "c_description" gives "op_vo_c_description", which must
            // match its alias in projection.
            mColumnIndexOperationTitle = cursor.getColumnIndex(PROJECTION_PREFIX + "c_title");
            mColumnIndexOperationDescription = cursor.getColumnIndex(PROJECTION_PREFIX + "c_description");
            mColumnIndexOperationServerId = cursor.getColumnIndex(PROJECTION_PREFIX + "c_server_id");
            mColumnIndexOperationColorIdentity = cursor.getColumnIndex(PROJECTION_PREFIX + "c_color_identity");
            mColumnIndexOperationLatitude = cursor.getColumnIndex(PROJECTION_PREFIX + "c_latitude");
            mColumnIndexOperationLongitude = cursor.getColumnIndex(PROJECTION_PREFIX + "c_longitude");

            // Looked up by bare names, since the address aliases carry no prefix.
            mColumnIndexAddressCity = cursor.getColumnIndex("c_city");
            mColumnIndexAddressCountry = cursor.getColumnIndex("c_country");
            mColumnIndexAddressHouseNumber = cursor.getColumnIndex("c_house_number");
            mColumnIndexAddressStreet = cursor.getColumnIndex("c_street");
            mColumnIndexAddressZip = cursor.getColumnIndex("c_zip");

            // Stays false after a null cursor, so indexes are resolved from the first real one.
            this.isInitColumns = true;
        }
    }
}
