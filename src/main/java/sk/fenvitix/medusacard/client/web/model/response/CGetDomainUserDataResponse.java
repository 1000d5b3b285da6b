package sk.fenvitix.medusacard.client.web.model.response;

import sk.fenvitix.medusacard.client.mobile.model.response.ACSResponse;
import sk.fenvitix.medusacard.client.web.model.CCSWebUserData;

/**
 * represents the response from the server after we request domain user data
 *
 */
public class CGetDomainUserDataResponse extends ACSResponse<CCSWebUserData>
{
	
}
