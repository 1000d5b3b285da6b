/*
 * Uploads every locally stored section statistic to the server in one request and removes the
 * local rows once the server answers. sync reads all CStatisticSection rows through the inherited
 * database helper and stops with a success count when there are none. Otherwise it needs a valid
 * setup, whose user server id becomes the request's user token. After a non-null response it
 * deletes the uploaded rows in one transaction and notifies observers of both the section table
 * and the aggregate statistic table. A null response counts as an I/O failure and leaves the rows
 * for a later run.
 */
package sk.fenvitix.medusa.service.sync.command;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SyncResult;
import android.os.Bundle;
import android.util.Log;

import java.util.List;

import retrofit2.Response;

import sk.fenvitix.medusa.model.converter.CConverter;
import sk.fenvitix.medusa.model.domain.CMedusaStatistic;
import sk.fenvitix.medusa.model.domain.CStatisticSection;
import sk.fenvitix.medusacard.client.mobile.model.request.CUpdateSectionStatisticsRequest;
import sk.fenvitix.sequoia.database.ormlite.utils.CStatusWrapperDeleteList;
import sk.fenvitix.sequoia.integration.sync.CSyncHelper;

public class CSyncCmdPostStatSection extends CSyncCmd
{
    public static final String TAG = "CSyncCmdPostStatSection";
    public static final String CODE = "CSyncCmdPostStatSection";

    public CSyncCmdPostStatSection()
    {
        super();
    }

    public CSyncCmdPostStatSection(Bundle bundle)
    {
        super(bundle);
    }

    /**
     * Defines whether the sync is repeatable.
     *
     * @return true
     */
    @Override
    public boolean isRepeatable()
    {
        // Repeating is harmless here: rows are deleted only after a non-null response, so a
        // repeated run resends just what is still stored.
        return true;
    }

    @Override
    protected void putSyncParametersIntoBundle(Bundle bundle)
    {
        // Not expedited, so the platform may defer this upload instead of running it immediately.
        bundle.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, false);
    }

    @Override
    public Response sync(Context context, ContentResolver resolver, ContentProviderClient provider, SyncResult syncResult) throws Exception
    {
        super.sync(context, resolver, provider, syncResult);

        //check if data to sync
        List<CStatisticSection> items = mDbHelper.queryForAll(CStatisticSection.class);
        // An empty table counts as a success, not an error, and nothing is sent to the server.
        if (items == null || items.isEmpty())
        {
            CSyncHelper.increaseSuccesses(syncResult);
            return null;
        }

        //check if existing valid setup
        CSetup setup = queryAndValidConfig();
        // Without a valid setup there is no user id for the token; the rows stay stored and the
        // run counts as an I/O exception.
        if (!setup.isValid())
        {
            CSyncHelper.increaseIoExceptions(syncResult);
            return null;
        }

        //set user setup token
        String userToken = String.valueOf(setup.mUserServerId);

        //create request
        CUpdateSectionStatisticsRequest request = new CUpdateSectionStatisticsRequest();
        request.setUserToken(userToken);
        request.setData(CConverter.toClientCStatisticSection(items));

        // A null result is treated below as a failed call.
        Response updateStatsResponse = executeAndHandleErrors(mRestAdapter.getMedusaApi().updateStatisticSection(request));

        Log.d(TAG, "Response Stats Sections: " + updateStatsResponse);
        if (updateStatsResponse != null)
        {
            //deleting all items - server response was returned successfully
            CStatusWrapperDeleteList deleteStatus = mDbHelper.callInTransactionDeleteList(items);
            if (deleteStatus != null)
            {
                Log.d(TAG, "Count deleted Stats Section: " + deleteStatus.size());
            }

            // Both tables are notified so that observers of either one see the deletion.
            mDbHelper.notifyChange(CStatisticSection.class);
            mDbHelper.notifyChange(CMedusaStatistic.class);

            CSyncHelper.increaseSuccesses(syncResult);
        }
        else
        {
            //error
            CSyncHelper.increaseIoExceptions(syncResult);
        }

        // Null is returned for an empty table, an invalid setup and a failed call alike.
        return updateStatsResponse;
    }
}
