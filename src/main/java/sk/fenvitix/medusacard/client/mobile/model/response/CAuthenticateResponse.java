package sk.fenvitix.medusacard.client.mobile.model.response;

import sk.fenvitix.medusacard.client.mobile.model.CAuthentication;

/**
 * Represents mobile user authentication response.
 */
public class CAuthenticateResponse extends ACSResponse<CAuthentication> {

}
