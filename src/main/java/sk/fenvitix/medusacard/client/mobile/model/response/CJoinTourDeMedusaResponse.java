package sk.fenvitix.medusacard.client.mobile.model.response;

/**
 * Represents response for joining Tour de Medusa.
 */
public class CJoinTourDeMedusaResponse extends ACSResponse<Void> {

}
