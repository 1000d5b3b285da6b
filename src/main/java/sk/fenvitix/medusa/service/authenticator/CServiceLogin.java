/*
 * Handles login requests on the IntentService worker thread. The e-mail and password from the
 * intent are sent as one synchronous authenticate call through the REST adapter, and the outcome
 * is sent back as a local broadcast with a status code, a network-error flag and, on success, the
 * auth token. Before a success broadcast, the tokens and the user server id are written into the
 * config row, so a receiver that then reads the config already sees them. A failure is mapped to a
 * status first by HTTP code and then by the error code in the response body.
 */
package sk.fenvitix.medusa.service.authenticator;

import android.app.Application;
import android.app.IntentService;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import com.j256.ormlite.stmt.UpdateBuilder;

import java.io.IOException;
import java.sql.SQLException;

import javax.inject.Inject;

import retrofit2.Response;

import sk.fenvitix.medusa.application.CApplication;
import sk.fenvitix.medusa.database.connection.CDatabaseHelper;
import sk.fenvitix.medusa.model.domain.CMedusaConfig;
import sk.fenvitix.medusa.service.integration.CRestAdapterMc;
import sk.fenvitix.medusa.ui.activity.CActivityLogin;
import sk.fenvitix.medusacard.base.model.exception.EErrorResponse;
import sk.fenvitix.medusacard.client.mobile.model.CAuthentication;
import sk.fenvitix.medusacard.client.mobile.model.CCSError;
import sk.fenvitix.medusacard.client.mobile.model.request.CAuthenticateRequest;
import sk.fenvitix.medusacard.client.mobile.model.response.CAuthenticateResponse;
import sk.fenvitix.medusacard.client.web.model.response.CErrorResponse;

/**
 * Service that authenticates the user by e-mail and password, stores the received tokens in
 * {@link CMedusaConfig} and answers {@link CActivityLogin} with a local broadcast.
 */
public class CServiceLogin extends IntentService
{

	private static final String TAG = CServiceLogin.class.getSimpleName();

	/**
	 * Action and extra keys of the result broadcast; these constants are private, so a receiver
	 * has to use the same strings.
	 */
	private static final String KEY_BROADCAST_INTENT_SERVICE_LOGIN = "sk.fenvitix.medusa.KEY_BROADCAST_INTENT_SERVICE_LOGIN";
	private static final String KEY_BROADCAST_NETWORK_ERROR = "sk.fenvitix.medusa.KEY_BROADCAST_NETWORK_ERROR";
	private static final String KEY_BROADCAST_LOGIN_STATUS = "sk.fenvitix.medusa.KEY_BROADCAST_LOGIN_STATUS";
	private static final String KEY_BROADCAST_AUTHTOKEN = "sk.fenvitix.medusa.KEY_BROADCAST_AUTHTOKEN";

	/**
	 * Login status codes as {@link CActivityLogin#authenticationFinished(int, String)} reads them.
	 */
	private static final int LOGIN_STATUS_OK = 0;
	private static final int LOGIN_STATUS_WRONG_CREDENTIALS = 1;
	private static final int LOGIN_STATUS_WRONG_ROLE = 2;
	private static final int LOGIN_STATUS_SERVER_ERROR = 3;

	@Inject CDatabaseHelper mDbHelper;

	@Inject CRestAdapterMc mRestAdapter;

	/**
	 * Default constructor
	 */
	public CServiceLogin()
	{
		// The name given to IntentService is used for its worker thread.
		super(TAG);
	}

	@Override
	protected void onHandleIntent(Intent intent)
	{
		Log.d(TAG, "onHandleIntent() " + intent);

		// check application from context
		Application app = getApplication();
		// Injection needs the CApplication component, and without it mDbHelper and mRestAdapter
		// would stay null, so such a request is answered with a server error before either field
		// is used.
		if ( intent == null || app == null || !( app instanceof CApplication ) )
		{
			sendLoginBroadcast(LOGIN_STATUS_SERVER_ERROR, false, null);
			return;
		}
		( (CApplication)app ).getComponent().inject(this);

		// Missing extras are passed on as null e-mail or password; no check is made here.
		CAuthenticateRequest request = new CAuthenticateRequest();
		request.setEmail(intent.getStringExtra(CActivityLogin.KEY_EMAIL));
		request.setPassword(intent.getStringExtra(CActivityLogin.KEY_PASSWORD));

		// execute blocks this worker thread until the response arrives; an IOException means no
		// response was received and is reported as a network error.
		try
		{
			// perform REST call to Medusa Cloud
			final Response<CAuthenticateResponse> response = mRestAdapter.getMedusaApi().authenticate(request).execute();
			Log.d(TAG, "Authenticate response code " + response.code());

			// A non-2xx response is mapped by getStatusForErrorResponse, e.g. 401 gives
			// LOGIN_STATUS_WRONG_CREDENTIALS.
			if ( !response.isSuccessful() )
			{
				sendLoginBroadcast(getStatusForErrorResponse(response), false, null);
				return;
			}

			final CAuthenticateResponse body = response.body();
			final CAuthentication authentication = body != null ? body.getData() : null;
			// A 2xx response without data or with an empty authentication token still counts as a
			// failure; its status comes from the body's error, or is a server error when the body
			// is null.
			if ( authentication == null || TextUtils.isEmpty(authentication.getAuthenticationToken()) )
			{
				sendLoginBroadcast(getStatusForError(body != null ? body.getError() : null), false, null);
				return;
			}

			// store tokens and user id of the logged user
			saveAuthentication(authentication);

			// Sent only after saveAuthentication returned, so a config write failure ends in the
			// SQLException branch instead of an OK status.
			sendLoginBroadcast(LOGIN_STATUS_OK, false, authentication.getAuthenticationToken());
		}
		catch (IOException e)
		{
			// This is the only branch that sets the network-error flag, and it also lets the
			// adapter's error utils react to the network failure.
			Log.e(TAG, "", e);
			mRestAdapter.getErrorUtils().handleNetworkError();
			sendLoginBroadcast(LOGIN_STATUS_SERVER_ERROR, true, null);
		}
		catch (SQLException | NumberFormatException e)
		{
			// NumberFormatException comes from parsing the user token, SQLException from the
			// config update; both are reported as a server error without the network flag.
			Log.e(TAG, "", e);
			sendLoginBroadcast(LOGIN_STATUS_SERVER_ERROR, false, null);
		}
	}

	/**
	 * Writes authentication token, master token and user server id into the config row.
	 */
	private void saveAuthentication(CAuthentication authentication) throws SQLException
	{
		// Parsed before any column is written, so a non-numeric user token leaves the config row
		// unchanged; e.g. "42" becomes 42L.
		final Long userServerId = Long.parseLong(authentication.getUserToken());

		// The three columns are set on one builder for the config row's default id and written by
		// the single update call below.
		UpdateBuilder<CMedusaConfig, Long> updateBuilder = mDbHelper.updateBuilderForClass(CMedusaConfig.class, CMedusaConfig.DEFAULT_ID);
		updateBuilder.updateColumnValue(CMedusaConfig.COLUMN_USER_AUTH_TOKEN, authentication.getAuthenticationToken());
		updateBuilder.updateColumnValue(CMedusaConfig.COLUMN_USER_MASTER_TOKEN, authentication.getMasterToken());
		updateBuilder.updateColumnValue(CMedusaConfig.COLUMN_USER_SERVER_ID, userServerId);
		updateBuilder.update();

		// notify data changed
		mDbHelper.notifyChange(CMedusaConfig.class);
	}

	/**
	 * 401 means wrong credentials, 403 a user without the card owner role; other codes are told
	 * apart by the error code in the body.
	 */
	private <T> int getStatusForErrorResponse(Response<T> response)
	{
		// 401 and 403 are decided by the status code alone; any other code, e.g. 500, is resolved
		// from the error code in the parsed error body.
		switch (response.code())
		{
			case 401:
				return LOGIN_STATUS_WRONG_CREDENTIALS;
			case 403:
				return LOGIN_STATUS_WRONG_ROLE;
			default:
				// parseError may yield null, which getStatusForError turns into a server error.
				CErrorResponse errorResponse = mRestAdapter.getErrorUtils().parseError(response);
				return getStatusForError(errorResponse != null ? errorResponse.getError() : null);
		}
	}

	private int getStatusForError(CCSError error)
	{
		if ( error == null ) { return LOGIN_STATUS_SERVER_ERROR; }

		Log.d(TAG, "Error code: " + error.getCode());
		// Only the card owner authentication, access denied and user not found codes count as
		// wrong credentials; every other known code becomes a server error.
		switch (EErrorResponse.getByCode(error.getCode()))
		{
			case CARD_OWNER_AUTHENTICATION_FAILED:
			case ACCESS_DENIED:
			case USER_NOT_FOUND:
				return LOGIN_STATUS_WRONG_CREDENTIALS;
			default:
				return LOGIN_STATUS_SERVER_ERROR;
		}
	}

	private void sendLoginBroadcast(int status, boolean networkError, String authToken)
	{
		// On failure the auth token extra is null, so a receiver must take the token only with
		// LOGIN_STATUS_OK.
		Intent intent = new Intent(KEY_BROADCAST_INTENT_SERVICE_LOGIN);
		intent.putExtra(KEY_BROADCAST_LOGIN_STATUS, status);
		intent.putExtra(KEY_BROADCAST_NETWORK_ERROR, networkError);
		intent.putExtra(KEY_BROADCAST_AUTHTOKEN, authToken);
		LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
	}

}
