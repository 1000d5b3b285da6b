/*
 * Uploads the signed-in user's personal data and address to the server. sync requires a valid
 * setup, converts the stored user and that user's address into client models, and calls
 * updateUserData with the user's server id. A non-null response notifies observers of the address
 * and user tables and counts a success; otherwise an I/O exception is counted and nothing local
 * changes.
 */
package sk.fenvitix.medusa.service.sync.command;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SyncResult;
import android.os.Bundle;
import android.util.Log;

import retrofit2.Response;

import sk.fenvitix.medusa.model.converter.CConverter;
import sk.fenvitix.medusa.model.domain.CAddress;
import sk.fenvitix.medusa.model.domain.CUser;
import sk.fenvitix.medusacard.client.mobile.model.request.CUpdateUserDataRequest;
import sk.fenvitix.sequoia.integration.sync.CSyncHelper;

/**
 * Sends the user's personal data and address to the WS.
 */
public class CSyncCmdUpdateUserData extends CSyncCmd
{
    public static final String TAG = "CSyncCmdUpdateUserData";
    public static final String CODE = "CSyncCmdUpdateUserData";

    public CSyncCmdUpdateUserData()
    {
        super();
    }

    public CSyncCmdUpdateUserData(Bundle bundle)
    {
        super(bundle);
    }

    /**
     * Defines whether the sync is repeatable.
     *
     * @return false
     */
    @Override
    public boolean isRepeatable()
    {
        return false;
    }

    @Override
    protected void putSyncParametersIntoBundle(Bundle bundle)
    {
        // Not expedited, so the platform may defer the upload.
        bundle.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, false);
    }

    @Override
    public Response sync(Context context, ContentResolver resolver, ContentProviderClient provider, SyncResult syncResult) throws Exception
    {
        super.sync(context, resolver, provider, syncResult);

        //check if existing valid setup
        CSetup setup = queryAndValidConfig();
        // Without a valid setup nothing is sent and the run counts as an I/O exception.
        if (!setup.isValid())
        {
            CSyncHelper.increaseIoExceptions(syncResult);
            return null;
        }

		/*
		 * Create request
		 */
        CUpdateUserDataRequest request = new CUpdateUserDataRequest();
        // Address and personal data are both read from setup.mUser, which is used directly after
        // the validity check.
        request.setAddress(CConverter.toClientAddress(setup.mUser.getAddress()));
        request.setPersonalData(CConverter.toClientUser(setup.mUser));

        // Unlike the statistic uploads, the server id is passed to the call itself rather than set
        // in the request as a token.
        Response updateResponse = executeAndHandleErrors(mRestAdapter.getMedusaApi().updateUserData(setup.mUserServerId, request));

        Log.d(TAG, "Response: " + updateResponse);
        if (updateResponse != null)
        {
            // No local data is written; the notifications only signal observers of both tables.
            mDbHelper.notifyChange(CAddress.class);
            mDbHelper.notifyChange(CUser.class);
            CSyncHelper.increaseSuccesses(syncResult);
        }
        else
        {
            CSyncHelper.increaseIoExceptions(syncResult);
        }

        return updateResponse;
    }
}
