package sk.fenvitix.medusacard.client.mobile.model.response;

import sk.fenvitix.medusacard.client.mobile.model.CCSVisitedOperations;

/**
 * Represents response data for Visited Operations retrieval request. User is
 * identified in {@code Authorization} header by {@code sessionToken}.
 */
public class CGetVisitedOperationsResponse extends ACSResponse<CCSVisitedOperations> {

}
