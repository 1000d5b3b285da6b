package sk.fenvitix.medusacard.client.mobile.model.response;

/**
 * Represents response for message deletion request containing message id part of response data.
 */
public class CDeleteMessageResponse extends ACSResponse<Long> {

}
