package sk.fenvitix.sequoia.database.ormlite.model;

/**
 * Adds an identifier assigned by a server, looked up through the column named by
 * getServerIdColumnName.
 */
public interface IHasServerId
extends
	IHasLocalId
{
	/** The server identifier. */
	public static final String COLUMN_SERVER_ID = "c_server_id";

	/**
	 * Returns the server identifier
	 */
	public abstract Long getServerId();

	/**
	 * Sets the server identifier to the object
	 * 
	 * @param serverId
	 */
	public abstract void setServerId(Long serverId);

	/**
	 * Returns the server identifier column name
	 */
	public abstract String getServerIdColumnName();

}
