/*
 * Turns failed Retrofit responses into CErrorResponse objects and reacts to failures. parseError
 * decodes the error body with the Retrofit instance's own converter. handleApiError asks the sync
 * layer to re-authenticate on HTTP 401, and handleNetworkError broadcasts an intent; both use the
 * stored context.
 */
package sk.fenvitix.medusa.service.integration;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.io.IOException;
import java.lang.annotation.Annotation;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;

import sk.fenvitix.medusa.service.sync.CSyncHelperMedusa;
import sk.fenvitix.medusa.service.sync.command.CSyncCmdPostReAuthentificate;
import sk.fenvitix.medusacard.base.model.exception.EErrorResponse;
import sk.fenvitix.medusacard.client.mobile.model.CCSError;
import sk.fenvitix.medusacard.client.web.model.response.CErrorResponse;

public class CErrorUtils
{
	private static final String TAG = CErrorUtils.class.getSimpleName();

	private final Converter<ResponseBody, CErrorResponse> mConverter;

	private Context mCxt;

	public CErrorUtils(Retrofit pRetrofit, Context pCxt)
	{
		mCxt = pCxt;
		// The converter is looked up once, from the factories the Retrofit instance was built
		// with, and reused for every parse.
		mConverter = pRetrofit.responseBodyConverter(CErrorResponse.class, new Annotation[0]);
	}

	public <T> CErrorResponse parseError(Response<T> pResponse) {
		CErrorResponse errorResponse = null;

		try
		{
			errorResponse = mConverter.convert(pResponse.errorBody());
		}
		catch (IOException e)
		{
			Log.e(TAG, "", e);
			// A read or parse failure still yields a response object carrying the UNKNOWN_ERROR
			// code, so callers get no exception on this path.
			errorResponse = new CErrorResponse();
			final CCSError unknownError = new CCSError(EErrorResponse.UNKNOWN_ERROR.getCode());
			errorResponse.setError(unknownError);
		}

		return errorResponse;
	}

	public <T> void handleApiError(final Response<T> pResponse)
	{
		if (pResponse == null)
		{
			return;
		}

		final int responseCode = pResponse.code();
		Log.d(TAG, "Error: response code" + responseCode);
		// Only 401 triggers an action; any other code is just logged.
		if (responseCode == 401)
		{
			// unauthorized: request re-authentication
			CSyncHelperMedusa.requestManualSync(mCxt, new CSyncCmdPostReAuthentificate());
		}
	}

	public void handleNetworkError()
	{
		// Nothing else happens here; receivers registered for this action decide how to report the
		// failure.
		Intent intent = new Intent("sk.fenvitix.medusa.KEY_BROADCAST_NETWORK_ERROR");
		mCxt.sendBroadcast(intent);
	}
}
