/*
 * Abstract base for ORMLite entities that adds creation and update timestamps to the server ID
 * inherited from AHasServerId. Both dates are stored as epoch-millisecond longs in NOT NULL
 * columns with a schema default of 0. Subclasses map these columns into their own tables.
 */
package sk.fenvitix.medusa.model.domain;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.util.Date;

import sk.fenvitix.sequoia.database.ormlite.model.AHasServerId;

public abstract class ASynchEntity extends AHasServerId implements Serializable
{
    public final static String TABLE_NAME = "t_synch_entity";

    public final static String COLUMN_DATE_CREATED = "c_date_created";

    public final static String COLUMN_DATE_UPDATED = "c_date_updated";

    private static final long serialVersionUID = 1L;

    /**
     * With useGetSet, ORMLite reads and writes this column through getDateCreated and
     * setDateCreated, so any logic added to those accessors also runs on every load and save.
     */
    @DatabaseField(
        useGetSet = true,
        dataType = DataType.DATE_LONG,
        columnName = COLUMN_DATE_CREATED,
        defaultValue = "0",
        canBeNull = false
    )
    private Date dateCreated;

    @DatabaseField(
        useGetSet = true,
        dataType = DataType.DATE_LONG,
        columnName = COLUMN_DATE_UPDATED,
        defaultValue = "0",
        canBeNull = false
    )
    private Date dateUpdated;

    public Date getDateCreated()
    {
        return dateCreated;
    }

    public void setDateCreated(Date dateCreated)
    {
        this.dateCreated = dateCreated;
    }

    public Date getDateUpdated()
    {
        return dateUpdated;
    }

    public void setDateUpdated(Date dateUpdated)
    {
        this.dateUpdated = dateUpdated;
    }
}
