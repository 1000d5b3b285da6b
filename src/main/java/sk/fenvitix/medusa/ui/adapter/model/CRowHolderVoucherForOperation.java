/*
 * Turns one cursor row into a COperationVoucher and its CVoucher through the row mapper registered
 * under "vouchers_for_operation_with_all" in CDatabaseHelper.tablesJoinedMap. The helper arrives
 * by injection, so init must run with an AActivityDefault context before rows are loaded. While
 * mDbHelper is null, loadDataFromCursor does nothing. No column indexes are used, which is why
 * loadColumnIndexesFromCursor is empty.
 */
package sk.fenvitix.medusa.ui.adapter.model;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.j256.ormlite.android.AndroidDatabaseResults;

import java.sql.SQLException;

import javax.inject.Inject;

import sk.fenvitix.medusa.database.connection.CDatabaseHelper;
import sk.fenvitix.medusa.model.domain.COperationVoucher;
import sk.fenvitix.medusa.model.domain.CVoucher;
import sk.fenvitix.medusa.ui.activity.AActivityDefault;
import sk.fenvitix.sequoia.ui.adapter.model.CRowHolderBase;

/**
 * Row holder for vouchers of an operation and related tables
 * 
 */
public class CRowHolderVoucherForOperation extends CRowHolderBase
{
	/*
	 * Static constants
	 */

	/**
	 * Log identifier
	 */
	private static final String TAG = CRowHolderVoucherForOperation.class.getSimpleName();

	/*
	 * Values
	 */
    public COperationVoucher mOperationVoucher;
	/**
	 * Voucher
	 */
	public CVoucher mVoucher;

	
	@Inject
	protected CDatabaseHelper mDbHelper;

	/**
	 * Constructor
	 */
	public CRowHolderVoucherForOperation()
	{
		super();
	}

	/*
	 * (non-Javadoc)
	 * @see sk.fenvitix.sequoia.ui.adapter.model.CRowHolderBase#loadDataFromCursor(android.database.Cursor)
	 */
	@Override
	public void loadDataFromCursor(Cursor cursor)
	{
		if ((cursor != null) && (mDbHelper != null))
		{
			try
			{
				AndroidDatabaseResults result = new AndroidDatabaseResults(cursor, null, false);
				// Both fields are cleared before mapping. If mapRow throws SQLException, the
				// holder then holds null for both rather than the previous row's objects.
				mOperationVoucher = null;
				mVoucher = null;
				mOperationVoucher = (COperationVoucher) mDbHelper.tablesJoinedMap.get("vouchers_for_operation_with_all").mapRow(result);
                // mVoucher is taken from the mapped operation voucher, so both fields describe the
                // same row.
                mVoucher = mOperationVoucher.getVoucher();
			}
			catch (SQLException ex)
			{
				Log.d(TAG, "Exception: " + ex.getMessage());
			}
		}

	}

	/*
	 * (non-Javadoc)
	 * @see sk.fenvitix.sequoia.ui.adapter.model.CRowHolderBase#loadColumnIndexesFromCursor(android.database.Cursor)
	 */
	@Override
	public void loadColumnIndexesFromCursor(Cursor cursor)
	{
	}

	/**
	 * Injects dependencies through the activity component; context has to be an activity
	 */
	public void init(Context context)
	{
		// Injection happens only once per holder. A context that is not an AActivityDefault fails
		// the cast with ClassCastException.
		if (mDbHelper == null)
			((AActivityDefault) context).getActivityComponent().inject(this);
	}
}
