package sk.fenvitix.medusacard.client.web.model.response;

import sk.fenvitix.medusacard.client.mobile.model.response.ACSResponse;

/**
 * represents the response when updating the dashboard pictures
 *
 */
public class CUpdateDashboardPicturesResponse extends ACSResponse<Void>
{
	
}
