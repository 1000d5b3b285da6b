package sk.fenvitix.medusacard.client.web.model.response;

import sk.fenvitix.medusacard.client.mobile.model.response.ACSResponse;

/**
 * represents a default error response from the server
 *
 */
public class CErrorResponse extends ACSResponse<Void>
{

}
