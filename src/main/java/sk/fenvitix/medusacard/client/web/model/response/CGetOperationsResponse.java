package sk.fenvitix.medusacard.client.web.model.response;

import java.util.List;

import sk.fenvitix.medusacard.client.mobile.model.response.ACSResponse;
import sk.fenvitix.medusacard.client.web.model.CCSGetTourDeMedusaOperation;

/**
 * represents the response from the server when getting operations
 *
 */
public class CGetOperationsResponse extends ACSResponse<List<CCSGetTourDeMedusaOperation>>
{
	
}
