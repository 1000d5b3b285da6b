package sk.fenvitix.medusacard.client.mobile.model.response;

import sk.fenvitix.medusacard.client.mobile.model.CCSMessages;

/**
 * Represents response data for Messages retrieval request.</br>
 * User is identified in {@code Authorization} header by {@code sessionToken}.
 */
public class CGetMessagesResponse extends ACSResponse<CCSMessages> {

}
