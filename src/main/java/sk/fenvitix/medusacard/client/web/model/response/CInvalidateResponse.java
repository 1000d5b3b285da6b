package sk.fenvitix.medusacard.client.web.model.response;

import sk.fenvitix.medusacard.client.mobile.model.response.ACSResponse;

/**
 * represents the response from the server when invalidating the user
 *
 */
public class CInvalidateResponse extends ACSResponse<Void>
{
	
}
