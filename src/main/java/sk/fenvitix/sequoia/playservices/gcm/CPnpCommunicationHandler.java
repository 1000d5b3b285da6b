package sk.fenvitix.sequoia.playservices.gcm;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.io.IOException;
import java.util.Locale;

import retrofit2.Call;

import sk.fenvitix.sequoia.playservices.gcm.model.CPnpAddTokenModel;
import sk.fenvitix.sequoia.playservices.gcm.model.CPnpGetTokensModel;
import sk.fenvitix.sequoia.playservices.gcm.model.CPnpMarkModel;
import sk.fenvitix.sequoia.playservices.gcm.model.CPnpRegisterModel;
import sk.fenvitix.sequoia.playservices.gcm.model.CPnpRemoveTokenModel;
import sk.fenvitix.sequoia.playservices.gcm.model.CPnpResponseModel;
import sk.fenvitix.sequoia.playservices.gcm.model.CPnpUnRegisterModel;

/**
 * <p>
 * Handler of all pnp communication
 * Handles all the communication with the pnp server using the pnp API
 * </p>
 */
public class CPnpCommunicationHandler
{
    // <editor-fold defaultstate="collapsed" desc=" Fields ">
    public static final String TAG = "CPnpCommHandler";

    /**
     * name of the platform which is being used within communication
     */
    private static final String _PLATFORM = "android";

    /**
     * REST adapter used to communicate with server
     */
    private APnpRestAdapter mPnpRestAdapter;

    /**
     * Id of the application by which it is registered at PNP server
     */
    private String mApplicationId;

    /**
     * Optional token of current user
     */
    private String mUserToken;

    /**
     * current PNP server url
     */
    private String mPnpUrl = null;
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc=" Constructor ">

    /**
     * Constructor of a communication handler which handles every communication with pnp server
     *
     * @param pnpRestAdapter Non Null REST adapter used to communicate with pnp server
     * @param applicationId  Application ID of current Application (provided at registration process)
     * @param userToken      Optional user token associated with currently logged user
     * @param pnpUrl         unused
     */
    public CPnpCommunicationHandler(@NonNull APnpRestAdapter pnpRestAdapter,
                                    @NonNull String applicationId,
                                    @Nullable String userToken,
                                    @Nullable String pnpUrl)
    {
        // The pnpUrl argument is ignored; mPnpUrl stays null until setPnpRestAdapter is called.
        mPnpRestAdapter = pnpRestAdapter;
        mApplicationId = applicationId;
        mUserToken = userToken;
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc=" PNPAPI Communications API Implementation">


    /**
     * Register current device into pnp server
     *
     * @param token The token of current device associated to this application
     * @return the call with given parameters
     */
    public Call<CPnpResponseModel> register(String token) throws IOException
    {
        // create post data
        String currentDefaultLocale = Locale.getDefault().getLanguage();
        CPnpRegisterModel postData = new CPnpRegisterModel();
        postData.setDeviceId(token);
        postData.setApplicationId(mApplicationId);
        postData.setPlatform(_PLATFORM);
        // Only the language part of the default locale is sent, for example "sk" from sk_SK.
        postData.setApplicationLocale(currentDefaultLocale);
        // The user token may be null when no user is logged in.
        postData.setUserToken(mUserToken);
        // The call is only built, not executed; the caller decides between execute and enqueue, so
        // the IOException declared here is never thrown by this method itself.
        return mPnpRestAdapter.getPnpApi().postPnpRegister(postData);
    }


    /**
     * Unregister current device from pnp server
     *
     * @param token device token that is received by GCM registration process
     * @return response with state whether device or token was successfully deleted or not
     */
    public Call<CPnpResponseModel> unregister(String token) throws IOException
    {
        // create post data
        String currentDefaultLocale = Locale.getDefault().getLanguage();
        // Unlike register, no user token is sent when unregistering.
        CPnpUnRegisterModel postData = new CPnpUnRegisterModel();
        postData.setDeviceId(token);
        postData.setApplicationId(mApplicationId);
        postData.setPlatform(_PLATFORM);
        postData.setApplicationLocale(currentDefaultLocale);
        return mPnpRestAdapter.getPnpApi().postPnpUnregister(postData);
    }


    /**
     * Add single pnp token to the device already registered in pnp server
     *
     * @param deviceId the token of device (received through GCM by by device itself)
     * @param pnpToken the PNP token of current user (got from user provider)
     * @return the PNP's answer whether token was successfully added to device
     */
    public Call<CPnpResponseModel> addToken(String deviceId, String pnpToken) throws IOException
    {
        // create post data
        CPnpAddTokenModel postData = new CPnpAddTokenModel();
        postData.setDeviceId(deviceId);
        postData.setApplicationId(mApplicationId);
        postData.setPlatform(_PLATFORM);
        // The pnpToken is sent as the model's user token, not mUserToken.
        postData.setUserToken(pnpToken);
        return mPnpRestAdapter.getPnpApi().postPnpAddToken(postData);
    }

    public Call<CPnpResponseModel> removeToken(String deviceId, String pnpToken) throws IOException
    {
        // create post data
        CPnpRemoveTokenModel postData = new CPnpRemoveTokenModel();
        postData.setDeviceId(deviceId);
        postData.setApplicationId(mApplicationId);
        postData.setPlatform(_PLATFORM);
        postData.setUserToken(pnpToken);
        return mPnpRestAdapter.getPnpApi().postPnpRemoveToken(postData);
    }

    /**
     * The collapse key is sent as the notification id.
     */
    public Call<CPnpResponseModel> markAsDelivered(String collapseKey, String deviceToken) throws IOException
    {
        // create post data
        CPnpMarkModel postData = new CPnpMarkModel();
        postData.setNotificationId(collapseKey);
        postData.setDeviceId(deviceToken);

        return mPnpRestAdapter.getPnpApi().postPnpMarkAsDelivered(postData);
    }

    /**
     * Same request body as markAsDelivered; only the endpoint differs.
     */
    public Call<CPnpResponseModel> markAsRed(String collapseKey, String deviceToken) throws IOException
    {
        // create post data
        CPnpMarkModel postData = new CPnpMarkModel();
        postData.setNotificationId(collapseKey);
        postData.setDeviceId(deviceToken);

        return mPnpRestAdapter.getPnpApi().postPnpMarkAsRed(postData);
    }

    public Call<CPnpResponseModel> getTokens(String deviceId) throws IOException
    {
        // create post data
        CPnpGetTokensModel postData = new CPnpGetTokensModel();
        postData.setDeviceId(deviceId);
        postData.setApplicationId(mApplicationId);
        postData.setPlatform(_PLATFORM);

        return mPnpRestAdapter.getPnpApi().postPnpGetTokens(postData);
    }

    // </editor-fold>

    //<editor-fold desc="Getters&Setters">

    public String getApplicationId()
    {
        return mApplicationId;
    }

    public String getUserToken()
    {
        return mUserToken;
    }

    public void setApplicationId(String applicationId)
    {
        mApplicationId = applicationId;
    }

    public void setUserToken(String userToken)
    {
        mUserToken = userToken;
    }

    public String getPnpUrl()
    {
        return mPnpUrl;
    }

    /**
     * Replaces the adapter used by all later calls and takes mPnpUrl from the new adapter's base
     * URL, so the two always match after this call.
     */
    public void setPnpRestAdapter(@NonNull APnpRestAdapter pnpRestAdapter)
    {
        mPnpRestAdapter = pnpRestAdapter;
        mPnpUrl = mPnpRestAdapter.mRestAdapter.baseUrl().toString();
    }
    // </editor-fold>
}
