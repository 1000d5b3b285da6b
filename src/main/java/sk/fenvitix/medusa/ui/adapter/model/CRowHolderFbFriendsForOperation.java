package sk.fenvitix.medusa.ui.adapter.model;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.j256.ormlite.android.AndroidDatabaseResults;

import java.sql.SQLException;

import javax.inject.Inject;

import sk.fenvitix.medusa.database.connection.CDatabaseHelper;
import sk.fenvitix.medusa.model.domain.CFbFriend;
import sk.fenvitix.medusa.model.domain.COperationFbFriend;
import sk.fenvitix.medusa.ui.activity.AActivityDefault;
import sk.fenvitix.sequoia.ui.adapter.model.CRowHolderBase;

/**
 * <b>Description:</b><br>
 * Row holder for a Facebook friend of an operation.
 */
public class CRowHolderFbFriendsForOperation extends CRowHolderBase
{
	/**
	 * Log tag
	 */
	private static final String TAG = CRowHolderFbFriendsForOperation.class.getSimpleName();

	/**
	 * The database helper
	 */
	@Inject
	protected CDatabaseHelper mDbHelper;

	/**
	 * Operation object
	 */
	public COperationFbFriend mOperationFbFriend;

	/**
	 * FB friend object
	 */
	public CFbFriend mFbFriend;

	/**
	 * Maps the row with the "fb_friends_for_operation_with_all" mapper and exposes its friend.
	 * Skipped while mDbHelper is not injected.
	 */
	@Override
	public void loadDataFromCursor(Cursor cursor)
	{
		if (cursor != null && mDbHelper != null)
		{
			try
			{
				AndroidDatabaseResults results = new AndroidDatabaseResults(cursor, null, false);
				// Not cleared beforehand, so after an exception mOperationFbFriend still holds the
				// previous row's value.
				mOperationFbFriend = (COperationFbFriend) mDbHelper.tablesJoinedMap.get("fb_friends_for_operation_with_all")
						.mapRow(results);
				// Throws NullPointerException if the mapper returned null.
				mFbFriend = mOperationFbFriend.getFbFriend();
			} catch (SQLException e)
			{
				// The failure is only logged; mFbFriend keeps its previous value.
				Log.d(TAG, "Exception: " + e.getMessage());
			}
		}
	}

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
		// Injects once; the context must be an AActivityDefault.
		if (mDbHelper == null)
		{
			((AActivityDefault) context).getActivityComponent().inject(this);
		}
	}
}
