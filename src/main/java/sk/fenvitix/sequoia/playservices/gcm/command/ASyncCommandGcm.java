/*
 * Base sync command for calls to the push-notification server. Subclasses supply the executed
 * Retrofit response, and sync turns it into an EPnpOperationResult that it passes to setResult. A
 * successful HTTP response is mapped through the error code in its body, a non-success status
 * becomes API_ERROR, and an IOException becomes NETWORK_ERROR with code 0. The bundle hooks are
 * empty, so the command carries no parameters of its own.
 */
package sk.fenvitix.sequoia.playservices.gcm.command;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SyncResult;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.io.IOException;

import retrofit2.Response;

import sk.fenvitix.sequoia.integration.sync.ASyncCommand;
import sk.fenvitix.sequoia.playservices.gcm.CPnpCommunicationHandler;
import sk.fenvitix.sequoia.playservices.gcm.model.CPnpResponseModel;

public abstract class ASyncCommandGcm extends ASyncCommand
{
    // <editor-fold desc="Fields">
    /**
     * Logcat TAG
     */
    private static final String TAG = "ASyncCmdGcmRegistration";
    // </editor-fold>

    // <editor-fold desc="Constructor">

    /**
     * Basic constructor
     */
    public ASyncCommandGcm()
    {
    }

    /**
     * Constructor with bundle
     *
     * @param oBundle Bundle
     */
    public ASyncCommandGcm(Bundle oBundle)
    {
        super(oBundle);
    }

    // </editor-fold>

    // <editor-fold desc="Abstract Methods">

    /**
     * Gets Pnp Communication Handler
     */
    @NonNull
    public abstract CPnpCommunicationHandler getPnpCommunicationHandler(Context context);

    public abstract boolean getIsAlreadyRegistered(@NonNull Context context);


    /**
     * Receives the outcome of sync. On HTTP success message is the body's content; otherwise it is
     * null. code is the HTTP status, or 0 after a network failure.
     */
    public abstract <T> void setResult(@NonNull Context context,
                                       @NonNull EPnpOperationResult result,
                                       @Nullable T message,
                                       int code,
                                       String responseMessage);

    /**
     * Get GCM Token
     */
    public abstract String getToken(Context context) throws IOException;

    /**
     * Get Response
     */
    public abstract Response<CPnpResponseModel> getExecutedResponse(Context context) throws IOException;

    // </editor-fold>

    // <editor-fold desc="Implementation Methods">

    /**
     * Executes the request and reports its result; returns null on network error
     */
    @Override public Response sync(Context context, ContentResolver contentResolver, ContentProviderClient contentProviderClient, SyncResult syncResult) throws Exception
    {
        Response response = null;
        try
        {
            response = getExecutedResponse(context);
            if (response.isSuccessful())
            {
                // An empty error code in the body maps to SUCCESS, and a code the enum does not
                // list maps to UNSPECIFIED_SYSTEM_ERROR; for example "-4" gives INVALID_TOKEN.
                EPnpOperationResult res = EPnpOperationResult.getByCode(((CPnpResponseModel) response.body()).getErrorCode());
                setResult(context,
                        res,
                        ((CPnpResponseModel) response.body()).getContent(),
                        response.code(),
                        response.message());

            }
            else
            {
                // A non-success status, for example 500, is reported as API_ERROR with the HTTP
                // code and message but no content.
                setResult(context,
                        EPnpOperationResult.API_ERROR,
                        null,
                        response.code(),
                        response.message());
            }
        }
        catch (IOException ioex)
        {
            // Only an IOException is caught here, so response stays null and setResult gets code 0
            // and no message.
            setResult(context,
                    EPnpOperationResult.NETWORK_ERROR,
                    null,
                    0,
                    null);
        }

        // The response is returned whatever its outcome, and it is null after an IOException.
        return response;
    }

    /**
     * Usually user token does not have to be repeatable
     */
    @Override
    public boolean isRepeatable()
    {
        return false;
    }
    // </editor-fold>

    // <editor-fold desc="Abstract Bundle Methods">
    @Override
    protected void putParametersIntoBundle(Bundle outBundle)
    {

    }

    @Override
    public void loadParametersFromBundle(Bundle inBundle)
    {

    }

    @Override
    protected void putSyncParametersIntoBundle(Bundle outBundle)
    {

    }
    // </editor-fold>
}
