/*
 * Deletes one message on the server by its server id as a repeatable sync job, with the id carried
 * in the job's Bundle.
 */
package sk.fenvitix.medusa.service.sync.command;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SyncResult;
import android.os.Bundle;
import android.util.Log;

import retrofit2.Response;

import sk.fenvitix.medusa.model.domain.CMessage;
import sk.fenvitix.medusacard.client.mobile.model.response.CDeleteMessageResponse;
import sk.fenvitix.sequoia.integration.sync.CSyncHelper;

/**
 * Delete message without user interaction. Works in background
 */
public class CSyncCmdDeleteMessage extends CSyncCmd {

	public static final String TAG = "CSyncCmdDeleteMessage";
	public static final String CODE = "CSyncCmdDeleteMessage";

	/**
	 * Stays at SERVER_ID_NOT_USED unless the long constructor sets it or it is loaded from the
	 * Bundle; sync treats that value as nothing to delete.
	 */
	private long mMessageServerId = CMessage.SERVER_ID_NOT_USED;
	private final static String BUNDLE_KEY_MESSAGE_SERVER_ID = "BUNDLE_KEY_MESSAGE_SERVER_ID";

	public CSyncCmdDeleteMessage() {
	}

	public CSyncCmdDeleteMessage(long messageServerId) {
		this.mMessageServerId = messageServerId;
	}

	public CSyncCmdDeleteMessage(Bundle extras) {
		super(extras);
	}

	@Override
	public void loadParametersFromBundle(Bundle data) {
		super.loadParametersFromBundle(data);
		// putParametersIntoBundle writes the same key, so a job rebuilt from its Bundle gets back
		// the id it was queued with; a missing key yields SERVER_ID_NOT_USED.
		mMessageServerId = data.getLong(BUNDLE_KEY_MESSAGE_SERVER_ID, CMessage.SERVER_ID_NOT_USED);
	}

	@Override
	public void putParametersIntoBundle(Bundle data) {
		super.putParametersIntoBundle(data);
		data.putLong(BUNDLE_KEY_MESSAGE_SERVER_ID, mMessageServerId);
	}

	@Override
	protected void putSyncParametersIntoBundle(Bundle data) {
		// "expedited" is the ContentResolver sync-extra key that asks the framework to start this
		// sync ahead of queued ones.
		data.putBoolean("expedited", true);
	}

	@Override
    public Response sync(Context context, ContentResolver contentResolver,
                         ContentProviderClient contentProviderClient, SyncResult syncResult) throws Exception {
		super.sync(context, contentResolver, contentProviderClient, syncResult);

		if (mMessageServerId == CMessage.SERVER_ID_NOT_USED) {
			// if message id is missing, it will be assumed that message was deleted successfully and
			// the job will be removed from the queue
			CSyncHelper.increaseSuccesses(syncResult);
			return null;
		}

		// An invalid setup is counted as an I/O exception in SyncResult, and no request is sent.
		CSyncCmd.CSetup setup = queryAndValidConfig();

		if (!setup.isValid()) {
			CSyncHelper.increaseIoExceptions(syncResult); // setup of this command is not valid
			return null;
		}

		String userId = String.valueOf(setup.mUserServerId);

		// The user id is sent to the API as the decimal string of the stored server id.
		Response<CDeleteMessageResponse> response = executeAndHandleErrors(mRestAdapter.getMedusaApi().deleteMessage(userId, mMessageServerId));

		Log.d(TAG, "Response deleted message: " + response);

		// Success is counted only when a body came back; a null response or body returns without
		// touching SyncResult.
		if (response != null && response.body() != null) {

			Long data = response.body().getData();

			Log.d(TAG, "Response deleted message id: " + String.valueOf(data));

			CSyncHelper.increaseSuccesses(syncResult);

		}

		return response;
	}

	@Override
	public boolean isRepeatable() {
		return true;
	}
}
