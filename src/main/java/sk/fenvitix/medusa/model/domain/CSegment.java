package sk.fenvitix.medusa.model.domain;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

import sk.fenvitix.sequoia.database.ormlite.model.AHasServerId;

/**
 * Segment row keyed by server id; the user reference is optional and is not auto-refreshed.
 */
@DatabaseTable (tableName = CSegment.TABLE_NAME)
public class CSegment extends AHasServerId implements Serializable
{

	public static final String TABLE_NAME = "t_segment";

	public static final String COLUMN_USER = "c_user";
	
	private static final long serialVersionUID = 1L;

	 /** The user. */
    @DatabaseField(columnName = COLUMN_USER, canBeNull = true, useGetSet = true, foreign = true)
	private CUser user;

    /**
	 * Gets the user.
	 *
	 * @return the user
	 */
	public CUser getUser() {
		return user;
	}
	/**
	 * Sets the user.
	 *
	 * @param user the new user
	 */
	public void setUser(CUser user) {
		this.user = user;
	}
	
}
