package sk.fenvitix.medusacard.client.mobile.model.response;

/**
 * Represents response for user data update.
 */
public class CUpdateUserDataResponse extends ACSResponse<Void> {

}
