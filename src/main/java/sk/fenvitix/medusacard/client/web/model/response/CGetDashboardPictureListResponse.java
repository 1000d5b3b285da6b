package sk.fenvitix.medusacard.client.web.model.response;

import sk.fenvitix.medusacard.client.mobile.model.response.ACSResponse;
import sk.fenvitix.medusacard.client.web.model.CCSGetDashboardPictures;

/**
 * represents the response from the server after we request some dashboard pictures
 *
 */
public class CGetDashboardPictureListResponse extends ACSResponse<CCSGetDashboardPictures>
{
	
}
