package sk.fenvitix.medusacard.client.mobile.model.response;

import sk.fenvitix.medusacard.client.mobile.model.CCSCard;

/**
 * Represents response data for Card retrieval request. User is identified in
 * {@code Authorization} header by {@code sessionToken}.
 */
public class CGetCardResponse extends ACSResponse<CCSCard> {

}
