package sk.fenvitix.medusacard.client.mobile.model.response;

import sk.fenvitix.medusacard.client.mobile.model.CCSAccountData;

/**
 * Represents account data retrieval response. </br>
 * User is identified in {@code Authorization} header by {@code sessionToken}.
 */
public class CGetAccountDataResponse extends ACSResponse<CCSAccountData> {

}
