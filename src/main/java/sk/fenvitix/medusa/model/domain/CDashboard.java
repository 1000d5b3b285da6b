/*
 * ORMLite row holding one nullable Long per dashboard section: menu, vouchers, offers, operations,
 * events, tours, points, badges, messages and operation map. The ID is not generated, and
 * DEFAULT_ID supplies a fixed value for it. Unlike CContact, these columns are plain numbers
 * rather than foreign objects. ORMLite does no extra reads or automatic inserts for them, and
 * nothing here checks that a stored value refers to an existing row.
 */
package sk.fenvitix.medusa.model.domain;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

import sk.fenvitix.sequoia.database.ormlite.model.IHasLocalId;

@DatabaseTable(tableName = CDashboard.TABLE_NAME)
public class CDashboard implements IHasLocalId, Serializable
{
    /**
     * Default object ID.
     */
    public final static Long DEFAULT_ID = 111l;

    /**
     * Name of table of {@link CDashboard} object.
     */
    public final static String TABLE_NAME = "t_dashboard";

    /**
     * Each constant names exactly one column and is used by exactly one field annotation below.
     */
    public final static String COLUMN_PICTURE_MENU = "c_picture_menu";

    public final static String COLUMN_PICTURE_VOUCHERS = "c_picture_vouchers";

    public final static String COLUMN_PICTURE_OFFERS = "c_picture_offers";

    public final static String COLUMN_PICTURE_OPERATIONS = "c_picture_operations";

    public final static String COLUMN_PICTURE_EVENTS = "c_picture_events";

    public final static String COLUMN_PICTURE_TOURS = "c_picture_tours";

    public final static String COLUMN_PICTURE_POINTS = "c_picture_points";

    public final static String COLUMN_PICTURE_BADGES = "c_picture_badges";

    public final static String COLUMN_PICTURE_MESSAGES = "c_picture_messages";

    public final static String COLUMN_PICTURE_OPERATION_MAP = "c_picture_operation_map";

    /**
     * Serial version UID.
     */
    private static final long serialVersionUID = 1L;

    /**
     * DEFAULT_ID is a boxed Long, so it can go straight to setId. The ID must be set before
     * create, since ORMLite will not generate it.
     */
    @DatabaseField(
        columnName = "_id",
        id = true,
        generatedId = false,
        useGetSet = true
    )
    private Long id;

    /**
     * Nullable: a null is stored as SQL NULL and read back as null, not as 0.
     */
    @DatabaseField(
        columnName = COLUMN_PICTURE_MENU,
        useGetSet = true,
        canBeNull = true
    )
    private Long pictureMenu;

    @DatabaseField(
        columnName = COLUMN_PICTURE_VOUCHERS,
        useGetSet = true,
        canBeNull = true
    )
    private Long pictureVouchers;

    @DatabaseField(
        columnName = COLUMN_PICTURE_OFFERS,
        useGetSet = true,
        canBeNull = true
    )
    private Long pictureOffers;

    @DatabaseField(
        columnName = COLUMN_PICTURE_OPERATIONS,
        useGetSet = true,
        canBeNull = true
    )
    private Long pictureOperations;

    @DatabaseField(
        columnName = COLUMN_PICTURE_EVENTS,
        useGetSet = true,
        canBeNull = true
    )
    private Long pictureEvents;

    @DatabaseField(
        columnName = COLUMN_PICTURE_TOURS,
        useGetSet = true,
        canBeNull = true
    )
    private Long pictureTours;

    @DatabaseField(
        columnName = COLUMN_PICTURE_MESSAGES,
        useGetSet = true,
        canBeNull = true
    )
    private Long pictureMessages;

    @DatabaseField(
        columnName = COLUMN_PICTURE_POINTS,
        useGetSet = true,
        canBeNull = true
    )
    private Long picturePoints;

    @DatabaseField(
        columnName = COLUMN_PICTURE_BADGES,
        useGetSet = true,
        canBeNull = true
    )
    private Long pictureBadges;

    /**
     * Like the others, ORMLite accesses this through its getter and setter, so the accessors below
     * run on every load and save.
     */
    @DatabaseField(
        columnName = COLUMN_PICTURE_OPERATION_MAP,
        useGetSet = true,
        canBeNull = true
    )
    private Long pictureOperationMap;

    /**
     * @see IHasLocalId#getId()
     */
    @Override
    public Long getId()
    {
        // ORMLite reads this as the row key; it stays null until set, since no value is generated.
        return id;
    }

    /**
     * @see IHasLocalId#setId(java.lang.Long)
     */
    @Override
    public void setId(Long id)
    {
        this.id = id;
    }

    /**
     * Returns a boxed Long that is null when nothing was stored, so assigning it to a primitive
     * long throws NullPointerException.
     */
    public Long getPictureMenu()
    {
        return pictureMenu;
    }

    /**
     * Accepts null, which clears the stored value on the next update.
     */
    public void setPictureMenu(Long pictureMenu)
    {
        this.pictureMenu = pictureMenu;
    }

    public Long getPictureVouchers()
    {
        return pictureVouchers;
    }

    public void setPictureVouchers(Long pictureVouchers)
    {
        this.pictureVouchers = pictureVouchers;
    }

    public Long getPictureOffers()
    {
        return pictureOffers;
    }

    public void setPictureOffers(Long pictureOffers)
    {
        this.pictureOffers = pictureOffers;
    }

    public Long getPictureOperations()
    {
        return pictureOperations;
    }

    public void setPictureOperations(Long pictureOperations)
    {
        this.pictureOperations = pictureOperations;
    }

    public Long getPictureEvents()
    {
        return pictureEvents;
    }

    public void setPictureEvents(Long pictureEvents)
    {
        this.pictureEvents = pictureEvents;
    }

    public Long getPictureOperationMap()
    {
        return pictureOperationMap;
    }

    public void setPictureOperationMap(Long pictureOperationMap)
    {
        this.pictureOperationMap = pictureOperationMap;
    }

    public Long getPictureTours()
    {
        return pictureTours;
    }

    public void setPictureTours(Long pictureTours)
    {
        this.pictureTours = pictureTours;
    }

    public Long getPictureBadges()
    {
        return pictureBadges;
    }

    public void setPictureBadges(Long pictureBadges)
    {
        this.pictureBadges = pictureBadges;
    }

    public Long getPictureMessages()
    {
        return pictureMessages;
    }

    public void setPictureMessages(Long pictureMessages)
    {
        this.pictureMessages = pictureMessages;
    }

    public Long getPicturePoints()
    {
        return picturePoints;
    }

    public void setPicturePoints(Long picturePoints)
    {
        this.picturePoints = picturePoints;
    }
}
