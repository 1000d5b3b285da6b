package sk.fenvitix.medusacard.base.model.http;

/**
 * Class contains URL constants available via Mobile API.
 */
public class CMobileApiUrlConstants
{
	// ======================================================
	// ===                                                ===
	// === URL CONSTANTS ===================================
	// ===                                                ===
	// ======================================================
	
	/**
	 * URL constant for getting identification token for specified user.
	 */
	public static final String AUTHENTICATE = "/mobile/authenticate";
	
	/**
	 * URL constant for creating new user account inside application.
	 */
	public static final String CREATE_FACEBOOK_USER = "/mobile/facebook-users";
	
	/**
	 * URL constant for deleting specified message
	 */
	public static final String DELETE_MESSAGE = "/mobile/users/{userToken}/messages/{messageId}";
	
	/**
	 * URL constant for getting account data of specified user.
	 */
	public static final String GET_ACCOUNT_DATA = "/mobile/users/{userToken}/account";
	
	/**
	 * URL constant for getting user badges 
	 */
	public static final String GET_BADGES = "/mobile/users/{userToken}/badges";
	
	/**
	 * URL constant for getting the card data of specified user.
	 */
	public static final String GET_CARD = "/mobile/users/{userToken}/card";
	
	/**
	 * URL constant for getting contact information.
	 */
	public static final String GET_CONTACT = "/mobile/contacts";
	
	/**
	 * URL constant for getting dashboard pictures.
	 */
	public static final String GET_DASHBOARD_PICTURES = "/mobile/dashboard/pictures";
	
	/**
	 * URL constant for getting dashboard picture.
	 */
	public static final String GET_DASHBOARD_PICTURE = "/mobile/dashboard/pictures/{pictureId}";
	
	/**
	 * URL constant for getting events.
	 */
	public static final String GET_EVENTS = "/mobile/events";
	
	/**
	 * URL constant for getting event picture.
	 */
	public static final String GET_EVENT_PICTURE = "/mobile/events/pictures/{pictureId}";
	
	/**
	 * URL constant for getting user data based on facebook identifier.
	 */
	public static final String GET_FACEBOOK_USER_CARD = "/mobile/facebook-users/{facebookId}/card";
	
	/**
	 * URL constant for getting messages of specified user.
	 */
	public static final String GET_MESSAGES = "/mobile/users/{userToken}/messages";
	
	/**
	 * URL constant for getting messages of specified user (v2 API).
	 */
	public static final String GET_MESSAGES_V2 = "/v2/mobile/users/{userToken}/messages";
	
	/**
	 * URL constant for getting offers of specified user.
	 */
	public static final String GET_OFFERS = "/mobile/users/{userToken}/offers";
	
	/**
	 * URL constant for getting operations.
	 */
	public static final String GET_OPERATIONS = "/mobile/operations";
	
	/**
	 * URL constant for getting picture.
	 */
	public static final String GET_PICTURE = "/mobile/pictures";
	
	/**
	 * URL constant for getting PNG picture.
	 */
	public static final String GET_PICTURE_PNG = "/mobile/pictures/png";
	
	/**
	 * URL constant for getting Tours de Medusa of specified user.
	 */
	public static final String GET_TOURS_DE_MEDUSA = "/mobile/users/{userToken}/tours";
	
	/**
	 * URL constant for getting Tour de Medusa picture.
	 */
	public static final String GET_TOUR_DE_MEDUSA_PICTURE = "/mobile/tours/pictures/{pictureId}";
	
	/**
	 * URL constant for getting operations inside Tour de Medusa which were visited by user.
	 */
	public static final String GET_TOUR_DE_MEDUSA_VISITED_OPERATIONS = "/mobile/users/{userToken}/tours/{tourId}/visited-operations";
	
	/**
	 * URL constant for getting user data of specified user.
	 */
	public static final String GET_USER_DATA = "/mobile/users/{userToken}/personal";
	
	/**
	 * URL constant for getting vouchers.
	 */
	public static final String GET_VOUCHERS = "/mobile/vouchers";
	
	/**
	 * URL constant for user join to Tour de Medusa event.
	 */
	public static final String JOIN_TOUR_DE_MEDUSA = "/mobile/users/{userToken}/tours/{tourId}/join";
	
	/**
	 * URL constant for getting new identification token for already authenticated user.
	 */
	public static final String REAUTHENTICATE = "/mobile/reauthenticate";
	
	/**
	 * URL constant for transferring points between user cards.
	 */
	public static final String TRANSFER_POINTS = "/mobile/users/transfer-points";
	
	/**
	 * URL for updating user launch (application start) statistics
	 */
	public static final String UPDATE_LAUNCH_STATISTICS = "/mobile/statistics/launch";
	
	/**
	 * URL for updating user section visit statistics
	 */
	public static final String UPDATE_SECTION_STATISTICS = "/mobile/statistics/section";
	
	/**
	 * URL for updating user Tour de Medusa statistics
	 */
	public static final String UPDATE_TOUR_DE_MEDUSA_STATISTICS = "/mobile/statistics/tour";
	
	/**
	 * URL constant for updating account data of specified user.
	 */
	public static final String UPDATE_USER_DATA = "/mobile/users/{userToken}/personal";
}
