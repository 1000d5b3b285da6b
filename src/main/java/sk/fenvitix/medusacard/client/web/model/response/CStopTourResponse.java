package sk.fenvitix.medusacard.client.web.model.response;

import sk.fenvitix.medusacard.client.mobile.model.response.ACSResponse;

/**
 * represents the response from the server when stopping the tour
 * 
 *
 */
public class CStopTourResponse extends ACSResponse<Long> 
{
	
}
