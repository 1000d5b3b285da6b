/*
 * Sends the device token and a second token given at construction to the remove-token call. It
 * carries that token through a Bundle the same way the add-token command does.
 */
package sk.fenvitix.medusa.service.pnp.command;

import android.content.Context;
import android.os.Bundle;

import java.io.IOException;

import retrofit2.Response;

import sk.fenvitix.sequoia.playservices.gcm.model.CPnpResponseModel;

public class CSyncCmdPnpRemoveToken extends CSyncCmdPnp {

	private static final String KEY_SYNC_COMMAND_TOKEN = "KEY_SYNC_COMMAND_TOKEN";

	/**
	 * Null after the no-argument and Bundle constructors until loadParametersFromBundle sets it.
	 */
	private String mToken = null;

	public CSyncCmdPnpRemoveToken() {
		super();
	}

	public CSyncCmdPnpRemoveToken(Bundle transferedBundle) {
		super(transferedBundle);
	}

	public CSyncCmdPnpRemoveToken(String token) {
		super();

		this.mToken = token;
	}

	@Override
	public void putParametersIntoBundle(Bundle bundle) {
		super.putParametersIntoBundle(bundle);

		bundle.putString(KEY_SYNC_COMMAND_TOKEN, mToken);
	}

	@Override
	public void loadParametersFromBundle(Bundle bundle) {
		super.loadParametersFromBundle(bundle);

		// Reads the key written in putParametersIntoBundle, so the token survives a round trip; a
		// missing key gives null.
		mToken = bundle.getString(KEY_SYNC_COMMAND_TOKEN, null);
	}

	@Override
	public Response<CPnpResponseModel> getExecutedResponse(Context context) throws IOException {

		// The device token is passed first and the stored token second.
		return getPnpCommunicationHandler(context).removeToken(getToken(context), mToken).execute();
	}
}
