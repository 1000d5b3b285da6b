package sk.fenvitix.medusacard.client.web.model.response;

import sk.fenvitix.medusacard.client.mobile.model.response.ACSResponse;

/**
 * represents a server response when creating new Tour de medusa
 *
 */
public class CCreateTourResponse extends ACSResponse<Long>
{
	
}
