package sk.fenvitix.medusacard.client.mobile.model.response;

/**
 * Represents response for Tour's statistics update request.<br/>
 * User is identified in {@code Authorization} header by {@code sessionToken}.
 */
public class CUpdateTourDeMedusaStatisticsResponse extends ACSResponse<Void> {

}
