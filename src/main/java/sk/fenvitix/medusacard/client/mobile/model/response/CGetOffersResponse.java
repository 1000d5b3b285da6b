package sk.fenvitix.medusacard.client.mobile.model.response;

import sk.fenvitix.medusacard.client.mobile.model.CCSOffers;

/**
 * Represents response data for offers retrieval request.
 */
public class CGetOffersResponse extends ACSResponse<CCSOffers> {

}
