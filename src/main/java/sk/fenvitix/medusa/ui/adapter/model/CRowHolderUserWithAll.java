package sk.fenvitix.medusa.ui.adapter.model;

import android.database.Cursor;

import sk.fenvitix.sequoia.ui.adapter.model.CRowHolderBase;

/**
 * User row holder with all user columns in projection, reading internal ID,
 * server ID and email address
 * 
 */
public class CRowHolderUserWithAll extends CRowHolderBase
{
	/*
	 * Static constants
	 */

	/**
	 * Projection
	 */
	public static final String[] projection = {
		"t_user._id AS _id",
        "t_user.c_server_id AS c_server_id",
        "t_user.c_title AS c_title",
        "t_user.c_name AS c_name",
        "t_user.c_surname AS c_surname",
        "t_user.c_phone AS c_phone",
        "t_user.c_gender AS c_gender",
        "t_user.c_email AS c_email",
        "t_user.c_address AS c_address",
        "t_user.c_medusa_account AS c_medusa_account"

	};

	/*
	 * Values indexes
	 */
    /**
     * Internal ID index
     */
    public int columnIndexId;

    /**
     * Server ID index
     */
	public int columnIndexServerId;

	/**
	 * Email index
	 */
	public int columnIndexEmail;

	/*
	 * Values
	 */
    /**
     * Internal ID
     */
    public long valueId;

    /**
     * Server ID
     */
	public long valueServerId;

	/**
	 * Email of the user
	 */
	public String valueEmail;

	/*
	 * (non-Javadoc)
	 * @see sk.fenvitix.sequoia.ui.adapter.model.CRowHolderBase#loadDataFromCursor(android.database.Cursor)
	 */
	@Override
	public void loadDataFromCursor(Cursor cursor)
	{
		// Only id, server id and email are read, even though the projection also selects name,
		// phone, address and other columns.
		if (cursor != null)
		{
			// Both ids are read as primitive longs, so a NULL column comes back as 0 and is not
			// told apart.
			valueId = cursor.getLong(columnIndexId);
			valueServerId = cursor.getLong(columnIndexServerId);
			valueEmail = cursor.getString(columnIndexEmail);
		}
	}

	/*
	 * (non-Javadoc)
	 * @see sk.fenvitix.sequoia.ui.adapter.model.CRowHolderBase#loadColumnIndexesFromCursor(android.database.Cursor)
	 */
	@Override
	public void loadColumnIndexesFromCursor(Cursor cursor)
	{
		if (cursor != null)
		{
			// The names match the aliases in the projection, so the column order there does not
			// matter.
			columnIndexId = cursor.getColumnIndex("_id");
			columnIndexServerId = cursor.getColumnIndex("c_server_id");
			columnIndexEmail = cursor.getColumnIndex("c_email");
		}
	}
}
