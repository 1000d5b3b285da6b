package sk.fenvitix.sequoia.database.ormlite.model;

import android.provider.BaseColumns;

import java.io.Serializable;

/**
 * The local key uses the BaseColumns _ID name, so it matches Android APIs that expect that column.
 */
public interface IHasLocalId
extends
	BaseColumns, Serializable
{
	/** The identifier. */
	public static final String COLUMN_ID = _ID;

	/** Serial version UID. */
	public static final long serialVersionUID = 1L;

	/**
	 * Returns the identifier
	 */
	public Long getId();

	/**
	 * Sets the identifier to the object
	 * 
	 * @param id
	 */
	public void setId(Long id);
}
