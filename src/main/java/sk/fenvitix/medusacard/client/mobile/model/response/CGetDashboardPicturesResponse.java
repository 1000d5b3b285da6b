package sk.fenvitix.medusacard.client.mobile.model.response;

import sk.fenvitix.medusacard.client.mobile.model.CCSDashboardPictures;

/**
 * Represents response for dashboard pictures retrieval request.<br/>
 * User is identified in {@code Authorization} header by {@code sessionToken}.
 */
public class CGetDashboardPicturesResponse extends ACSResponse<CCSDashboardPictures> {

}
