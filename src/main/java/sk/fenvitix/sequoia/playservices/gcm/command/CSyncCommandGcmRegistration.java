/*
 * Registration command whose sync is overridden to return null without calling getExecutedResponse
 * or setResult, so it reports no result. Its bundle hooks are empty and it is not repeatable.
 * CInstanceIDListenerService creates a subclass of it named in the manifest metadata and passes it
 * to a manual sync.
 */
package sk.fenvitix.sequoia.playservices.gcm.command;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SyncResult;
import android.os.Bundle;

import retrofit2.Response;

/**
 * <p>
 * Deprecated registration command; its sync does nothing and returns null.
 * </p>
 *
 * @deprecated
 */
@Deprecated
public abstract class CSyncCommandGcmRegistration extends ASyncCommandGcm
{
    // <editor-fold desc="Fields">
    /**
     * Logcat TAG
     */
    private static final String TAG = "ASyncCmdGcmRegistration";
    // </editor-fold>

    @Override
    public void loadParametersFromBundle(Bundle bundle)
    {

    }

    @Override
    public Response sync(Context context, ContentResolver contentResolver, ContentProviderClient contentProviderClient, SyncResult syncResult) throws Exception
    {
        // A null response means no request was made.
        return null;
    }

    @Override
    protected void putParametersIntoBundle(Bundle bundle)
    {

    }

    @Override
    public boolean isRepeatable()
    {
        return false;
    }

    @Override
    protected void putSyncParametersIntoBundle(Bundle bundle)
    {

    }

}
