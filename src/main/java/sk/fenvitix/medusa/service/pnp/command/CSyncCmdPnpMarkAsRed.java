/*
 * Sends the markAsRed call with the notification id given at construction and the device token. It
 * carries the id through a Bundle in the same way as the delivered command, and CODE holds the
 * class's simple name.
 */
package sk.fenvitix.medusa.service.pnp.command;

import android.content.Context;
import android.os.Bundle;

import java.io.IOException;

import retrofit2.Response;

import sk.fenvitix.sequoia.playservices.gcm.model.CPnpResponseModel;

public class CSyncCmdPnpMarkAsRed extends CSyncCmdPnp {

	@SuppressWarnings("WeakerAccess")
    public static final String CODE = CSyncCmdPnpMarkAsRed.class.getSimpleName();

    private static final String KEY_SYNC_COMMAND_NOTIFICATION_ID = "KEY_SYNC_COMMAND_NOTIFICATION_ID";

	/**
	 * Null after the no-argument and Bundle constructors until loadParametersFromBundle sets it.
	 */
	private String mNotificationId = null;

	public CSyncCmdPnpMarkAsRed() {
		super();
	}

	public CSyncCmdPnpMarkAsRed(Bundle transferedBundle) {
		super(transferedBundle);
    }

	public CSyncCmdPnpMarkAsRed(String notificationId) {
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

		// Reads the key written in putParametersIntoBundle; an absent key leaves the id null.
		mNotificationId = bundle.getString(KEY_SYNC_COMMAND_NOTIFICATION_ID, null);
	}

	@Override
	public Response<CPnpResponseModel> getExecutedResponse(Context context) throws IOException {

		// The notification id is passed first and the device token second.
		return getPnpCommunicationHandler(context).markAsRed(mNotificationId, getToken(context)).execute();
	}
}
