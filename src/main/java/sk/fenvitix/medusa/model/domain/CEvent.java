/*
 * ORMLite row for an event with a title, a derived normalized title, a picture ID, a description
 * and three timestamps: valid-from, valid-to and last synchronization. It extends AHasServerId
 * directly, so unlike the ASynchEntity classes it has no created or updated dates. Setting the
 * title always recomputes titleNorm from it through CUtils.removeDiacriticsText. Because ORMLite
 * uses the setters when loading, the normalized value is recomputed each time a row is read.
 */
package sk.fenvitix.medusa.model.domain;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.Date;

import sk.fenvitix.medusa.utils.CUtils;
import sk.fenvitix.sequoia.database.ormlite.model.AHasServerId;

@DatabaseTable(tableName = CEvent.TABLE_NAME)
public class CEvent extends AHasServerId implements Serializable
{
    /**
     * Name of table of {@link CEvent} object.
     */
    public final static String TABLE_NAME = "t_event";

    public final static String COLUMN_TITLE = "c_title";

    /**
     * The normalized title has its own column, so queries can match against it directly.
     */
    public final static String COLUMN_TITLE_NORM = "c_title_norm";

    public final static String COLUMN_PICTURE_ID = "c_picture_id";

    public final static String COLUMN_DESCRIPTION = "c_description";

    public final static String COLUMN_DATE_VALID_TO = "c_date_valid_to";

    public final static String COLUMN_DATE_VALID_FROM = "c_date_valid_from";

    public final static String COLUMN_DATE_LAST_SYNCH = "c_date_last_synch";

    /**
     * Serial version UID.
     */
    private static final long serialVersionUID = 1L;

    @DatabaseField(
        columnName = COLUMN_TITLE,
        useGetSet = true,
        canBeNull = true
    )
    private String title;

    @DatabaseField(
        columnName = COLUMN_TITLE_NORM,
        useGetSet = true,
        canBeNull = true
    )
    private String titleNorm;

    /**
     * The c_picture_id column is read and written through getPhotoId and setPhotoId; null means no
     * picture ID is stored.
     */
    @DatabaseField(
        columnName = COLUMN_PICTURE_ID,
        useGetSet = true,
        canBeNull = true
    )
    private Long photoId;

    @DatabaseField(
        columnName = COLUMN_DESCRIPTION,
        useGetSet = true,
        canBeNull = true
    )
    private String description;

    /**
     * All three dates are NOT NULL epoch-millisecond longs with a schema default of 0.
     */
    @DatabaseField(
        columnName = COLUMN_DATE_VALID_FROM,
        dataType = DataType.DATE_LONG,
        useGetSet = true,
        defaultValue = "0",
        canBeNull = false
    )
    private Date dateValidFrom;

    @DatabaseField(
        columnName = COLUMN_DATE_VALID_TO,
        dataType = DataType.DATE_LONG,
        useGetSet = true,
        defaultValue = "0",
        canBeNull = false
    )
    private Date dateValidTo;

    @DatabaseField(
        columnName = COLUMN_DATE_LAST_SYNCH,
        dataType = DataType.DATE_LONG,
        useGetSet = true,
        defaultValue = "0",
        canBeNull = false
    )
    private Date dateLastSynch;

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;

        // Keeps titleNorm derived from the new title, including when ORMLite calls this setter on
        // load.
        setTitleNorm(title);
    }

    public String getTitleNorm()
    {
        return titleNorm;
    }

    /**
     * The argument is treated as a raw title: the stored value is its diacritics-removed form, not
     * the argument itself. Passing in the stored normalized value normalizes it a second time.
     */
    public void setTitleNorm(String title)
    {
        this.titleNorm = CUtils.removeDiacriticsText(title);
    }

    public Date getDateValidTo()
    {
        return dateValidTo;
    }

    public void setDateValidTo(Date dateValidTo)
    {
        this.dateValidTo = dateValidTo;
    }

    public Date getDateValidFrom()
    {
        return dateValidFrom;
    }

    public void setDateValidFrom(Date dateValidFrom)
    {
        this.dateValidFrom = dateValidFrom;
    }

    public Date getDateLastSynch()
    {
        return dateLastSynch;
    }

    public void setDateLastSynch(Date dateLastSynch)
    {
        this.dateLastSynch = dateLastSynch;
    }

    public Long getPhotoId()
    {
        return photoId;
    }

    public void setPhotoId(Long photoId)
    {
        this.photoId = photoId;
    }
}
