/*
 * Stores a settings record in t_medusa_config through ORMLite: the user's server id and two
 * tokens, one last-update Date per data area, and the GCM registration id with an app version. Ids
 * are not generated, so callers assign one, and DEFAULT_ID supplies a fixed value for it. Every
 * column except _id is declared nullable, so a fresh record can be saved before any area has a
 * timestamp and each one can be filled in separately.
 */
package sk.fenvitix.medusa.model.domain;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.Date;

import sk.fenvitix.sequoia.database.ormlite.model.IHasLocalId;

/**
 * Medusa configuration table.
 * 
 * Also support push notification data.
 *
 */
@DatabaseTable(tableName = CMedusaConfig.TABLE_NAME)
public class CMedusaConfig implements IHasLocalId, Serializable {
	private static final long serialVersionUID = 1L;
	
	public static final String TABLE_NAME = "t_medusa_config";
	/**
	 * A Long constant usable as the _id. Because _id is the primary key, two records saved under
	 * this one value cannot coexist.
	 */
	public static final Long DEFAULT_ID = 111l;
	/**
	 * These strings are the stored column names, not the field names; changing one leaves data
	 * already saved under the old name out of reach unless the table is migrated.
	 */
	public static final String COLUMN_USER_SERVER_ID = "c_user_server_id";
	public static final String COLUMN_USER_MASTER_TOKEN = "c_user_master_token";
	public static final String COLUMN_USER_AUTH_TOKEN = "c_user_auth_token";
	public static final String COLUMN_LAST_UPDATE_ACCOUNT_DATA = "c_last_update_account_data";
	public static final String COLUMN_LAST_UPDATE_CONTACT = "c_last_update_contact";
	public static final String COLUMN_LAST_UPDATE_CARD = "c_last_update_card";
	public static final String COLUMN_LAST_UPDATE_USER = "c_last_update_user";
	public static final String COLUMN_LAST_UPDATE_BADGES = "c_last_update_badges";
	public static final String COLUMN_LAST_UPDATE_MESSAGES = "c_last_update_messages";
	public static final String COLUMN_LAST_UPDATE_OPERATIONS = "c_last_update_operations";
	public static final String COLUMN_LAST_UPDATE_OFFERS = "c_last_update_offers";
	public static final String COLUMN_LAST_UPDATE_TOURS = "c_last_update_tuors";
	public static final String COLUMN_LAST_UPDATE_EVENTS = "c_last_update_events";
	public static final String COLUMN_LAST_UPDATE_VOUCHERS = "c_last_update_vouchers";
	public static final String COLUMN_GCM_REGISTERED_REG_ID = "c_gcm_registered_reg_id";
	public static final String COLUMN_GCM_REGISTERED_APP_VERSION = "c_gcm_registred_app_version";

	/**
	 * With id true and generatedId false, ORMLite inserts whatever key is set, so the caller
	 * supplies it through setId before the row is created.
	 */
	@DatabaseField(columnName = "_id", generatedId = false, id = true, useGetSet = true)
	private Long id;
	
	/**
	 * DATE_LONG stores each Date as epoch milliseconds; for example, a Date one second after the
	 * epoch becomes 1000. A null Date leaves the column NULL.
	 */
	@DatabaseField(columnName = COLUMN_LAST_UPDATE_CARD, canBeNull = true, dataType = DataType.DATE_LONG, useGetSet = true)
	private Date lastUpdateCard;
	
	@DatabaseField(columnName = COLUMN_LAST_UPDATE_USER, canBeNull = true, dataType = DataType.DATE_LONG, useGetSet = true)
	private Date lastUpdateUser;
	
	@DatabaseField(columnName = COLUMN_LAST_UPDATE_BADGES, canBeNull = true, dataType = DataType.DATE_LONG, useGetSet = true)
	private Date lastUpdateBadges;
	
	@DatabaseField(columnName = COLUMN_LAST_UPDATE_ACCOUNT_DATA, canBeNull = true, dataType = DataType.DATE_LONG, useGetSet = true)
	private Date lastUpdateAccountData;
	
	@DatabaseField(columnName = COLUMN_LAST_UPDATE_CONTACT, canBeNull = true, dataType = DataType.DATE_LONG, useGetSet = true)
	private Date lastUpdateContact;
	
	/**
	 * The field is a boxed Long, so a record with no user yet holds null rather than 0.
	 */
	@DatabaseField(columnName = COLUMN_USER_SERVER_ID, canBeNull = true, useGetSet = true)
	private Long userServerId;
	
	@DatabaseField(columnName = COLUMN_USER_MASTER_TOKEN, canBeNull = true, useGetSet = true)
	private String userMasterToken;
	
	@DatabaseField(columnName = COLUMN_USER_AUTH_TOKEN, canBeNull = true, useGetSet = true)
	private String userAuthToken;
	
	/**
	 * Each lastUpdate field follows the same nullable DATE_LONG pattern, so adding a synced area
	 * needs a column constant, a field and a getter/setter pair like these.
	 */
	@DatabaseField(columnName = COLUMN_LAST_UPDATE_MESSAGES, canBeNull = true, dataType = DataType.DATE_LONG, useGetSet = true)
	private Date lastUpdateMessages;
	
	@DatabaseField(columnName = COLUMN_LAST_UPDATE_VOUCHERS, canBeNull = true, dataType = DataType.DATE_LONG, useGetSet = true)
	private Date lastUpdateVouchers;
	
	@DatabaseField(columnName = COLUMN_LAST_UPDATE_OFFERS, canBeNull = true, dataType = DataType.DATE_LONG, useGetSet = true)
	private Date lastUpdateOffers;
	
	@DatabaseField(columnName = COLUMN_LAST_UPDATE_TOURS, canBeNull = true, dataType = DataType.DATE_LONG, useGetSet = true)
	private Date lastUpdateTours;
	
	@DatabaseField(columnName = COLUMN_LAST_UPDATE_EVENTS, canBeNull = true, dataType = DataType.DATE_LONG, useGetSet = true)
	private Date lastUpdateEvents;
	
	@DatabaseField(columnName = COLUMN_LAST_UPDATE_OPERATIONS, canBeNull = true, dataType = DataType.DATE_LONG, useGetSet = true)
	private Date lastUpdateOperations;
	
	/**
	 * This field is a primitive int, so a record where it was never set carries 0, not null, even
	 * though the column allows null.
	 */
	@DatabaseField(columnName = COLUMN_GCM_REGISTERED_APP_VERSION, canBeNull = true, useGetSet = true)
	private int gcmRegisteredAppVersion;
	
	/**
	 * This field is stored independently of gcmRegisteredAppVersion, and nothing here keeps the
	 * two in step, so code that changes one should save the other with it.
	 */
	@DatabaseField(columnName = COLUMN_GCM_REGISTERED_REG_ID, canBeNull = true, useGetSet = true)
	private String gcmRegisteredRegId;
	
	/**
	 * Returns the key assigned through setId; it is null until that call.
	 */
	@Override
	public Long getId() {
		return id;
	}

	@Override
	public void setId(Long id) {
		this.id = id;
	}

	public Long getUserServerId() {
		return userServerId;
	}

	public void setUserServerId(Long userServerId) {
		this.userServerId = userServerId;
	}

	public String getUserMasterToken() {
		return userMasterToken;
	}

	public void setUserMasterToken(String userMasterToken) {
		this.userMasterToken = userMasterToken;
	}

	public String getUserAuthToken() {
		return userAuthToken;
	}

	public void setUserAuthToken(String userAuthToken) {
		this.userAuthToken = userAuthToken;
	}

	public Date getLastUpdateAccountData() {
		return lastUpdateAccountData;
	}

	public void setLastUpdateAccountData(Date lastUpdateAccountData) {
		this.lastUpdateAccountData = lastUpdateAccountData;
	}

	public Date getLastUpdateContact() {
		return lastUpdateContact;
	}

	public void setLastUpdateContact(Date lastUpdateContact) {
		this.lastUpdateContact = lastUpdateContact;
	}

	public Date getLastUpdateCard() {
		return lastUpdateCard;
	}

	public void setLastUpdateCard(Date lastUpdateCard) {
		this.lastUpdateCard = lastUpdateCard;
	}

	public Date getLastUpdateUser() {
		return lastUpdateUser;
	}

	public void setLastUpdateUser(Date lastUpdateUser) {
		this.lastUpdateUser = lastUpdateUser;
	}

	public Date getLastUpdateBadges() {
		return lastUpdateBadges;
	}

	public void setLastUpdateBadges(Date lastUpdateBadges) {
		this.lastUpdateBadges = lastUpdateBadges;
	}

	public Date getLastUpdateOffers() {
		return lastUpdateOffers;
	}

	public void setLastUpdateOffers(Date lastUpdateOffers) {
		this.lastUpdateOffers = lastUpdateOffers;
	}

	public Date getLastUpdateOperations() {
		return lastUpdateOperations;
	}

	public void setLastUpdateOperations(Date lastUpdateOperations) {
		this.lastUpdateOperations = lastUpdateOperations;
	}

	public Date getLastUpdateTours() {
		return lastUpdateTours;
	}

	public void setLastUpdateTours(Date lastUpdateTours) {
		this.lastUpdateTours = lastUpdateTours;
	}

	public Date getLastUpdateVouchers() {
		return lastUpdateVouchers;
	}

	public void setLastUpdateVouchers(Date lastUpdateVouchers) {
		this.lastUpdateVouchers = lastUpdateVouchers;
	}

	public Date getLastUpdateMessages() {
		return lastUpdateMessages;
	}

	public void setLastUpdateMessages(Date lastUpdateMessages) {
		this.lastUpdateMessages = lastUpdateMessages;
	}

	public Date getLastUpdateEvents() {
		return lastUpdateEvents;
	}

	public void setLastUpdateEvents(Date lastUpdateEvents) {
		this.lastUpdateEvents = lastUpdateEvents;
	}

	public int getGcmRegisteredAppVersion() {
		return gcmRegisteredAppVersion;
	}

	public void setGcmRegisteredAppVersion(int gcmRegisteredAppVersion) {
		this.gcmRegisteredAppVersion = gcmRegisteredAppVersion;
	}

	public String getGcmRegisteredRegId() {
		return gcmRegisteredRegId;
	}

	public void setGcmRegisteredRegId(String gcmRegisteredRegId) {
		this.gcmRegisteredRegId = gcmRegisteredRegId;
	}
	
}
