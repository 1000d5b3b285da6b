package sk.fenvitix.medusacard.base.model.http;

/**
 * Class contains URL constants available via Web API.
 */
public class CWebApiUrlConstants
{
	// ======================================================
	// ===                                                ===
	// === URL CONSTANTS ===================================
	// ===                                                ===
	// ======================================================
	
	/**
	 * URL constant for getting identification token for specified user.
	 */
	public static final String AUTHENTICATE = "/web/authenticate";

	/**
	 * URL constant for creating new event.
	 */
	public static final String CREATE_EVENT = "/web/event";
	
	/**
	 * URL constant for creating new Tour de Medusa event.
	 */
	public static final String CREATE_TOUR_DE_MEDUSA = "/web/tours";
	
	/**
	 * URL constant for deleting specified event.
	 */
	public static final String DELETE_EVENT = "/web/event/{eventId}";
	
	/**
	 * URL constant for deleting specified Tour de Medusa event.
	 */
	public static final String DELETE_TOUR_DE_MEDUSA = "/web/tour/{tourId}";
	
	/**
	 * URL constant for getting dashboards.
	 */
	public static final String GET_DASHBOARDS = "/web/dashboards";
	
	/**
	 * URL constant for getting event.
	 */
	public static final String GET_EVENT = "/web/event/{eventId}";
	
	/**
	 * URL constant for getting events.
	 */
	public static final String GET_EVENTS = "/web/events";
	
	/**
	 * URL constant for getting Tour de Medusa event.
	 */
	public static final String GET_TOUR_DE_MEDUSA = "/web/tour/{tourId}";
	
	/**
	 * URL constant for getting Tour de Medusa events.
	 */
	public static final String GET_TOURS_DE_MEDUSA = "/web/tours";
	
	/**
	 * URL constant for getting operations of current Tour de Medusa.
	 */
	public static final String GET_TOUR_OPERATIONS = "/web/tour/operations";
	
	/**
	 * URL constant for getting account data of specified user.
	 */
	public static final String GET_USER_DATA = "/web/users/{login}";
	
	/**
	 * URL constant for invalidating existing identification token.
	 */
	public static final String INVALIDATE = "/web/invalidate";

	/**
	 * URL constant for getting new identification token for already authenticated user.
	 */
	public static final String REAUTHENTICATE = "/web/reauthenticate";
	
	/**
	 * URL constant for starting specified Tour de Medusa event.
	 */
	public static final String START_TOUR_DE_MEDUSA = "/web/tour/{tourId}/start";
	
	/**
	 * URL constant for stopping specified Tour de Medusa event.
	 */
	public static final String STOP_TOUR_DE_MEDUSA = "/web/tour/{tourId}/stop";
	
	/**
	 * URL constant for updating dashboard pictures.
	 */
	public static final String UPDATE_DASHBOARD_PICTURES = "/web/dashboards";
	
	/**
	 * URL constant for updating event.
	 */
	public static final String UPDATE_EVENT = "/web/event/{eventId}";

	/**
	 * URL constant for updating Tour de Medusa event.
	 */
	public static final String UPDATE_TOUR_DE_MEDUSA = "/web/tours/{tourId}";
}
