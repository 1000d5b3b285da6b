package sk.fenvitix.medusacard.client.web.model.response;

import sk.fenvitix.medusacard.client.mobile.model.response.ACSResponse;
import sk.fenvitix.medusacard.client.web.model.CCSGetEvent;

/**
 * represents the response after getting a single event from the server
 *
 */
public class CGetEventResponse extends ACSResponse<CCSGetEvent>
{
	
}
