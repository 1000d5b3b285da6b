/*
 * ORMLite row holding contact details: a background picture, an address, a phone and an email. The
 * caller assigns its ID rather than having it generated, and DEFAULT_ID gives a fixed value for
 * it. Picture and address are foreign objects with auto-refresh and auto-create. Loading a contact
 * therefore also reads both of them, and creating one first inserts whichever of them has no ID
 * yet.
 */
package sk.fenvitix.medusa.model.domain;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

import sk.fenvitix.sequoia.database.ormlite.model.IHasLocalId;

@DatabaseTable(tableName = CContact.TABLE_NAME)
public class CContact implements IHasLocalId, Serializable
{
    /**
     * Default object ID.
     */
    public final static long DEFAULT_ID = 1;

    /**
     * Table name of {@link CContact}.
     */
    public final static String TABLE_NAME = "t_contact";

    /**
     * Both foreign columns are NOT NULL, so picture and address must be set before saving;
     * auto-create only inserts objects that are set but lack an ID.
     */
    public final static String COLUMN_PICTURE = "c_picture";

    public final static String COLUMN_ADDRESS = "c_address";

    /**
     * Phone and email are NOT NULL strings, so an unknown value has to be stored as text rather
     * than null.
     */
    public final static String COLUMN_PHONE = "c_phone";

    public final static String COLUMN_EMAIL = "c_email";

    /**
     * Default serial version UID.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Local database ID.
     */
    @DatabaseField(
        columnName = "_id",
        id = true,
        generatedId = false,
        useGetSet = true
    )
    private Long id;

    /**
     * Background picture.
     */
    @DatabaseField(
        columnName = COLUMN_PICTURE,
        foreign = true,
        useGetSet = true,
        foreignAutoRefresh = true,
        foreignAutoCreate = true,
        canBeNull = false
    )
    private CPicture picture;

    /**
     * Address
     */
    @DatabaseField(
        columnName = COLUMN_ADDRESS,
        foreign = true,
        useGetSet = true,
        foreignAutoRefresh = true,
        foreignAutoCreate = true,
        canBeNull = false
    )
    private CAddress address;

    /**
     * Phone.
     */
    @DatabaseField(
        columnName = COLUMN_PHONE,
        useGetSet = true,
        canBeNull = false
    )
    private String phone;

    /**
     * Email.
     */
    @DatabaseField(
        columnName = COLUMN_EMAIL,
        useGetSet = true,
        canBeNull = false
    )
    private String email;

    /**
     * @see IHasLocalId#getId()
     */
    @Override
    public Long getId()
    {
        // The ID must be set before create, because generatedId is false and ORMLite will not fill
        // it in.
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

    public CPicture getPicture()
    {
        return picture;
    }

    public void setPicture(CPicture picture)
    {
        this.picture = picture;
    }

    public CAddress getAddress()
    {
        return address;
    }

    public void setAddress(CAddress address)
    {
        this.address = address;
    }

    public String getPhone()
    {
        return phone;
    }

    public void setPhone(String phone)
    {
        this.phone = phone;
    }

    public String getEmail()
    {
        return email;
    }

    public void setEmail(String email)
    {
        this.email = email;
    }
}
