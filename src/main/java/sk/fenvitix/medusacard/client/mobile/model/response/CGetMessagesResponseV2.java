package sk.fenvitix.medusacard.client.mobile.model.response;

import sk.fenvitix.medusacard.client.mobile.model.CCSMessagesV2;

/**
 * The Class CGetMessagesResponseV2.
 */
public class CGetMessagesResponseV2 extends ACSResponse<CCSMessagesV2> {

}
