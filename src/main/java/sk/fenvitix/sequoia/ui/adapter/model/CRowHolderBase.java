/*
 * Lets an adapter read a row in two steps: column indexes once per cursor, then values for each
 * row.
 */
package sk.fenvitix.sequoia.ui.adapter.model;

import android.database.Cursor;

public abstract class CRowHolderBase {
    public abstract void loadColumnIndexesFromCursor(final Cursor cursor);

    public abstract void loadDataFromCursor(final Cursor cursor);
}
