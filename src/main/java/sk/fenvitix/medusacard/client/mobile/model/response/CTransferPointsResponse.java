package sk.fenvitix.medusacard.client.mobile.model.response;

/**
 * Represents response for points transfer.
 */
public class CTransferPointsResponse extends ACSResponse<Void> {

}
