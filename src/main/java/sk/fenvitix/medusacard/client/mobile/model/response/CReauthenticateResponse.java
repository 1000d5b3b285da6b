package sk.fenvitix.medusacard.client.mobile.model.response;

import sk.fenvitix.medusacard.client.mobile.model.CReauthentication;

/**
 * Represents response for reauthenticate request.
 */
public class CReauthenticateResponse extends ACSResponse<CReauthentication> {

}
