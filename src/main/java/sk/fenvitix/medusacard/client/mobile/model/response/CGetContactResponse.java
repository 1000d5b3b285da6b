package sk.fenvitix.medusacard.client.mobile.model.response;

import sk.fenvitix.medusacard.client.mobile.model.CCSContact;

/**
 * Represents response for contact details retrieval request.
 */
public class CGetContactResponse extends ACSResponse<CCSContact> {

}
