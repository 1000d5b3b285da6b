package sk.fenvitix.medusacard.client.mobile.model.response;

import sk.fenvitix.medusacard.client.mobile.model.CCSOperations;

/**
 * Represents response data for Operations retrieval request.</br>
 * User is identified in {@code Authorization} header by {@code sessionToken}.
 */
public class CGetOperationsResponse extends ACSResponse<CCSOperations> {

}
