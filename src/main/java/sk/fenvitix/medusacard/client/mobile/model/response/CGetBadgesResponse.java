package sk.fenvitix.medusacard.client.mobile.model.response;

import sk.fenvitix.medusacard.client.mobile.model.CCSBadges;

/**
 * Represents response data for Badges retrieval request.</br>
 * User is identified in {@code Authorization} header by {@code sessionToken}.
 */
public class CGetBadgesResponse extends ACSResponse<CCSBadges> {

}
