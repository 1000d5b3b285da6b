package sk.fenvitix.medusacard.client.mobile.model.response;

/**
 * Represents response for Facebook user creation request.
 */
public class CCreateFacebookUserResponse extends ACSResponse<Void> {

}
