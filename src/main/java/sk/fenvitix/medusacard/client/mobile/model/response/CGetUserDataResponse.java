package sk.fenvitix.medusacard.client.mobile.model.response;

import sk.fenvitix.medusacard.client.mobile.model.CCSUserData;

/**
 * Represents response for user data retrieval request.
 */
public class CGetUserDataResponse extends ACSResponse<CCSUserData> {

}
