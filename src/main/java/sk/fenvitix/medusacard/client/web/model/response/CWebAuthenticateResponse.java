package sk.fenvitix.medusacard.client.web.model.response;

import sk.fenvitix.medusacard.client.mobile.model.response.ACSResponse;
import sk.fenvitix.medusacard.client.web.model.CWebAuthentication;

/**
 * represents the response from the server after issuing the authenticate request
 *
 */
public class CWebAuthenticateResponse extends ACSResponse<CWebAuthentication> 
{
	
}
