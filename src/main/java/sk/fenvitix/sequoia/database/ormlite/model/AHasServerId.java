package sk.fenvitix.sequoia.database.ormlite.model;

import com.j256.ormlite.field.DatabaseField;

/**
 * Base of the entities that also carry the identifier assigned by the server.
 */
public abstract class AHasServerId
extends
	AHasLocalId
implements
	IHasServerId
{
	/** The server identifier. */
	@DatabaseField(columnName = COLUMN_SERVER_ID, useGetSet = true)
	private Long serverId;

	/**
	 * With useGetSet on the field, ORMLite reads and writes the column through this getter and
	 * setter.
	 */
	@Override
	public Long getServerId()
	{
		return this.serverId;
	}

	@Override
	public void setServerId(Long serverId)
	{
		this.serverId = serverId;
	}

	@Override
	public String getServerIdColumnName()
	{
		return COLUMN_SERVER_ID;
	}
}
