package sk.fenvitix.medusacard.client.mobile.model.response;

import sk.fenvitix.medusacard.client.mobile.model.CCSEvents;

/**
 * Represents response data for Events retrieval request.</br>
 * User is identified in {@code Authorization} header by {@code sessionToken}.
 */
public class CGetEventsResponse extends ACSResponse<CCSEvents> {

}
