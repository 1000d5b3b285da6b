package sk.fenvitix.medusacard.client.web.model.response;

import sk.fenvitix.medusacard.client.mobile.model.response.ACSResponse;
import sk.fenvitix.medusacard.client.web.model.CCSGetTourDeMedusa;

/**
 * represents the response after getting a single Tour from the server
 *
 */
public class CGetTourResponse extends ACSResponse<CCSGetTourDeMedusa>
{
	
}
