/*
 * Copies a Facebook friend row into plain value fields and into a CFbFriend that is created on the
 * first load and refilled for each later row. Columns are found by the aliases in projection, so
 * their order in the query does not matter, but loadColumnIndexesFromCursor must run before
 * loadDataFromCursor, which never looks up indexes itself.
 */
package sk.fenvitix.medusa.ui.adapter.model;

import android.database.Cursor;

import sk.fenvitix.medusa.model.domain.CFbFriend;
import sk.fenvitix.sequoia.ui.adapter.model.CRowHolderBase;

/**
 * <b>Description:</b><br>
 * Row holder for a Facebook friend.
 */
public class CRowHolderFbFriends extends CRowHolderBase
{
	// Data
	public CFbFriend mFbFriend;
	
	public Long   valueId;
	public Long   valueServerId;
	public String valueFbId;
	public String valueName;
	public String valueEmail;
	public String valueNumber;
	
	/**
	 * These stay 0 until loadColumnIndexesFromCursor sets them; a name the cursor lacks gives -1.
	 */
	public int columnIndexId;
	public int columnIndexServerId;
	public int columnIndexFbId;
	public int columnIndexName;
	public int columnIndexEmail;
	public int columnIndexNumber;
	
	/**
	 * Log tag.
	 */
	private static final String TAG = "CRowHolderFbFriends";
	/**
	 * SQL query projection.
	 */
	public static final String[] projection = {"t_fb_friend._id AS _id",
	                                           "t_fb_friend.c_server_id AS c_server_id",
	                                           "t_fb_friend.c_fb_id AS c_fb_id",
	                                           "t_fb_friend.c_email AS c_email",
	                                           "t_fb_friend.c_name AS c_name",
	                                           "t_fb_friend.c_number AS c_number"
			   };
	
	@Override
	public void loadDataFromCursor(Cursor cursor)
	{
		// check if cursor exists
		if (cursor != null)
		{
			// getLong results are boxed, so valueId and valueServerId are never null after a load.
			valueId           = cursor.getLong(columnIndexId);
			valueServerId     = cursor.getLong(columnIndexServerId);
			valueFbId         = cursor.getString(columnIndexFbId);
			valueName         = cursor.getString(columnIndexName);
			valueEmail        = cursor.getString(columnIndexEmail);
			valueNumber       = cursor.getString(columnIndexNumber);
			
			// The same CFbFriend is reused, so a reference kept from an earlier row shows the
			// latest row's values.
			if (mFbFriend == null)
				mFbFriend = new CFbFriend();
			
			mFbFriend.setId(valueId);
			mFbFriend.setServerId(valueServerId);
			mFbFriend.setFbId(valueFbId);
			mFbFriend.setName(valueName);
			mFbFriend.setEmail(valueEmail);
			mFbFriend.setNumber(valueNumber);
		}
	}
	
	@Override
	public void loadColumnIndexesFromCursor(Cursor cursor)
	{
		if (cursor != null)
		{
			columnIndexId           = cursor.getColumnIndex("_id");
			columnIndexServerId     = cursor.getColumnIndex("c_server_id");
			columnIndexFbId         = cursor.getColumnIndex("c_fb_id");
			columnIndexName         = cursor.getColumnIndex("c_name");
			columnIndexEmail        = cursor.getColumnIndex("c_email");
			columnIndexNumber       = cursor.getColumnIndex("c_number");
		}
	}
}
