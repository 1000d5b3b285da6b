package sk.fenvitix.medusacard.client.web.model.response;

import sk.fenvitix.medusacard.client.mobile.model.response.ACSResponse;
import sk.fenvitix.medusacard.client.web.model.CWebReauthentication;

/**
 * represents the response from the server after issuing the reauth request
 *
 */
public class CWebReauthenticateResponse extends ACSResponse<CWebReauthentication> 
{
	
}
