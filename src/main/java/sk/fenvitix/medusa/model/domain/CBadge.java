/*
 * ORMLite row for a badge owned by a user, with a picture, an optional title and description, and
 * an achievement flag with an optional date. Through ASynchEntity it also carries a server ID and
 * creation and update timestamps. User and picture are foreign references stored by ID, but only
 * the picture is refreshed automatically. A loaded badge therefore has a fully read CPicture,
 * while its CUser holds only its ID until it is refreshed.
 */
package sk.fenvitix.medusa.model.domain;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.Date;

@DatabaseTable(tableName = CBadge.TABLE_NAME)
public class CBadge extends ASynchEntity implements Serializable
{
    /**
     * Name of table of {@link CBadge} object.
     */
    public final static String TABLE_NAME = "t_badge";

    public final static String COLUMN_USER = "c_user";

    public final static String COLUMN_PICTURE = "c_picture";

    public final static String COLUMN_TITLE = "c_title";

    public final static String COLUMN_DESCRIPTION = "c_description";

    public final static String COLUMN_ACHIEVED = "c_achieved";

    public final static String COLUMN_ACHIEVED_DATE = "c_achieved_date";

    /**
     * Serial version UID.
     */
    private static final long serialVersionUID = 1L;

    /**
     * There is no foreignAutoRefresh here, so reading a badge does not query the user table. The
     * user must already have an ID when the badge is saved, because this column cannot be null.
     */
    @DatabaseField(
        columnName = COLUMN_USER,
        foreign = true,
        useGetSet = true,
        canBeNull = false
    )
    private CUser user;

    @DatabaseField(
        columnName = COLUMN_PICTURE,
        canBeNull = false,
        foreign = true,
        useGetSet = true,
        foreignAutoRefresh = true
    )
    private CPicture picture;

    @DatabaseField(
        columnName = COLUMN_TITLE,
        useGetSet = true,
        canBeNull = true
    )
    private String title;

    @DatabaseField(
        columnName = COLUMN_DESCRIPTION,
        useGetSet = true,
        canBeNull = true
    )
    private String description;

    /**
     * Nothing here ties this date to the achieved flag; either one can be set without the other.
     */
    @DatabaseField(
        columnName = COLUMN_ACHIEVED_DATE,
        dataType = DataType.DATE_LONG,
        useGetSet = true,
        canBeNull = true
    )
    private Date achievedDate;

    /**
     * NOT NULL with a schema default of false. getAchieved returns the boxed value, which can be
     * null on an object built in code, so unboxing it directly can throw.
     */
    @DatabaseField(
        columnName = COLUMN_ACHIEVED,
        useGetSet = true,
        canBeNull = false,
        defaultValue = "false"
    )
    private Boolean achieved;

    public Boolean getAchieved()
    {
        return achieved;
    }

    public CUser getUser()
    {
        return user;
    }

    public void setUser(CUser user)
    {
        this.user = user;
    }

    public void setAchieved(Boolean achieved)
    {
        this.achieved = achieved;
    }

    public Date getAchievedDate()
    {
        return achievedDate;
    }

    public void setAchievedDate(Date achievedDate)
    {
        this.achievedDate = achievedDate;
    }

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
    }

    public CPicture getPicture()
    {
        return picture;
    }

    public void setPicture(CPicture picture)
    {
        this.picture = picture;
    }
}
