/*
 * Builds the HTTP and REST stack for two backends. On the PNP side, a plain OkHttpClient is
 * wrapped in COkHttpClientPnp. Its client goes to CPnpRestAdapter together with the pnp_api_url
 * string resource, and that adapter goes to CPnpCommunicationHandler along with the sender id and
 * device id. On the other side, one CInterceptor is both added to the OkHttpClient and passed to
 * CRestAdapterMc, so client and adapter share one interceptor object per component. Both adapters
 * use one Jackson converter whose mapper has the Joda module registered.
 */
package sk.fenvitix.medusa.di;

import android.support.annotation.NonNull;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.datatype.joda.JodaModule;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;

import retrofit2.converter.jackson.JacksonConverterFactory;

import sk.fenvitix.medusa.R;
import sk.fenvitix.medusa.application.CApplication;
import sk.fenvitix.medusa.service.gcm.COkHttpClientPnp;
import sk.fenvitix.medusa.service.integration.CRestAdapterMc;
import sk.fenvitix.medusa.service.integration.CRestAdapterMc.CInterceptor;
import sk.fenvitix.medusa.service.pnp.CPnpRestAdapter;
import sk.fenvitix.medusa.utils.CUtils;
import sk.fenvitix.sequoia.playservices.gcm.CPnpCommunicationHandler;

/**
 * The module for network dependencies.
 */
@Module
public class CModuleNetwork {
	private static final String TAG = "CModuleNetwork";

	public CModuleNetwork() {
		// do nothing by default
	}

	/*
	 * PushNotifications
	 */

	@Provides
	@Singleton
	COkHttpClientPnp provideOkHttpClientPnp() {
		// The client is built from a new builder, so it carries no interceptor from the other
		// client.
		return new COkHttpClientPnp(getOkHttpBuilder().build());
	}

	/*
	 * Medusa
	 */

	@Provides
	@Singleton
	CRestAdapterMc.CInterceptor provideInterceptor() {
		// This one instance is injected into both provideOkHttpClientMc and provideRestAdapter, so
		// those two refer to the same object within a component.
		return new CRestAdapterMc.CInterceptor();
	}

	@Provides
	@Singleton
	OkHttpClient provideOkHttpClientMc(CInterceptor interceptor) {
		// Only this client gets the interceptor. It is also the graph's plain OkHttpClient
		// binding, while the PNP client is reached only through COkHttpClientPnp.
		return getOkHttpBuilder()
				.addInterceptor(interceptor)
				.build();
	}

	@Provides
	@Singleton
	JacksonConverterFactory provideJacksonConverterFactory() {
		final ObjectMapper mapper = new ObjectMapper();
		// Registering JodaModule lets this mapper handle Joda date-time types for both REST
		// adapters that share the converter.
		mapper.registerModule(new JodaModule());

		return JacksonConverterFactory.create(mapper);
	}

	@Provides
	@Singleton
	CRestAdapterMc provideRestAdapter(CApplication application, OkHttpClient client, JacksonConverterFactory converterFactory, CInterceptor interceptor) {
		return new CRestAdapterMc(application.getApplicationContext(),
				client,
				converterFactory,
				interceptor);
	}

	@Provides
	@Singleton
	CPnpRestAdapter provideRestAdapterPnp(CApplication application, COkHttpClientPnp pnpClient, JacksonConverterFactory converterFactory) {
		// Takes the raw OkHttpClient out of COkHttpClientPnp and the base URL from the pnp_api_url
		// string resource.
		return new CPnpRestAdapter(application.getApplicationContext(),
				pnpClient.getClient(),
				converterFactory,
				application.getString(R.string.pnp_api_url));
	}

	@Provides
	@Singleton
	CPnpCommunicationHandler providePnpServerUtilities(CApplication application, CPnpRestAdapter pnpRestAdapter) {
		// The device id comes from CUtils.getDeviceId, and the URL resource is the same one given
		// to CPnpRestAdapter.
		return new CPnpCommunicationHandler(pnpRestAdapter,
				application.getString(R.string.pnp_sender_id),
				CUtils.getDeviceId(application),
				application.getString(R.string.pnp_api_url));
	}

	/**
	 * Returns a new OkHttpClient.Builder on each call, so clients built from it do not share
	 * interceptors added to another builder.
	 */
	@NonNull
	private OkHttpClient.Builder getOkHttpBuilder() {
		final OkHttpClient.Builder builder = new OkHttpClient.Builder();

		boolean unsafe = "prod".equals("develtest");
		unsafe = unsafe || "prod".equals("demo");
		if (unsafe) {
			//skip SSL check
			CRestAdapterMc.COkHttpClientFactory.setupUnsafeClient(builder);
		}
		return builder;
	}
}
