/*
 * Downloads the current user's profile changes since the last user update and stores the user and
 * address locally. sync checks the auth token and user server id from the config, then calls
 * getUserData. It checks the returned user token against the stored server id; on a mismatch it
 * removes the accounts and stores nothing. Otherwise it merges the data into the stored user,
 * saves address and user, and records the response's update time and server id in the config.
 */
package sk.fenvitix.medusa.service.sync.command;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SyncResult;
import android.os.Bundle;
import android.util.Log;

import java.util.Date;

import retrofit2.Response;

import sk.fenvitix.medusa.model.converter.CConverter;
import sk.fenvitix.medusa.model.converter.CConverterDateTime;
import sk.fenvitix.medusa.model.domain.CAddress;
import sk.fenvitix.medusa.model.domain.CMedusaConfig;
import sk.fenvitix.medusa.model.domain.CUser;
import sk.fenvitix.medusa.service.integration.CRestAdapterMc;
import sk.fenvitix.medusa.service.sync.CSyncHelperMedusa;
import sk.fenvitix.medusacard.client.mobile.model.CCSUserData;
import sk.fenvitix.medusacard.client.mobile.model.response.CGetUserDataResponse;
import sk.fenvitix.sequoia.integration.sync.CSyncHelper;

public class CSyncCmdGetUserData extends CSyncCmd {
    public static final String CODE = CSyncCmdGetUserData.class.getSimpleName();
    public static final String TAG = CODE;

    public CSyncCmdGetUserData() {
    }

    @SuppressWarnings("PMD.UselessOverridingMethod")
    public CSyncCmdGetUserData(Bundle bundle) {
        super(bundle);
    }

    @Override
    protected void putSyncParametersIntoBundle(Bundle bundle) {
        bundle.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
    }

    @Override
    public boolean isRepeatable() {
        return true;
    }

    @SuppressWarnings("PMD.AvoidCatchingGenericException")
    @Override
    public Response sync(Context context, final ContentResolver contentResolver, ContentProviderClient provider, SyncResult syncResult) throws Exception {
        super.sync(context, contentResolver, provider, syncResult);

        Response resp = null;

        // LAYER 1 - Get user data
        CSetup setup = queryAndValidConfig();
        // The auth token and server id are checked separately; either failure counts an I/O
        // exception and returns null before any request.
        if (!isValidAuthToken(setup.mConfig.getUserAuthToken())) {
            CSyncHelper.increaseIoExceptions(syncResult);
            return resp;
        }

        if (!isValidUserServerId(setup.mUserServerId)) {
            CSyncHelper.increaseIoExceptions(syncResult);
            return resp;
        }

        final Date lastUpdate = setup.mConfig.getLastUpdateUser();
        Log.d(TAG, "Was last updated for Date: " + lastUpdate);

        // LAYER 3 - Call rest method
        resp = executeAndHandleErrors(mRestAdapter.getMedusaApi().getUserData(setup.mUserServerId, CRestAdapterMc.DateWrapper.getDate(lastUpdate)));
        Log.d(TAG, "Response: " + resp);

        if ((resp != null) && (resp.body() != null)) {
            // LAYER 2 - CCS - Handle result from the service
            CCSUserData responseItem = ((CGetUserDataResponse) resp.body()).getData();
            if (responseItem == null) {
                return resp;
            }

            // The new marker comes from the response itself, not from a stored entity.
            final Date lastDateUpdated = CConverterDateTime.fromDateTime(responseItem.getLastUpdate());
            Log.d(TAG, "Is updated for Date: " + lastDateUpdated);

            // A token that fails the check against the stored server id removes the accounts,
            // counts an I/O exception and returns null, with nothing written.
            if (!isValidUserToken(responseItem.getUserToken(), setup.mUserServerId)) {
                // LAYER 0 - Error handling
                CSyncHelperMedusa.removeAccounts(context);
                CSyncHelper.increaseIoExceptions(syncResult);
                return null;
            }

            // Merges the response into the user stored under the configured server id.
            CUser user = CConverter.fromClient(responseItem, mDbHelper.queryForServerId(setup.mUserServerId, CUser.class));
            // The server id is parsed from the returned token; Long.parseLong throws
            // NumberFormatException if the token is not a decimal number.
            user.setServerId(Long.parseLong(responseItem.getUserToken()));

            // The address is written first, then the user that holds it.
            mDbHelper.callInTransactionCreateOrUpdateItem(user.getAddress());
            mDbHelper.callInTransactionCreateOrUpdateItem(user);

            // Unlike the other sync commands, this date is written without a null check.
            mDbHelper.updateItemColumn(setup.mConfig, "c_last_update_user", lastDateUpdated);
            mDbHelper.updateItemColumn(setup.mConfig, "c_user_server_id", user.getServerId());

            //notify content provider about changes on objects
            mDbHelper.notifyChange(CAddress.class);
            mDbHelper.notifyChange(CUser.class);
            mDbHelper.notifyChange(CMedusaConfig.class);

            CSyncHelper.increaseSuccesses(syncResult);
        }

        return resp;
    }

}
