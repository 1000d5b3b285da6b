/*
 * Builds the app's REST client and image URLs for one backend. The constructor puts the device id
 * on the given CInterceptor and reads the base URL from resources. It then builds Retrofit on the
 * given OkHttp client and Jackson converter, and creates the IMedusaApi proxy and a CErrorUtils
 * bound to the same Retrofit. CInterceptor holds the device id and session token, which go onto
 * OkHttp requests and into Glide picture URLs, so setToken affects both. DateWrapper formats dates
 * for query strings, and COkHttpClientFactory holds helpers that set an OkHttp builder's TLS setup
 * and body logging.
 */
package sk.fenvitix.medusa.service.integration;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;
import com.bumptech.glide.load.model.LazyHeaders;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import sk.fenvitix.medusa.R;
import sk.fenvitix.medusa.utils.CUtils;
import sk.fenvitix.medusacard.client.mobile.model.request.CAuthenticateRequest;
import sk.fenvitix.medusacard.client.mobile.model.request.CCreateFacebookUserRequest;
import sk.fenvitix.medusacard.client.mobile.model.request.CTransferPointsRequest;
import sk.fenvitix.medusacard.client.mobile.model.request.CUpdateLaunchStatisticsRequest;
import sk.fenvitix.medusacard.client.mobile.model.request.CUpdateSectionStatisticsRequest;
import sk.fenvitix.medusacard.client.mobile.model.request.CUpdateTourDeMedusaStatisticsRequest;
import sk.fenvitix.medusacard.client.mobile.model.request.CUpdateUserDataRequest;
import sk.fenvitix.medusacard.client.mobile.model.response.CAuthenticateResponse;
import sk.fenvitix.medusacard.client.mobile.model.response.CCreateFacebookUserResponse;
import sk.fenvitix.medusacard.client.mobile.model.response.CDeleteMessageResponse;
import sk.fenvitix.medusacard.client.mobile.model.response.CGetAccountDataResponse;
import sk.fenvitix.medusacard.client.mobile.model.response.CGetBadgesResponse;
import sk.fenvitix.medusacard.client.mobile.model.response.CGetCardResponse;
import sk.fenvitix.medusacard.client.mobile.model.response.CGetContactResponse;
import sk.fenvitix.medusacard.client.mobile.model.response.CGetDashboardPicturesResponse;
import sk.fenvitix.medusacard.client.mobile.model.response.CGetEventsResponse;
import sk.fenvitix.medusacard.client.mobile.model.response.CGetMessagesResponseV2;
import sk.fenvitix.medusacard.client.mobile.model.response.CGetOffersResponse;
import sk.fenvitix.medusacard.client.mobile.model.response.CGetOperationsResponse;
import sk.fenvitix.medusacard.client.mobile.model.response.CGetToursDeMedusaResponse;
import sk.fenvitix.medusacard.client.mobile.model.response.CGetUserDataResponse;
import sk.fenvitix.medusacard.client.mobile.model.response.CGetVisitedOperationsResponse;
import sk.fenvitix.medusacard.client.mobile.model.response.CGetVouchersResponse;
import sk.fenvitix.medusacard.client.mobile.model.response.CJoinTourDeMedusaResponse;
import sk.fenvitix.medusacard.client.mobile.model.response.CReauthenticateResponse;
import sk.fenvitix.medusacard.client.mobile.model.response.CTransferPointsResponse;
import sk.fenvitix.medusacard.client.mobile.model.response.CUpdateLaunchStatisticsResponse;
import sk.fenvitix.medusacard.client.mobile.model.response.CUpdateSectionStatisticsResponse;
import sk.fenvitix.medusacard.client.mobile.model.response.CUpdateTourDeMedusaStatisticsResponse;
import sk.fenvitix.medusacard.client.mobile.model.response.CUpdateUserDataResponse;

public class CRestAdapterMc
{
	private static final String TAG = CRestAdapterMc.class.getSimpleName();

	public static class DateWrapper
	{
		public static final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
		static {
			// Times are written as UTC+2 wall-clock time with no zone suffix; an instant at 10:00
			// UTC is sent with hour 12.
			sdf.setTimeZone(TimeZone.getTimeZone("GMT+02:00"));
		}
		public Date mDate;

		private DateWrapper(Date date)
		{
			mDate = date;
		}

		@Override
		public String toString()
		{
			return sdf.format(mDate);
		}

		public static DateWrapper getDate(Date date)
		{
			if (date == null)
			{
				return null;
			}
			return new DateWrapper(date);
		}
	}

	public static class CInterceptor implements Interceptor {

		public static final String HEADER_DEVICE_ID = "Device-ID";
		public static final String HEADER_TOKEN = "Token";

		private String mDeviceId = null;
		private String mToken = null;

		/**
		 * Runs for each request made through a client that has this interceptor. It copies the
		 * request, always adds Device-ID, and adds Token only once a token has been set.
		 */
		@Override
		public Response intercept(Chain pChain) throws IOException {
			Request.Builder builder = pChain.request().newBuilder();
			// OkHttp rejects a null header value, so setDeviceId must run before the first
			// request; the CRestAdapterMc constructor does this.
			builder.addHeader(HEADER_DEVICE_ID, mDeviceId);
			// Before a token exists, requests go out with the device id alone.
			if (mToken != null) {
				builder.addHeader(HEADER_TOKEN, mToken);
			}
			return pChain.proceed(builder.build());
		}

		public void setDeviceId(String pDeviceId) {
			mDeviceId = pDeviceId;
		}

		public void setToken(String pToken) {
			mToken = pToken;
		}

		/**
		 * Values are read when this is called and held in the built headers, so a GlideUrl made
		 * before setToken keeps the older token.
		 */
		public Headers getGlideHeaders() {
			LazyHeaders.Builder headersBuilder = new LazyHeaders.Builder();
			headersBuilder.addHeader(HEADER_DEVICE_ID, mDeviceId);
			headersBuilder.addHeader(HEADER_TOKEN, mToken);
			return headersBuilder.build();
		}
	}

	/**
	 * Regex form of the {pictureId} placeholder; the braces are escaped because replaceAll treats
	 * its first argument as a regular expression.
	 */
	private static final String PICTURE_ID = "\\{pictureId\\}";

	/**
	 * Shared path prefix for the API endpoints and picture URLs, relative to the base URL.
	 */
	private static final String URL_PREFIX = "api/rest";

	private final String mBaseUrl;
	private final Retrofit mRetrofit;
	private final IMedusaApi mMedusaApi;
	private final CErrorUtils mErrorUtils;
	private final CInterceptor mInterceptor;

	/**
	 * Fits the String body of joinTour and reauthenticate, which send no data of their own.
	 */
	public static final String EMPTY_POST = "";

	public CRestAdapterMc(Context pContext, OkHttpClient pOkHttp, JacksonConverterFactory pFactory, CInterceptor pInterceptor) {
		mInterceptor = pInterceptor;
		Log.d(TAG, "CRestAdapter Created " + this);
		// Set first so every request from here on carries the Device-ID header.
		mInterceptor.setDeviceId(CUtils.getDeviceId(pContext));
		// Retrofit requires this base URL to end with "/". The picture methods rely on that too,
		// since they append URL_PREFIX directly.
		mBaseUrl = pContext.getString(R.string.api_url);
		mRetrofit = new Retrofit.Builder().baseUrl(mBaseUrl)
				.client(pOkHttp)
				.addConverterFactory(pFactory)
				.build();
		// Retrofit generates the implementation from the interface's annotations. The error
		// utilities share this Retrofit, so error bodies decode with the same Jackson converter.
		mMedusaApi = mRetrofit.create(IMedusaApi.class);
		mErrorUtils = new CErrorUtils(mRetrofit, pContext);
	}

	public IMedusaApi getMedusaApi() {
		return mMedusaApi;
	}

	public CErrorUtils getErrorUtils() {
		return mErrorUtils;
	}

	/**
	 * The token goes into the shared interceptor, so it reaches API calls only if that interceptor
	 * is registered on the OkHttp client given to the constructor. Passing null stops the Token
	 * header on API requests.
	 */
	public void setToken(String pToken) {
		mInterceptor.setToken(pToken);
	}

	public interface IMedusaApi {

		@POST(URL_PREFIX + "/mobile/authenticate")
		Call<CAuthenticateResponse> authenticate(@Body CAuthenticateRequest request);

		@GET(URL_PREFIX + "/mobile/users/{id}/account")
		Call<CGetAccountDataResponse> getAccountData(
				@Path("id") long id,
				@Query("last-update") DateWrapper date,
				@Query("locale") String locale);

		@GET(URL_PREFIX + "/mobile/users/{id}/badges")
		Call<CGetBadgesResponse> getBadges(
				@Path("id") long id,
				@Query("last-update") DateWrapper date,
				@Query("force-update") Boolean forceUpdate,
				@Query("locale") String locale);

		@GET(URL_PREFIX + "/mobile/users/{id}/card")
		Call<CGetCardResponse> getCard(
				@Path("id") long id,
				@Query("last-update") DateWrapper date);

		@GET(URL_PREFIX + "/mobile/contacts")
		Call<CGetContactResponse> getContact(
				@Query("last-update") DateWrapper date);

		@GET(URL_PREFIX + "/mobile/dashboard/pictures")
		Call<CGetDashboardPicturesResponse> getDashboardPictures();

		@GET(URL_PREFIX + "/mobile/events")
		Call<CGetEventsResponse> getEvents(
				@Query("last-update") DateWrapper date,
				@Query("locale") String locale);

		@GET(URL_PREFIX + "/mobile/facebook-users/{facebookId}/card")
		Call<CGetCardResponse> getFacebookUserCard(@Path("facebookId") String facebookId);

		/**
		 * Messages use a v2 path and filter by the "sent" parameter rather than "last-update".
		 */
		@GET(URL_PREFIX + "/v2/mobile/users/{id}/messages")
		Call<CGetMessagesResponseV2> getMessages(
				@Path("id") long id,
				@Query("sent") DateWrapper date,
				@Query("force-update") Boolean forceUpdate);

		@GET(URL_PREFIX + "/mobile/users/{id}/offers")
		Call<CGetOffersResponse> getOffers(
				@Path("id") long id,
				@Query("last-update") DateWrapper date,
				@Query("force-update") Boolean forceUpdate,
				@Query("locale") String locale);

		@GET(URL_PREFIX + "/mobile/operations")
		Call<CGetOperationsResponse> getOperations(
				@Query("last-update") DateWrapper date,
				@Query("force-update") Boolean forceUpdate);

		/**
		 * Both the user id and the tour id are filled into the path.
		 */
		@GET(URL_PREFIX + "/mobile/users/{id}/tours/{tour-id}/visited-operations")
		Call<CGetVisitedOperationsResponse> getTourOperationsVisited(
				@Path("id") long id,
				@Path("tour-id") long tourId);

		@GET(URL_PREFIX + "/mobile/users/{id}/tours")
		Call<CGetToursDeMedusaResponse> getTours(
				@Path("id") long id,
				@Query("last-update") DateWrapper date,
				@Query("force-update") Boolean forceUpdate,
				@Query("locale") String locale);

		@GET(URL_PREFIX + "/mobile/users/{id}/personal")
		Call<CGetUserDataResponse> getUserData(
				@Path("id") long id,
				@Query("last-update") DateWrapper date);

		@GET(URL_PREFIX + "/mobile/vouchers")
		Call<CGetVouchersResponse> getVouchers(
				@Query("last-update") DateWrapper date,
				@Query("force-update") Boolean forceUpdate,
				@Query("locale") String locale);

		@POST(URL_PREFIX + "/mobile/facebook-users/")
		Call<CCreateFacebookUserResponse> createFacebookUserCard(@Body CCreateFacebookUserRequest request);

		/**
		 * The String body is required by the signature even though the join carries no data;
		 * EMPTY_POST fits it.
		 */
		@POST(URL_PREFIX + "/mobile/users/{id}/tours/{tour-id}/join")
		Call<CJoinTourDeMedusaResponse> joinTour(
				@Path("id") long id,
				@Path("tour-id") long tourId,
				@Body String emptyString);

		@POST(URL_PREFIX + "/mobile/reauthenticate")
		Call<CReauthenticateResponse> reauthenticate(@Body String emptyString);

		@POST(URL_PREFIX + "/mobile/users/transfer-points")
		Call<CTransferPointsResponse> transferPoints(@Body CTransferPointsRequest request);

		@PUT(URL_PREFIX + "/mobile/statistics/launch")
		Call<CUpdateLaunchStatisticsResponse> updateStatisticLaunch(@Body CUpdateLaunchStatisticsRequest request);

		@PUT(URL_PREFIX + "/mobile/statistics/section")
		Call<CUpdateSectionStatisticsResponse> updateStatisticSection(@Body CUpdateSectionStatisticsRequest request);

		@PUT(URL_PREFIX + "/mobile/statistics/tour")
		Call<CUpdateTourDeMedusaStatisticsResponse> updateStatisticTour(@Body CUpdateTourDeMedusaStatisticsRequest request);

		@PUT(URL_PREFIX + "/mobile/users/{id}/personal")
		Call<CUpdateUserDataResponse> updateUserData(
				@Path("id") long id,
				@Body CUpdateUserDataRequest request);

		/**
		 * Deletion addresses the user by a token string, not by the numeric id the other user
		 * endpoints use.
		 */
		@DELETE(URL_PREFIX + "/mobile/users/{userToken}/messages/{messageId}")
		Call<CDeleteMessageResponse> deleteMessage(
				@Path("userToken") String tokenId,
				@Path("messageId") long messageId);
	}

	/**
	 * The uri is appended as given as the url query parameter. prepareGlideUrl attaches the same
	 * Device-ID and Token headers that API calls carry.
	 */
	public GlideUrl getPicture(String pUri) {
		return prepareGlideUrl(mBaseUrl + URL_PREFIX + "/mobile/pictures?url=" + pUri);
	}

	public GlideUrl getPictureEvent(Long pEventPictureId) {
		String fullUrl = mBaseUrl + URL_PREFIX + "/mobile/events/pictures/{pictureId}";
		// An id of 42 gives base + "api/rest/mobile/events/pictures/42"; a null id becomes the
		// text "null".
		fullUrl = fullUrl.replaceAll(PICTURE_ID, String.valueOf(pEventPictureId));
		return prepareGlideUrl(fullUrl);
	}

	public GlideUrl getPictureDashboard(Long pDashboardPictureId) {
		String fullUrl = mBaseUrl + URL_PREFIX + "/mobile/dashboard/pictures/{pictureId}";
		fullUrl = fullUrl.replaceAll(PICTURE_ID, String.valueOf(pDashboardPictureId));
		return prepareGlideUrl(fullUrl);
	}

	public GlideUrl getPictureTour(String pTourPictureId) {
		// Unlike the event and dashboard variants, the id here is a String and is inserted as
		// given.
		String fullUrl = mBaseUrl + URL_PREFIX + "/mobile/tours/pictures/{pictureId}";
		fullUrl = fullUrl.replaceAll(PICTURE_ID, String.valueOf(pTourPictureId));
		return prepareGlideUrl(fullUrl);
	}

	/**
	 * Attaches the interceptor's current headers, so picture requests identify the device and
	 * session like API calls.
	 */
	private GlideUrl prepareGlideUrl(String pUrl) {
		GlideUrl glideUrl = new GlideUrl(pUrl, mInterceptor.getGlideHeaders());
		Log.d(TAG, "url: " + glideUrl);
		return glideUrl;
	}

    /**
     * Static helpers that change only the OkHttpClient.Builder passed in; they have to run before
     * that builder is built to take effect.
     */
    public static class COkHttpClientFactory
    {
        // Uses the platform's default server certificate and host name checks
        public static void setupUnsafeClient(OkHttpClient.Builder pBuilder)
        {
            // The trust manager and socket factory are created separately but in the same way, and
            // both must exist for the pair to be installed.
            final X509TrustManager trustManager = getTrustManager();
            final SSLSocketFactory sslSocketFactory = getSslFactory();
            // If either part could not be created, the builder keeps OkHttp's default TLS
            // configuration and only an error is logged.
            if (sslSocketFactory != null && trustManager != null)
            {
                pBuilder.sslSocketFactory(sslSocketFactory, trustManager);
            }
            else
            {
                Log.e(TAG, "SSLSocketFactory is null!");
            }
        }

        private static X509TrustManager getTrustManager()
        {
            try
            {
                // Initialising with a null KeyStore loads the platform's default trusted
                // certificates. The first X509 manager found is returned; the method returns null
                // if there is none or on error.
                final TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                factory.init((KeyStore) null);
                for (TrustManager trustManager : factory.getTrustManagers())
                {
                    if (trustManager instanceof X509TrustManager)
                    {
                        return (X509TrustManager) trustManager;
                    }
                }
            }
            catch (NoSuchAlgorithmException | KeyStoreException e)
            {
                Log.e(TAG, "Cannot create X509TrustManager!", e);
            }

            return null;
        }

        private static SSLSocketFactory getSslFactory()
        {
            try
            {
                // This is a separate lookup from the one in setupUnsafeClient, so the context and
                // the builder each get their own manager instance.
                final X509TrustManager trustManager = getTrustManager();
                if (trustManager == null)
                {
                    return null;
                }
                final SSLContext sslContext = SSLContext.getInstance("SSL");
                // Null key managers mean no client certificate is presented during the handshake.
                sslContext.init(null, new TrustManager[] { trustManager }, new SecureRandom());
                return sslContext.getSocketFactory();
            }
            catch (NoSuchAlgorithmException | KeyManagementException e)
            {
                Log.e(TAG, "Cannot create SSLSocketFactory!", e);
            }

            return null;
        }

        public static void setupLogging(OkHttpClient.Builder pBuilder)
        {
            final HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
            // BODY level logs the headers and the full request and response bodies of every call
            // made through this client.
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            pBuilder.addInterceptor(httpLoggingInterceptor);
        }

    }
}
