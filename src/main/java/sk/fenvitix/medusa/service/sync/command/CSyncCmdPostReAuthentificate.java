/*
 * Exchanges the stored master token for a new authentication token and saves that token into the
 * config. If the master token fails isValidAuthToken, the accounts are removed at once, with no
 * request. If the request ends in a 401 or 500, handleApiError sets mNeedDeleteAccount, and sync
 * then removes the accounts and counts a success.
 */
package sk.fenvitix.medusa.service.sync.command;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SyncResult;
import android.os.Bundle;
import android.util.Log;

import retrofit2.Response;

import sk.fenvitix.medusa.model.domain.CMedusaConfig;
import sk.fenvitix.medusa.service.sync.CSyncHelperMedusa;
import sk.fenvitix.medusacard.client.mobile.model.CReauthentication;
import sk.fenvitix.medusacard.client.mobile.model.response.CReauthenticateResponse;
import sk.fenvitix.sequoia.integration.sync.CSyncHelper;

/**
 * Command re-authenticates the user and stores the new authentication token.
 * On an invalid master token or a server error the accounts are removed.
 */
public class CSyncCmdPostReAuthentificate extends CSyncCmd
{
	public static final String CODE = CSyncCmdPostReAuthentificate.class.getSimpleName();
	public static final String TAG = CSyncCmdPostReAuthentificate.class.getSimpleName();


	//***************************************************
	// Attributes
	//***************************************************

	private boolean mNeedDeleteAccount = false;


	//***************************************************
	// CSyncCmd
	//***************************************************

	/**
	 * Empty constructor
	 */
	public CSyncCmdPostReAuthentificate()
	{
	}

	/**
	 * Constructor with parameters
	 */
	public CSyncCmdPostReAuthentificate(Bundle extras)
	{
		super(extras);
	}

	@Override
	protected void putSyncParametersIntoBundle(Bundle extras)
	{
		extras.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
	}

	@Override
	public Response sync(Context context, ContentResolver resolver, ContentProviderClient provider, SyncResult syncResult) throws Exception
	{
		super.sync(context, resolver, provider, syncResult);

		Log.d(TAG, "Synchronization from Last Update");

		// The config is read directly rather than through queryAndValidConfig, because only the
		// master token is checked here.
		CMedusaConfig config = mDbHelper.queryMedusaConfig();

		if (!isValidAuthToken(config.getUserMasterToken()))
		{
			// The accounts are removed and an I/O exception is counted, without contacting the
			// server.
			CSyncHelperMedusa.removeAccounts(context);
			CSyncHelper.increaseIoExceptions(syncResult);
			return null;
		}

		Response<CReauthenticateResponse> response = executeAndHandleErrors(
				mRestAdapter.getMedusaApi().reauthenticate("")
		);
		Log.d(TAG, "Response: " + response);

		if (response != null)
		{
			// The body is used without a null check once the response is non-null; with null data,
			// no token is stored and no counter changes.
			CReauthentication result = response.body().getData();

			if (result != null)
			{
				String authToken = result.getAuthenticationToken();
				mDbHelper.updateItemColumn(config, "c_user_auth_token", authToken);
				mDbHelper.notifyChange(CMedusaConfig.class);

				CSyncHelper.increaseSuccesses(syncResult);
			}
		}

		// Account removal after a 401 or 500 counts as a success. A null response without this
		// flag leaves every counter unchanged.
		if (mNeedDeleteAccount)
		{
			CSyncHelperMedusa.removeAccounts(context);
			CSyncHelper.increaseSuccesses(syncResult);
		}

		return response;
	}

	@Override
	protected <T> void handleApiError(Response<T> response)
	{
		// This override does not call super.handleApiError; it only records whether the accounts
		// must be removed.
		if (response == null)
		{
			return;
		}

		final int errorCodeResponse = response.code();
		Log.d(TAG, "Error: response code" + errorCodeResponse);

		switch (errorCodeResponse)
		{
			case 401: // re-authentification unauthorized = master token invalid = need create a new master token
			case 500:
				// 401 falls through to the 500 case, so both set the flag; every other code leaves
				// it false.
				mNeedDeleteAccount = true;
		}
	}

	@Override
	public boolean isRepeatable()
	{
		// Unlike the other commands, this one reports false.
		return false;
	}
}
