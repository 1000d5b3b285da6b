/*
 * Sends the unregister call with only the current device token from getToken.
 */
package sk.fenvitix.medusa.service.pnp.command;

import android.content.Context;

import java.io.IOException;

import retrofit2.Response;

import sk.fenvitix.sequoia.playservices.gcm.model.CPnpResponseModel;

public class CSyncCmdPnpUnRegistration extends CSyncCmdPnp {

	@Override
	public Response<CPnpResponseModel> getExecutedResponse(Context context) throws IOException {

		return getPnpCommunicationHandler(context).unregister(getToken(context)).execute();
	}
}
