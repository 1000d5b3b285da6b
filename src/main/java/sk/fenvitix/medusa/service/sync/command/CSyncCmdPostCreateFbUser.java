/*
 * Links the current user to a Facebook id by posting that id together with the user server id,
 * which is sent as the user token. The id comes from the constructor or from the Bundle, with an
 * empty string as the default. sync counts the run as a success if the response is successful or
 * if handleApiError has set mIsSuccess; otherwise it counts an I/O exception. handleApiError sets
 * that flag only on a 500 response whose body parses into an error object, so the server reporting
 * such an error is treated as a completed link.
 */
package sk.fenvitix.medusa.service.sync.command;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SyncResult;
import android.os.Bundle;
import android.util.Log;

import retrofit2.Response;

import sk.fenvitix.medusacard.client.mobile.model.CCSError;
import sk.fenvitix.medusacard.client.mobile.model.request.CCreateFacebookUserRequest;
import sk.fenvitix.medusacard.client.web.model.response.CErrorResponse;
import sk.fenvitix.sequoia.integration.sync.CSyncHelper;

/**
 * Command associates mcard user account with facebook account
 *
 */
public class CSyncCmdPostCreateFbUser extends CSyncCmd
{
	public static final String CODE = CSyncCmdPostCreateFbUser.class.getSimpleName();
	public static final String TAG = CSyncCmdPostCreateFbUser.class.getSimpleName();
	public static final String BUNDLE_KEY_FB_USER_ID = "BUNDLE_KEY_FB_USER_ID";


	//***************************************************
	// Attributes
	//***************************************************

	private String mFbUserId = "";

	/**
	 * Set only in handleApiError, for a 500 response with a parsed error, and read in sync after
	 * the request call.
	 */
	private boolean mIsSuccess = false;


	//***************************************************
	// CSyncCmd
	//***************************************************

	/**
	 * Empty constructor
	 */
	public CSyncCmdPostCreateFbUser()
	{
		// empty
	}

	/**
	 * Constructor with params for internally using
	 */
	public CSyncCmdPostCreateFbUser(Bundle extras)
	{
		super(extras);
	}

	/**
	 * Constructor with params for internally using
	 */
	public CSyncCmdPostCreateFbUser(String fbUserId)
	{
		mFbUserId = fbUserId;
	}

	@Override
	protected void putSyncParametersIntoBundle(Bundle extras)
	{
		// This command is not expedited, unlike the voucher and tour commands.
		extras.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, false);
	}

	@Override
	public void loadParametersFromBundle(Bundle in)
	{
		super.loadParametersFromBundle(in);

		// A missing key gives an empty id, which is then sent as is.
		mFbUserId = in.getString(BUNDLE_KEY_FB_USER_ID, "");
	}

	@Override
	public void putParametersIntoBundle(Bundle out)
	{
		super.putParametersIntoBundle(out);

		out.putString(BUNDLE_KEY_FB_USER_ID, mFbUserId);
	}

	@Override
	public Response sync(Context context, ContentResolver resolver, ContentProviderClient provider, SyncResult syncResult) throws Exception
	{
		super.sync(context, resolver, provider, syncResult);

		// check the config
		CSetup setup = queryAndValidConfig();
		if (!setup.isValid()) {
			CSyncHelper.increaseIoExceptions(syncResult);
			return null;
		}

		/*
		 *	Request to server
		 */

		CCreateFacebookUserRequest body = new CCreateFacebookUserRequest();
		body.setFacebookId(mFbUserId);
		// The numeric user server id is turned into a string and used as the user token.
		body.setUserToken(String.valueOf(setup.mUserServerId));

		Response response = executeAndHandleErrors(
				mRestAdapter.getMedusaApi().createFacebookUserCard(body)
		);

		Log.d(TAG, "createFacebookUserCard() successfully");

		// && binds tighter than ||, so the check means: a successful non-null response, or a
		// server error accepted in handleApiError.
		if (response != null && response.isSuccessful() || mIsSuccess)
		{
			CSyncHelper.increaseSuccesses(syncResult);
		}
		else
		{
			CSyncHelper.increaseIoExceptions(syncResult);
		}

		return response;
	}

	@Override
	protected <T> void handleApiError(Response<T> response)
	{
		// The base handling runs first; this override only adds the 500 case.
		super.handleApiError(response);

		if (response == null)
		{
			return;
		}

		final int errorCodeResponse = response.code();
		Log.d(TAG, "Error: response code" + errorCodeResponse);

		switch (errorCodeResponse)
		{
			case 500:
			{
				// Only a 500 is examined. Any other code leaves mIsSuccess false, so sync counts
				// an I/O exception.
				CErrorResponse errorResponse = mRestAdapter.getErrorUtils().parseError(response);
				if (errorResponse == null)
				{
					return;
				}

				CCSError error = errorResponse.getError();

				if (error == null)
				{
					return;
				}

				Log.d(TAG, "Failed - on response error: " + error + " Code: " + error.getCode());

				// any parsed server error counts as success
				Log.d(TAG, "createFacebookUserCard() successfully with some error");

				// Any error object parsed from the body counts, whatever its code.
				mIsSuccess = true;
				return;
			}

			default:
		}
	}

	@Override
	public boolean isRepeatable()
	{
		return true;
	}
}
