package sk.fenvitix.medusacard.client.mobile.model.response;

import sk.fenvitix.medusacard.client.mobile.model.CCSVouchers;

/**
 * Represents response data for Vouchers retrieval request.</br>
 * User is identified in {@code Authorization} header by {@code sessionToken}.
 */
public class CGetVouchersResponse extends ACSResponse<CCSVouchers> {

}
