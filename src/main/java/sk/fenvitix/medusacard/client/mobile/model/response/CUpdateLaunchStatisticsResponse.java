package sk.fenvitix.medusacard.client.mobile.model.response;

/**
 * Represents response for update launch statistics request.
 */
public class CUpdateLaunchStatisticsResponse extends ACSResponse<Void> {

}
