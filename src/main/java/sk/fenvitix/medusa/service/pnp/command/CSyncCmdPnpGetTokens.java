/*
 * Requests the token list for this device by passing only the device token from getToken.
 */
package sk.fenvitix.medusa.service.pnp.command;

import android.content.Context;

import java.io.IOException;

import retrofit2.Response;

import sk.fenvitix.sequoia.playservices.gcm.model.CPnpResponseModel;

public class CSyncCmdPnpGetTokens extends CSyncCmdPnp {

	@Override
	public Response<CPnpResponseModel> getExecutedResponse(Context context) throws IOException {

		return getPnpCommunicationHandler(context).getTokens(getToken(context)).execute();
	}
}
