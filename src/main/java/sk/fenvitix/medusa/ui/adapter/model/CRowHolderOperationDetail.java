/*
 * Extends the operation row holder with contact data and the names of the logo and picture.
 * projectionBaseWithDetail feeds a single query that fills both levels. Each load reads the base
 * fields first and then the detail fields from the same row, using indexes resolved once.
 */
package sk.fenvitix.medusa.ui.adapter.model;

import android.database.Cursor;

import sk.fenvitix.medusa.utils.CUtils;

public class CRowHolderOperationDetail extends CRowHolderOperation {
    /**
     * alias_logo and alias_picture must be joined under these aliases; the underscore-free names
     * such as alias_logoc_name are the exact strings looked up later.
     */
    public static final String[] projectionDetail = new String[]{"t_operation.c_logo AS c_logo", //$NON-NLS-1$
            "t_operation.c_picture AS c_picture", //$NON-NLS-1$
            "t_operation.c_email AS c_email", //$NON-NLS-1$
            "t_operation.c_phone AS c_phone", //$NON-NLS-1$
            "t_operation.c_web AS c_web", //$NON-NLS-1$
            "alias_logo.c_name AS alias_logoc_name", //$NON-NLS-1$
            "alias_picture.c_name AS alias_picturec_name"}; //$NON-NLS-1$
    /**
     * Built from both projection arrays, so one query returns every column either class reads.
     */
    public static final String[] projectionBaseWithDetail = CUtils.concat(CRowHolderOperation.projectionBase, projectionDetail);

    private static final String TAG = CRowHolderOperationDetail.class.getSimpleName();

    private int columnIndexEmail;
    private int columnIndexLogoId;
    private int columnIndexLogoName;
    private int columnIndexPhone;
    private int columnIndexPictureId;
    private int columnIndexPictureName;
    private int columnIndexWeb;

    public String valueEmail;

    public Long valueLogoId;
    public String valueLogoName;

    public String valuePhone;

    public Long valuePictureId;
    public String valuePictureName;
    public String valueWeb;

    /**
     * Separate from the parent's private flag of the same name; both end up true after the first
     * lookup.
     */
    private boolean isInitColumns = false;

    public CRowHolderOperationDetail() {
    }

    @Override
    public void loadDataFromCursor(Cursor cursor) {
        // On the first row, the parent's check calls the overridden lookup, which resolves both
        // base and detail indexes. Trace: parent flag false → this class's
        // loadColumnIndexesFromCursor → super lookup sets the parent flag → detail lookup sets
        // this flag. So the check below is already false.
        super.loadDataFromCursor(cursor);

        if (cursor != null) {
            if (!this.isInitColumns) {
                loadColumnIndexesFromCursor(cursor);
            }

            // Logo and picture ids come from the operation's own c_logo and c_picture columns,
            // while their names come from the joined aliases.
            valueLogoId = cursor.getLong(columnIndexLogoId);
            valuePictureId = cursor.getLong(columnIndexPictureId);
            valueEmail = cursor.getString(columnIndexEmail);
            valuePhone = cursor.getString(columnIndexPhone);
            valueWeb = cursor.getString(columnIndexWeb);
            valueLogoName = cursor.getString(columnIndexLogoName);
            valuePictureName = cursor.getString(columnIndexPictureName);
        }
    }

    @Override
    public void loadColumnIndexesFromCursor(Cursor cursor) {
        // Runs the base lookup first so both sets of indexes come from the same cursor.
        super.loadColumnIndexesFromCursor(cursor);

        if (cursor != null) {
            columnIndexLogoId = cursor.getColumnIndex("c_logo");
            columnIndexPictureId = cursor.getColumnIndex("c_picture");
            columnIndexPhone = cursor.getColumnIndex("c_phone");
            columnIndexEmail = cursor.getColumnIndex("c_email");
            columnIndexWeb = cursor.getColumnIndex("c_web");
            columnIndexLogoName = cursor.getColumnIndex("alias_logoc_name");
            columnIndexPictureName = cursor.getColumnIndex("alias_picturec_name");

            this.isInitColumns = true;
        }
    }
}
