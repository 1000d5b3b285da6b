/*
 * Subclasses the shared REST adapter base without adding behaviour; its one constructor hands the
 * context, HTTP client, converter factory and API key unchanged to the base constructor.
 */
package sk.fenvitix.medusa.service.pnp;

import android.content.Context;
import android.support.annotation.NonNull;

import okhttp3.OkHttpClient;

import retrofit2.Converter;

import sk.fenvitix.sequoia.playservices.gcm.APnpRestAdapter;

public class CPnpRestAdapter extends APnpRestAdapter {

	private static final String TAG = CPnpRestAdapter.class.getSimpleName();

	public CPnpRestAdapter(final Context context, final OkHttpClient client, final @NonNull Converter.Factory converterFactory, final @NonNull String apiKey) {
		super(context, client, converterFactory, apiKey);
	}
}
