package sk.fenvitix.sequoia.playservices.gcm;

import android.content.Context;
import android.support.annotation.NonNull;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.POST;

import sk.fenvitix.sequoia.playservices.gcm.model.CPnpAddTokenModel;
import sk.fenvitix.sequoia.playservices.gcm.model.CPnpGetTokensModel;
import sk.fenvitix.sequoia.playservices.gcm.model.CPnpMarkModel;
import sk.fenvitix.sequoia.playservices.gcm.model.CPnpRegisterModel;
import sk.fenvitix.sequoia.playservices.gcm.model.CPnpRemoveTokenModel;
import sk.fenvitix.sequoia.playservices.gcm.model.CPnpResponseModel;
import sk.fenvitix.sequoia.playservices.gcm.model.CPnpUnRegisterModel;

/**
 * Base class for the Rest adapter used for communication with the pnp server
 */
public abstract class APnpRestAdapter
{
    // <editor-fold defaultstate="collapsed" desc=" Fields ">
    protected final Context mContext;

    /**
     * Kept visible to subclasses and CPnpCommunicationHandler, which reads its base URL.
     */
    protected final Retrofit mRestAdapter;

    private IPnpApi mPnpApi;
    // </editor-fold>


    // <editor-fold defaultstate="collapsed" desc=" Constructors ">

    /**
     * Constructor of the rest adapter
     * Builds the rest adapter capable to communicate with pnp server api over standard REST API
     *
     * @param context            the context
     * @param client             optional http client for using at http communication
     * @param converterFactory   the factory of field converters
     * @param pnpServerUrl       server URL of pnp server to register device
     */
    public APnpRestAdapter(Context context,
                           OkHttpClient client,
                           @NonNull Converter.Factory converterFactory,
                           @NonNull String pnpServerUrl)
    {
        // create general RESTAdapter with proper parameters for working with PNP
        this.mContext = context;
        // Retrofit requires the base URL to end in "/" so that relative paths such as
        // "registration/register" resolve under it rather than replacing its last segment.
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(pnpServerUrl)
                .addConverterFactory(converterFactory);

        // With no client given, Retrofit builds its own default OkHttpClient.
        if (client != null)
        {
            builder.client(client);
        }

        mRestAdapter = builder.build();
        // The API proxy is built once here; every call it creates shares this adapter's base URL,
        // converter and client.
        mPnpApi = mRestAdapter.create(IPnpApi.class);
    }
    // </editor-fold>

    /**
     * @return The pnp api associated with provided rest adapter
     */
    public IPnpApi getPnpApi()
    {
        return mPnpApi;
    }

    /**
     * Interface for all PNP API methods
     */
    public interface IPnpApi
    {
        /**
         * Paths are relative to the base URL; every endpoint is a POST with a JSON-style body
         * produced by the converter factory.
         */
        @POST("registration/register")
        Call<CPnpResponseModel> postPnpRegister(
                @Body CPnpRegisterModel postData);

        @POST("registration/unregister")
        Call<CPnpResponseModel> postPnpUnregister(@Body CPnpUnRegisterModel oPostData);

        @POST("registration/addToken")
        Call<CPnpResponseModel> postPnpAddToken(@Body CPnpAddTokenModel oPostData);

        @POST("registration/removeToken")
        Call<CPnpResponseModel> postPnpRemoveToken(@Body CPnpRemoveTokenModel oPostData);

        @POST("notification/markAsDelivered")
        Call<CPnpResponseModel> postPnpMarkAsDelivered(@Body CPnpMarkModel oPostData);

        /**
         * "markAsRed" is the server path as given; renaming it here changes the URL that is
         * requested.
         */
        @POST("notification/markAsRed")
        Call<CPnpResponseModel> postPnpMarkAsRed(@Body CPnpMarkModel oPostData);

        @POST("registration/getTokens")
        Call<CPnpResponseModel> postPnpGetTokens(@Body CPnpGetTokensModel oPostData);
    }

}
