package sk.fenvitix.medusacard.base.model.http;

/**
 * The class contains constants for request parameters and path variables.
 */
public class CRequestConstants
{
	// ======================================================
	// ===                                                ===
	// === URL PARAMETERS ==================================
	// ===                                                ===
	// ======================================================
	
	/**
	 * The name of the URL parameter indicating the user token.
	 */
	public static final String USER_TOKEN_URL_PARAM = "user-token";
	
	/**
	 * The name of the URL parameter indicating URL of picture.
	 */
	public static final String PICTURE_URL_PARAM = "url";
	
	/**
	 * The name of the URL parameter indicating the last update of the list.
	 */
	public static final String LAST_UPDATE_PARAM = "last-update";
	
	/**
	 * The name of the URL parameter indicating the sent state.
	 */
	public static final String SENT_PARAM = "sent";
	
	/**
	 * The name of the URL parameter indicating the locale.
	 */
	public static final String LOCALE_URL_PARAM = "locale";
	
	/**
	 * The name of the parameter used by forced updates.
	 */
	public static final String FORCE_UPDATE_PARAM = "force-update";
	
	// ======================================================
	// ===                                                ===
	// === URL PATH VARIABLES ==============================
	// ===                                                ===
	// ======================================================
	
	/**
	 * The token of the logged account.
	 */
	public static final String USER_TOKEN_PATH_VARIABLE = "userToken";
	
	/**
	 * The id of the Tour de Medusa.
	 */
	public static final String TOUR_DE_MEDUSA_ID_PATH_VARIABLE = "tourId";
	
	/**
	 * The id of the picture
	 */
	public static final String PICTURE_ID_PATH_VARIABLE = "pictureId";
	
	/**
	 * The section name.
	 */
	public static final String SECTION_PATH_VARIABLE = "section";
	
	/**
	 * The message ID.
	 */
	public static final String MESSAGE_ID_PATH_VARIABLE = "messageId";
	
	/**
	 * The user login.
	 */
	public static final String USER_LOGIN_PATH_VARIABLE = "login";
	
	/**
	 * The Facebook user ID.
	 */
	public static final String FACEBOOK_ID_PATH_VARIABLE = "facebookId";
}
