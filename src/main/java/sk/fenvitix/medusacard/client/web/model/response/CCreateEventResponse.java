package sk.fenvitix.medusacard.client.web.model.response;

import sk.fenvitix.medusacard.client.mobile.model.response.ACSResponse;

/**
 * represents a server response when creating new event
 *
 */
public class CCreateEventResponse extends ACSResponse<Long>
{
	
}
