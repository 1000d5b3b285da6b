/*
 * Shared constants. Bundle, intent and broadcast keys are prefixed with PKG; -1 values mark
 * something as invalid. It also holds the Loader ids, the periodic sync intervals and the request
 * codes for activity results and permissions. Loader ids used under one LoaderManager must stay
 * distinct, because initLoader reuses an existing loader with the same id.
 */
package sk.fenvitix.medusa.utils;

/**
 * constant class as holder of general project constants
 */
public class CConstant
{
//generics
	public static final String PKG = "sk.fenvitix.medusa.";
	/**
	 * Every key below is PKG plus a suffix, e.g. "sk.fenvitix.medusa." +
	 * "KEY_BUNDLE_FRAGMENT_POSITION", so it cannot clash with unprefixed keys in the same Bundle
	 * or Intent.
	 */
	public static final String KEY_BUNDLE_FRAGMENT_POSITION = PKG + "KEY_BUNDLE_FRAGMENT_POSITION";
	public static final String KEY_EXTRAS_NAV_ITEM_ID = PKG + "KEY_EXTRAS_NAV_ITEM_ID";
	public static final String KEY_EXTRAS_NAV_FRAGMENT_POSTION = PKG + "KEY_EXTRAS_NAV_FRAGMENT_POSTION";
	/**
	 * The stored text is the BROADCAST_USER_LOGOUT_START suffix; lookups match on this value, not
	 * on the constant name.
	 */
	public static final String KEY_EXTRAS_USER_LOGOUT_START = PKG + "KEY_BROADCAST_USER_LOGOUT_START";
	/**
	 * Unlike its neighbours, this key uses a lower-case dotted suffix, so its value is
	 * "sk.fenvitix.medusa.key.actual_fragment_tag".
	 */
	public static final String KEY_ACTUAL_FRAGMENT_TAG = PKG + "key.actual_fragment_tag";
	public static final String KEY_BUNDLE_ERROR_RESPONSE = PKG + "KEY_BUNDLE_ERROR_RESPONSE";
	public static final String KEY_BROADCAST_USER_LOGOUT = PKG + "KEY_BROADCAST_USER_LOGOUT";
	public static final String KEY_ARGUMENT_USER_SENDER = PKG + "KEY_ARGUMENT_USER_SENDER";
	public static final String KEY_BROADCAST_TRANSFER_POINT_STATUS = PKG + "KEY_BROADCAST_TRANSFER_POINT_STATUS";
	public static final String KEY_ARGUMENT_POINTS = PKG + "KEY_ARGUMENT_POINTS";
	/**
	 * The value ends in KEY_ARGUMENT_TOUR_ID; senders and readers must both use this constant for
	 * a match.
	 */
	public static final String KEY_ARGUMENT_TOUR_SERVER_ID = PKG + "KEY_ARGUMENT_TOUR_ID";
	public static final String KEY_INVALID_STRING = "";
	public static final String KEY_ARGUMENT_VOUCHER_ID = PKG + "KEY_ARGUMENT_VOUCHER_ID";
	public static final String KEY_ARGUMENT_OFFER_ID = PKG + "KEY_ARGUMENT_OFFER_ID";
	public static final String KEY_ARGUMENT_OPERATIONS_CALLER = PKG + "KEY_ARGUMENT_OPERATIONS_CALLER";
	public static final String KEY_ARGUMENT_NAME = PKG + "KEY_ARGUMENT_NAME";
	public static final String KEY_ARGUMENT_POINTS_SCREEN = PKG + "KEY_ARGUMENT_POINTS_SCREEN";
	/**
	 * Marks a missing points value; a valid count is never expected to be -1.
	 */
	public static final int KEY_POINTS_INVALID = -1;
	public static final String KEY_ARGUMENT_BARCODE = PKG + "KEY_ARGUMENT_BARCODE";
	/**
	 * Screen selector values: 0 selects the FB screen, 1 the card screen, and -1 below means none.
	 */
	public static final int KEY_POINTS_SCREEN_FB = 0;
	public static final int KEY_POINTS_SCREEN_CARD = 1;
	public static final int KEY_POINTS_SCREEN_INVALID = -1;
	public static final String KEY_ARGUMENT_MAP_FULLSCREEN_MODE = PKG + "KEY_ARGUMENT_MAP_FULLSCREEN_MODE";
	public static final String KEY_ARGUMENT_PUB_ID = PKG + "KEY_ARGUMENT_PUB_ID";
	public static final String KEY_ARGUMENT_CONTACT_NEED_BACK = PKG + "KEY_ARGUMENT_CONTACT_NEED_BACK";
	public static final String KEY_ARGUMENT_EVENT_ID = PKG + "KEY_ARGUMENT_EVENT_ID";
	public static final String KEY_ARGUMENT_MESSAGE_ID = PKG + "KEY_ARGUMENT_MESSAGE_ID";
	public static final String KEY_ARGUMENT_BADGE_ID = PKG + "KEY_ARGUMENT_BADGE_ID";

	public static final String KEY_EXTRAS_NOTIFICATION_ID = PKG + "KEY_EXTRAS_NOTIFICATION_ID";

	public static final String KEY_BROADCAST_NETWORK_ERROR = PKG + "KEY_BROADCAST_NETWORK_ERROR";

	/**
	 * -1 marks no position (int) and no id (long); the id version is long so it compares directly
	 * with long ids.
	 */
	public static final int KEY_INVALID_POSITION = -1;
	public static final long KEY_INVALID_ID = -1;

//loader ids
	public static final int KEY_LOADER_DASHBOARD = 1;

	/**
	 * These two are not final, unlike the other loader ids, so code can reassign them; any new
	 * value must still differ from the other ids used under the same LoaderManager.
	 */
	public static int KEY_LOADER_OPERATIONS_FOR_VOUCHER_LIST = 100;
	public static int KEY_LOADER_OPERATIONS_FOR_TOUR_LIST = 150;

	public static final int KEY_LOADER_CARD = 2;
	/**
	 * Used by CLoaderManagerConfig.startLoader; a second loader under the same manager with this
	 * id would be reused instead of started.
	 */
	public static final int KEY_LOADER_CONFIG = 4;
	/**
	 * Set to 55, outside the 1 to 33 block that the other final loader ids fill with each value
	 * used once.
	 */
	public static final int KEY_LOADER_CONFIG_SERVICE = 55;
	public static final int KEY_LOADER_USER = 3;
	public static final int KEY_LOADER_OPERATIONS = 6;
	public static final int KEY_LOADER_OPERATION_DETAIL = 7;
	public static final int KEY_LOADER_VOUCHERS = 8;
	/**
	 * CLoaderManagerVoucherDetail uses this id both to start and to destroy its loader.
	 */
	public static final int KEY_LOADER_VOUCHER_DETAIL = 9;
	public static final int KEY_LOADER_OPERATIONS_FOR_VOUCHER = 10;
	public static final int KEY_LOADER_BADGES = 11;
	public static final int KEY_LOADER_BADGE_DETAIL = 12;
	public static final int KEY_LOADER_EVENTS = 13;
	public static final int KEY_LOADER_EVENT_DETAIL = 14;
	public static final int KEY_LOADER_MESSAGES = 15;
	public static final int KEY_LOADER_OFFERS = 16;
	public static final int KEY_LOADER_OFFER_DEATAIL = 17;
	public static final int KEY_LOADER_OPERATIONS_FOR_OFFER = 18;
	public static final int KEY_LOADER_TOURS = 19;
	public static final int KEY_LOADER_TOUR_DETIAL = 20;
	/**
	 * Listed out of order; ids are assigned by value, and 5 is not used elsewhere.
	 */
	public static final int KEY_LOADER_CONTACT = 5;
	public static final int KEY_LOADER_OPERATIONS_FOR_TOUR = 21;
	public static final int KEY_LOADER_OPERATIONS_FOR_TOUR_NEXT = 22;
	public static final int KEY_LOADER_OPERATIONS_MAP = 23;
	public static final int KEY_LOADER_FB_FRIENDS_FOR_OPERATION = 24;
	public static final int KEY_LOADER_OFFERS_FOR_OPERATIONS = 25;
	public static final int KEY_LOADER_FB_FRIENDS = 26;
	public static final int KEY_LOADER_USER_DASHBOARD = 27;
	public static final int KEY_LOADER_USER_MAIN = 28;
	public static final int KEY_LOADER_USER_USER_EDIT = 29;
	public static final int KEY_LOADER_OPENING_HOURS_FOR_OPERATION = 30;
	public static final int KEY_LOADER_MESSAGE_DETAIL = 31;
	public static final int KEY_LOADER_VOUCHERS_FOR_OPERATION = 32;
	public static final int KEY_LOADER_NEXT_OPERATION_FOR_TOUR = 33;

//data sync
	//periodic sync
	public static final long SYNC_STATISTIC_PERIODIC_TIME_SECONDS = 60 * 60 * 24; //one day interval
	/**
	 * Both intervals are 60 * 60 * 24 = 86 400 seconds, computed in int and then widened to long;
	 * a product above Integer.MAX_VALUE would overflow before the widening.
	 */
	public static final long SYNC_FB_PERIODIC_TIME_SECONDS = 60 * 60 * 24; //one day interval

// request codes
	public static final int REQUEST_CODE_RECOVER_PLAY_SERVICES = 101;
	/**
	 * Request codes 101 to 105 are distinct, so a result or permission callback can tell which
	 * request it answers.
	 */
	public static final int REQUEST_CODE_ACCESS_COARSE_LOCATION = 102;
	public static final int REQUEST_CODE_ACCESS_FINE_LOCATION = 103;
	public static final int REQUEST_CODE_CAMERA = 104;
	public static final int REQUEST_CODE_CALL = 105;
}
