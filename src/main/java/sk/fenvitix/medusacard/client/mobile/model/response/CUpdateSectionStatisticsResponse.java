package sk.fenvitix.medusacard.client.mobile.model.response;

/**
 * Represents response for update statistics request.<br/>
 * User is identified in {@code Authorization} header by {@code sessionToken}.
 */
public class CUpdateSectionStatisticsResponse extends ACSResponse<Void> {

}
