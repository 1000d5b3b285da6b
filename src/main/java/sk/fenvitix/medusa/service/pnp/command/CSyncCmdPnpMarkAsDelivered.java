/*
 * Reports a notification as delivered, sending the notification id given at construction along
 * with the device token. The id travels through a Bundle under a private key, and CODE exposes the
 * class's simple name.
 */
package sk.fenvitix.medusa.service.pnp.command;

import android.content.Context;
import android.os.Bundle;

import java.io.IOException;

import retrofit2.Response;

import sk.fenvitix.sequoia.playservices.gcm.model.CPnpResponseModel;

public class CSyncCmdPnpMarkAsDelivered extends CSyncCmdPnp {

	/**
	 * Holds the class's simple name.
	 */
	@SuppressWarnings("WeakerAccess")
    public static final String CODE = CSyncCmdPnpMarkAsDelivered.class.getSimpleName();

	private static final String KEY_SYNC_COMMAND_NOTIFICATION_ID = "KEY_SYNC_COMMAND_NOTIFICATION_ID";

	/**
	 * Null after the no-argument and Bundle constructors until loadParametersFromBundle sets it.
	 */
	private String mNotificationId = null;

	public CSyncCmdPnpMarkAsDelivered() {
		super();
	}

	public CSyncCmdPnpMarkAsDelivered(Bundle transferedBundle) {
		super(transferedBundle);
	}

	public CSyncCmdPnpMarkAsDelivered(String notificationId) {
		super();

		this.mNotificationId = notificationId;
	}

	@Override
	public void putParametersIntoBundle(Bundle bundle) {
		super.putParametersIntoBundle(bundle);

		bundle.putString(KEY_SYNC_COMMAND_NOTIFICATION_ID, mNotificationId);
	}

	@Override
	public void loadParametersFromBundle(Bundle bundle) {
		super.loadParametersFromBundle(bundle);

		// Reads the key written in putParametersIntoBundle; if the key is absent the id stays
		// null.
		mNotificationId = bundle.getString(KEY_SYNC_COMMAND_NOTIFICATION_ID, null);
	}

	@Override
	public Response<CPnpResponseModel> getExecutedResponse(Context context) throws IOException {

		// Unlike the token commands, the notification id comes first and the device token second.
		return getPnpCommunicationHandler(context).markAsDelivered(mNotificationId, getToken(context)).execute();
	}
}
