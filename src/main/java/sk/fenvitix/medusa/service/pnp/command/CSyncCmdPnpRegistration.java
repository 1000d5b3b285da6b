/*
 * Registers the device's GCM token with the communication handler, using the logged-in user's
 * email as the user token. It skips the network call when the token is empty or matches the id
 * already stored, answering with a synthetic response that carries the matching result code. After
 * a SUCCESS result the new id is written to the database.
 */
package sk.fenvitix.medusa.service.pnp.command;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;

import retrofit2.Response;

import sk.fenvitix.sequoia.integration.sync.CSyncHelper;
import sk.fenvitix.sequoia.playservices.gcm.CPnpCommunicationHandler;
import sk.fenvitix.sequoia.playservices.gcm.command.EPnpOperationResult;
import sk.fenvitix.sequoia.playservices.gcm.model.CPnpResponseModel;

public class CSyncCmdPnpRegistration extends CSyncCmdPnp {

	@SuppressWarnings("WeakerAccess")
    public static final String CODE = CSyncCmdPnpRegistration.class.getSimpleName();

	/**
	 * Set in getExecutedResponse and read in setResult, so the request must run before the result
	 * is reported.
	 */
	private String mGcmRegId;

	@Override
	public Response<CPnpResponseModel> getExecutedResponse(Context context) throws IOException {

		final CPnpCommunicationHandler pnpAdapter = getPnpCommunicationHandler(context);

		// email as a PNP user identifier
		final String email = getUserEmailFromDb();
		Log.d(TAG, "UserEmail for PNP registration: " + email);
		pnpAdapter.setUserToken(email);

		mGcmRegId = getToken(context);
		Log.d(TAG, "GcmRegId for PNP registration: " + mGcmRegId);

		// check valid GcmRegId state
		if (TextUtils.isEmpty(mGcmRegId)) {
			Log.d(TAG, "Invalid GcmRegId");

			CPnpResponseModel responseModel = new CPnpResponseModel<>();
			responseModel.setErrorCode(String.valueOf(EPnpOperationResult.API_ERROR.getIntCode()));
			return Response.success(responseModel);
		}

		// check actual GcmRegId state
		final String oldGcmRegId = getGcmRegIdFromDb();
		//noinspection SimplifiableIfStatement
		if (oldGcmRegId != null && oldGcmRegId.equals(mGcmRegId)) {
			Log.d(TAG, "Already registered actual GcmRegId");

			CPnpResponseModel responseModel = new CPnpResponseModel<>();
			responseModel.setErrorCode(String.valueOf(EPnpOperationResult.REG_ALREADY_VALID.getIntCode()));
			return Response.success(responseModel);
		}

		// Do register
		Log.d(TAG, "Start register new GcmRegId");
		return pnpAdapter.register(mGcmRegId).execute();
	}

	@Override
	public <T> void setResult(@NonNull Context context, @NonNull EPnpOperationResult operationResult, @Nullable T result, int httpCode, String httpMsg) {

		final String logMessage =
			this.getClass().getSimpleName() + ' ' +
			operationResult + '\n' +
			" content " + result +
			" httpCode " + httpCode +
			" httpMessage " + httpMsg;

		Log.d(TAG, logMessage);

		switch (operationResult) {
			// SUCCESS stores the new id and then falls through to count a success. Only SUCCESS
			// and REG_ALREADY_VALID count as successes here, fewer than in the base class, so any
			// other outcome counts as an IO exception.
			case SUCCESS:
				storeGcmRegIdInDb(mGcmRegId);
			case REG_ALREADY_VALID:
				CSyncHelper.increaseSuccesses(mSyncResult);
				break;

			default:
				CSyncHelper.increaseIoExceptions(mSyncResult);
		}
	}
}
