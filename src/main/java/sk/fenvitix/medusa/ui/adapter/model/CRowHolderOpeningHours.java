/*
 * Maps one row of an opening-hours query onto public fields. The static projection names the
 * columns to select. loadDataFromCursor turns the current row's three day columns into EDays
 * values and its two date columns into java.sql.Date values. Column indexes are looked up on the
 * first row and reused for every later row, so an instance should only be fed cursors with the
 * same column layout.
 */
package sk.fenvitix.medusa.ui.adapter.model;

import android.database.Cursor;

import java.sql.Date;

import sk.fenvitix.medusa.model.domain.EDays;
import sk.fenvitix.sequoia.ui.adapter.model.CRowHolderBase;

public class CRowHolderOpeningHours extends CRowHolderBase {
    /**
     * Each alias matches a name looked up in loadColumnIndexesFromCursor; _id and c_o are selected
     * but this class does not read them.
     */
    public static final String[] projection = new String[]{"t_openning_hour._id AS _id", //$NON-NLS-1$
            "t_openning_hour.c_o AS c_o", //$NON-NLS-1$

            "t_openning_hour.c_day AS c_day", //$NON-NLS-1$

            "t_openning_hour.c_from_date AS c_from_date", //$NON-NLS-1$
            "t_openning_hour.c_to_date AS c_to_date", //$NON-NLS-1$

            "t_openning_hour.c_interval_day_from AS c_interval_day_from", //$NON-NLS-1$
            "t_openning_hour.c_interval_day_to AS c_interval_day_to",}; //$NON-NLS-1$

    /**
     * Set once the indexes are resolved; it is never reset, so the indexes from the first cursor
     * stay in use.
     */
    private boolean isInitColumns = false;

    public int columnIndexDay;
    public int columnIndexDayIntervalFrom;
    public int columnIndexDayIntervalTo;

    public int columnIndexFromDate;
    public int columnIndexToDate;

    public EDays valueDay;
    public EDays valueDayIntervalFrom;
    public EDays valueDayIntervalTo;

    public Date valueFromDate;
    public Date valueToDate;

    public CRowHolderOpeningHours() {
    }

    @Override
    public void loadDataFromCursor(Cursor cursor) {
        if (cursor != null) {
            if (!isInitColumns) {
                loadColumnIndexesFromCursor(cursor);
            }

            // All three day fields are parsed from the column's text value, so the stored form
            // must be one that EDays.parse accepts.
            valueDay = (EDays.parse(cursor.getString(columnIndexDay)));
            valueDayIntervalFrom = (EDays.parse(cursor.getString(columnIndexDayIntervalFrom)));
            valueDayIntervalTo = (EDays.parse(cursor.getString(columnIndexDayIntervalTo)));

            // Date(long) takes the stored number as milliseconds since the epoch, so the columns
            // must hold millisecond timestamps.
            valueToDate = (new Date(cursor.getLong(columnIndexToDate)));
            valueFromDate = (new Date(cursor.getLong(columnIndexFromDate)));
        }
    }

    @Override
    public void loadColumnIndexesFromCursor(Cursor cursor) {
        if (cursor != null) {
            // getColumnIndex returns -1 for a name the cursor lacks, so the query must use the
            // aliases from projection.
            columnIndexDay = cursor.getColumnIndex("c_day");
            columnIndexDayIntervalFrom = cursor.getColumnIndex("c_interval_day_from");
            columnIndexDayIntervalTo = cursor.getColumnIndex("c_interval_day_to");
            columnIndexFromDate = cursor.getColumnIndex("c_from_date");
            columnIndexToDate = cursor.getColumnIndex("c_to_date");
            this.isInitColumns = true;
        }
    }
}
