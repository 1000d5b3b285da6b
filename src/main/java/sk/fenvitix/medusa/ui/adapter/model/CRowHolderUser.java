package sk.fenvitix.medusa.ui.adapter.model;

import android.database.Cursor;

import sk.fenvitix.sequoia.ui.adapter.model.CRowHolderBase;

/**
 * User row holder, used where we need only user's
 * email address
 * 
 */
public class CRowHolderUser extends CRowHolderBase
{
	/*
	 * Static constants
	 */

	/**
	 * Projection
	 */
	public static final String[] projection = {
		"t_user.c_email AS c_email"
	};

	/*
	 * Values indexes
	 */

	/**
	 * Email index
	 */
	public int columnIndexEmail;

	/*
	 * Values
	 */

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
		// Uses the index from loadColumnIndexesFromCursor, so that method must run first on a
		// cursor with the same projection.
		if (cursor != null)
		{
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
			// Gives -1 when the cursor lacks a "c_email" alias, and reading with that index then
			// fails.
			columnIndexEmail = cursor.getColumnIndex("c_email");
		}
	}
}
