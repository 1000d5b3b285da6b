/*
 * Fetches the dashboard pictures from the server and stores them as the local dashboard record.
 * sync runs the superclass sync first, then refuses to call the server when the stored user auth
 * token fails validation. Otherwise it converts the response data together with the dashboard
 * already in the database and saves the result with one create-or-update call. Outcomes are
 * counted on the SyncResult, and the Retrofit response is returned, or null when the token check
 * fails.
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
import sk.fenvitix.medusa.model.domain.CDashboard;
import sk.fenvitix.medusacard.client.mobile.model.response.CGetDashboardPicturesResponse;
import sk.fenvitix.sequoia.integration.sync.CSyncHelper;

public class CSyncCmdGetDashboardPictures extends CSyncCmd {
    public static final String CODE = CSyncCmdGetDashboardPictures.class.getSimpleName ();
    public static final String TAG = CSyncCmdGetDashboardPictures.class.getSimpleName ();

    public CSyncCmdGetDashboardPictures () {
        super ();
    }

    public CSyncCmdGetDashboardPictures (Bundle data) {
        super (data);
    }

    @Override
    protected void putSyncParametersIntoBundle (Bundle data) {
        // Marks this sync as not expedited, while the other commands here put true.
        data.putBoolean (ContentResolver.SYNC_EXTRAS_EXPEDITED, false);
    }

    @Override
    public Response sync (Context context, ContentResolver contentResolver, ContentProviderClient contentProviderClient, SyncResult syncResult) throws Exception {
        super.sync (context, contentResolver, contentProviderClient, syncResult);

        Log.d (TAG, "Synchronization from Last Update");
        // A failed token check is counted as an I/O exception and returns null before any request
        // is sent.
        if (!isValidAuthToken (mDbHelper.queryMedusaConfig ().getUserAuthToken ())) {
            CSyncHelper.increaseIoExceptions (syncResult);
            return null;
        }

        //region Load data from server
        retrofit2.Response<CGetDashboardPicturesResponse> response = executeAndHandleErrors (mRestAdapter.getMedusaApi ().getDashboardPictures ());
        Log.d (TAG, "Response: " + response);
        //endregion


        if (null != response && null != response.body ()) {

            //region LOAD DASHBOARD PICTURES
            final CDashboard oldDashboard = mDbHelper.queryDashboard ();
            // The converter receives both the server data and the stored dashboard, so the record
            // saved below depends on what was saved before.
            CDashboard dashboard = CConverter.fromClient (response.body ().getData (), oldDashboard);

            // CREATE OR UPDATE
            mDbHelper.callInTransactionCreateOrUpdateItem (dashboard);

            // Observers of CDashboard are notified only after the write, so they read the saved
            // record.
            mDbHelper.notifyChange (CDashboard.class);
            //endregion

            CSyncHelper.increaseSuccesses (syncResult);
        }
        // When the response or its body is null, nothing is stored, no counter changes, and the
        // response is still returned.
        return response;
    }

    @Override
    public boolean isRepeatable () {
        return true;
    }
}
