package sk.fenvitix.medusacard.base.model.security;

/**
 * The class contains constants related to security settings.
 */
public class CSecurityConstants
{
	// ======================================================
	// ===                                                ===
	// === CAPTION =========================================
	// ===                                                ===
	// ======================================================
	
	public final static String ORGANIZATION_NAME = "Medusa Group";
	
	/**
	 * Names the unit that sits under ORGANIZATION_NAME. Both values are text, so they must match
	 * the names already stored exactly.
	 */
	public final static String UNIT_NAME = "DEFAULT";
	
	// ======================================================
	// ===                                                ===
	// === ROLES ===========================================
	// ===                                                ===
	// ======================================================
	
	public final static String CARD_OWNER_GROUP_CODE = "CARD_OWNER";
	
	/**
	 * Role codes carry the "ROLE_" prefix, while CARD_OWNER_GROUP_CODE does not. That prefix is
	 * what tells a role apart from a group. Renaming a code breaks its link to every stored role
	 * or check that uses the old text.
	 */
	public final static String CREATE_EVENT_ROLE_CODE = "ROLE_CREATE_EVENT";
	
	public final static String CREATE_TOUR_DE_MEDUSA_ROLE_CODE = "ROLE_CREATE_TOUR_DE_MEDUSA";
	
	public final static String DELETE_EVENT_ROLE_CODE = "ROLE_DELETE_EVENT";
	
	public final static String DELETE_TOUR_DE_MEDUSA_ROLE_CODE = "ROLE_DELETE_TOUR_DE_MEDUSA";
	
	/**
	 * Care Cloud is guarded only by a read role and an update role; it has no create or delete
	 * role.
	 */
	public final static String READ_CARE_CLOUD_ROLE_CODE = "ROLE_READ_CARE_CLOUD";
	
	public final static String READ_DASHBOARD_ROLE_CODE = "ROLE_READ_DASHBOARD";
	
	public final static String READ_EVENT_ROLE_CODE = "ROLE_READ_EVENT";
	
	public final static String READ_TOUR_DE_MEDUSA_ROLE_CODE = "ROLE_READ_TOUR_DE_MEDUSA";
	
	public final static String READ_USER_DATA_ROLE_CODE = "ROLE_READ_USER_DATA";
	
	public final static String UPDATE_CARE_CLOUD_ROLE_CODE = "ROLE_UPDATE_CARE_CLOUD";
	
	public final static String UPDATE_DASHBOARD_ROLE_CODE = "ROLE_UPDATE_DASHBOARD";
	
	public final static String UPDATE_EVENT_ROLE_CODE = "ROLE_UPDATE_EVENT";
	
	/**
	 * Statistics have only an update role. It goes with the /mobile/statistics URLs, which only
	 * write data.
	 */
	public final static String UPDATE_STATISTICS_ROLE_CODE = "ROLE_UPDATE_STATISTICS";
	
	public final static String UPDATE_TOUR_DE_MEDUSA_ROLE_CODE = "ROLE_UPDATE_TOUR_DE_MEDUSA";
	
	// ======================================================
	// ===                                                ===
	// === OTHER ===========================================
	// ===                                                ===
	// ======================================================
	
	/**
	 * Name of the cache that stores medusa cards.
	 */
	public final static String CARD_CACHE_NAME = "cardCache";
	
	/**
	 * Name of the cache that stores contacts.
	 */
	public final static String CONTACT_CACHE_NAME = "contactCache";
	
	/**
	 * Name of the cache that stores badges.
	 */
	public final static String BADGES_CACHE_NAME = "badgesCache"; 
	
	/**
	 * Name of the request header containing user token.
	 */
	public final static String TOKEN_REQUEST_HEADER = "Token";
	
	/**
	 * Name of the request header containing device identifier.
	 */
	public final static String DEVICE_ID_REQUEST_HEADER = "Device-ID";
	
	/**
	 * Name of the cache that stores latest messages.
	 */
	public final static String MESSAGES_CACHE_NAME = "messagesCache";
	
	/**
	 * Name of the cache that stores offers.
	 */
	public final static String OFFERS_CACHE_NAME = "offersCache";
	
	/**
	 * Name of the cache that stores operations.
	 */
	public final static String OPERATIONS_CACHE_NAME = "operationsCache";
	
	/**
	 * Name of the cache storing pictures.
	 */
	public final static String IMAGES_CACHE_NAME = "imagesCache"; 
	
	/**
	 * Name of the cache that stores vouchers.
	 */
	public final static String VOUCHERS_CACHE_NAME = "vouchersCache";
}
