package sk.fenvitix.medusa.model.domain;

import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

import sk.fenvitix.sequoia.database.ormlite.model.AHasServerId;

/**
 * The table {@link CUser}.
 */
@DatabaseTable(tableName = CUser.TABLE_NAME)
public class CUser extends AHasServerId implements Serializable
{

    /**
     * The table name.
     */
    public static final String TABLE_NAME = "t_user";

    /**
     * The column c_medusa_account name.
     */
    public static final String COLUMN_MEDUSA_ACCOUNT = "c_medusa_account";

    /**
     * The column c_address name.
     */
    public static final String COLUMN_ADDRESS = "c_address";

    /**
     * The column c_gender name.
     */
    public static final String COLUMN_GENDER = "c_gender";

    /**
     * The column c_name name.
     */
    public static final String COLUMN_NAME = "c_name";

    /**
     * The column c_surname name.
     */
    public static final String COLUMN_SURNAME = "c_surname";

    /**
     * The column c_title name.
     */
    public static final String COLUMN_TITLE = "c_title";

    /**
     * The column c_phone name.
     */
    public static final String COLUMN_PHONE = "c_phone";

    /**
     * The column c_email name.
     */
    public static final String COLUMN_EMAIL = "c_email";

    /**
     * The column c_password name.
     */
    public static final String COLUMN_PASSWORD = "c_password";

    /**
     * The column c_badges name.
     */
    public static final String COLUMN_BADGES = "c_badges";

    /**
     * The column c_friends name.
     */
    public static final String COLUMN_FRIENDS = "c_friends";

    /**
     * The column c_offers name.
     */
    public static final String COLUMN_OFFERS = "c_offers";

    /**
     * The column c_segments name.
     */
    public static final String COLUMN_SEGMENTS = "c_segments";

    /**
     * The column c_tours_started name.
     */
    public static final String COLUMN_TOURS = "c_tours_started";

    private static final long serialVersionUID = 1L;

    /**
     * Optional link; deleting the referenced account row cascades and removes this user row as
     * well.
     */
    @DatabaseField(columnName = CUser.COLUMN_MEDUSA_ACCOUNT, canBeNull = true, foreign = true, foreignAutoRefresh = true, useGetSet = true,
            columnDefinition = "integer references t_medusa_account(_id) on delete cascade")
    private CMedusaAccount medusaAccount;

    /**
     * Required and auto-refreshed on load, but unlike the account link it carries no cascade
     * clause, so deleting an address is not handled by this column definition.
     */
    @DatabaseField(columnName = CUser.COLUMN_ADDRESS, canBeNull = false, foreign = true, foreignAutoRefresh = true, useGetSet = true)
    private CAddress address;

    /**
     * Stored by enum constant name, so renaming an EGender constant makes existing rows
     * unreadable.
     */
    @DatabaseField(columnName = CUser.COLUMN_GENDER, canBeNull = true, useGetSet = true, dataType = DataType.ENUM_STRING)
    private EGender gender;

    @DatabaseField(columnName = CUser.COLUMN_NAME, canBeNull = true, useGetSet = true)
    private String name;

    @DatabaseField(columnName = CUser.COLUMN_SURNAME, canBeNull = true, useGetSet = true)
    private String surname;

    @DatabaseField(columnName = CUser.COLUMN_TITLE, canBeNull = true, useGetSet = true)
    private String title;

    @DatabaseField(columnName = CUser.COLUMN_PHONE, canBeNull = true, useGetSet = true)
    private String phone;

    @DatabaseField(columnName = CUser.COLUMN_EMAIL, canBeNull = true, useGetSet = true)
    private String email;

    @DatabaseField(columnName = CUser.COLUMN_PASSWORD, canBeNull = true, useGetSet = true)
    private String password;

    /**
     * The only eagerly loaded collection: segments are fetched with the user, one level deep, so
     * their own foreign collections stay lazy.
     */
    @ForeignCollectionField(maxEagerLevel = 1, eager = true, columnName = CUser.COLUMN_SEGMENTS)
    private ForeignCollection<CSegment> segments;

    /**
     * Lazy collection; iterating it queries the database, so it needs an open connection.
     */
    @ForeignCollectionField(maxEagerLevel = 0, eager = false, columnName = CUser.COLUMN_BADGES)
    private ForeignCollection<CBadge> badges;

    @ForeignCollectionField(maxEagerLevel = 0, eager = false, columnName = CUser.COLUMN_FRIENDS)
    private ForeignCollection<CFbFriend> friends;

    @ForeignCollectionField(maxEagerLevel = 0, eager = false, columnName = CUser.COLUMN_OFFERS)
    private ForeignCollection<COffer> offers;

    /**
     * The field is named toursStarted while its column constant is COLUMN_TOURS.
     */
    @ForeignCollectionField(maxEagerLevel = 0, eager = false, columnName = CUser.COLUMN_TOURS)
    private ForeignCollection<CTour> toursStarted;

    /**
     * Gets the medusa account.
     *
     * @return the medusa account
     */
    public CMedusaAccount getMedusaAccount()
    {
        return medusaAccount;
    }

    /**
     * Sets the medusa account.
     *
     * @param medusaAccount the new medusa account
     */
    public void setMedusaAccount(CMedusaAccount medusaAccount)
    {
        this.medusaAccount = medusaAccount;
    }

    /**
     * Gets the address.
     *
     * @return the address
     */
    public CAddress getAddress()
    {
        return address;
    }

    /**
     * Sets the address.
     *
     * @param address the new address
     */
    public void setAddress(CAddress address)
    {
        this.address = address;
    }

    /**
     * Gets the friends.
     *
     * @return the friends
     */
    public ForeignCollection<CFbFriend> getFriends()
    {
        return friends;
    }

    /**
     * Sets the friends.
     *
     * @param friends the new friends
     */
    public void setFriends(ForeignCollection<CFbFriend> friends)
    {
        this.friends = friends;
    }

    /**
     * Gets the badges.
     *
     * @return the badges
     */
    public ForeignCollection<CBadge> getBadges()
    {
        return badges;
    }

    /**
     * Sets the badges.
     *
     * @param badges the new badges
     */
    public void setBadges(ForeignCollection<CBadge> badges)
    {
        this.badges = badges;
    }

    /**
     * Gets the offers.
     *
     * @return the offers
     */
    public ForeignCollection<COffer> getOffers()
    {
        return offers;
    }

    /**
     * Sets the offers.
     *
     * @param offers the new offers
     */
    public void setOffers(ForeignCollection<COffer> offers)
    {
        this.offers = offers;
    }

    /**
     * Gets the tours started.
     *
     * @return the tours started
     */
    public ForeignCollection<CTour> getToursStarted()
    {
        return toursStarted;
    }

    /**
     * Sets the tours started.
     *
     * @param toursStarted the new tours started
     */
    public void setToursStarted(ForeignCollection<CTour> toursStarted)
    {
        this.toursStarted = toursStarted;
    }

    /**
     * {@link #name}.
     *
     * @return the name
     */
    public String getName()
    {
        return name;
    }

    /**
     * {@link #name}.
     *
     * @param name the name new value
     */
    public void setName(String name)
    {
        this.name = name;
    }

    /**
     * {@link #surname}.
     *
     * @return the surname
     */
    public String getSurname()
    {
        return surname;
    }

    /**
     * {@link #surname}.
     *
     * @param surname the surname new value
     */
    public void setSurname(String surname)
    {
        this.surname = surname;
    }

    /**
     * {@link #title}.
     *
     * @return the title
     */
    public String getTitle()
    {
        return title;
    }

    /**
     * {@link #title}.
     *
     * @param title the title new value
     */
    public void setTitle(String title)
    {
        this.title = title;
    }

    /**
     * {@link #phone}.
     *
     * @return the phone
     */
    public String getPhone()
    {
        return phone;
    }

    /**
     * {@link #phone}.
     *
     * @param phone the phone new value
     */
    public void setPhone(String phone)
    {
        this.phone = phone;
    }

    /**
     * {@link #email}.
     *
     * @return the email
     */
    public String getEmail()
    {
        return email;
    }

    /**
     * {@link #email}.
     *
     * @param email the email new value
     */
    public void setEmail(String email)
    {
        this.email = email;
    }

    /**
     * {@link #gender}.
     *
     * @return the gender
     */
    public EGender getGender()
    {
        return gender;
    }

    /**
     * {@link #gender}.
     *
     * @param gender the gender new value
     */
    public void setGender(EGender gender)
    {
        this.gender = gender;
    }

    /**
     * Gets the password.
     *
     * @return the password
     */
    public String getPassword()
    {
        return password;
    }

    /**
     * Sets the password.
     *
     * @param password the new password
     */
    public void setPassword(String password)
    {
        this.password = password;
    }

    /**
     * Gets the segments.
     *
     * @return the segments
     */
    public ForeignCollection<CSegment> getSegments()
    {
        return segments;
    }

    /**
     * Sets the segments.
     *
     * @param segments the new segments
     */
    public void setSegments(ForeignCollection<CSegment> segments)
    {
        this.segments = segments;
    }
}
