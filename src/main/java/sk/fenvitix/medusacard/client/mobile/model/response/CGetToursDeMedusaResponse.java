package sk.fenvitix.medusacard.client.mobile.model.response;

import sk.fenvitix.medusacard.client.mobile.model.CCSToursDeMedusa;

/**
 * Represents response data for Tour de Medusa retrieval request. User is
 * identified in {@code Authorization} header by {@code sessionToken}.
 */
public class CGetToursDeMedusaResponse extends ACSResponse<CCSToursDeMedusa> {

}
