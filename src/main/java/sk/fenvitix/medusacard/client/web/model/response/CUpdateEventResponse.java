package sk.fenvitix.medusacard.client.web.model.response;

import sk.fenvitix.medusacard.client.mobile.model.response.ACSResponse;

/**
 * represents a server response when updating event
 *
 */
public class CUpdateEventResponse extends ACSResponse<Long>
{
	
}
