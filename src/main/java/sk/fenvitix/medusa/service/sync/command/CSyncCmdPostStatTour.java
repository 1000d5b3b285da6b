/*
 * Uploads all locally stored tour statistics in one request and deletes them locally after the
 * server accepts them. sync skips an empty table with a success count and requires a valid setup
 * whose user server id is sent as the user token. A non-null response triggers one transactional
 * delete of exactly the rows that were sent, followed by change notifications for the tour table
 * and the aggregate statistic table. A null response is counted as an I/O exception and the rows
 * are kept.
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
import sk.fenvitix.medusa.model.domain.CStatisticTour;
import sk.fenvitix.medusacard.client.mobile.model.request.CUpdateTourDeMedusaStatisticsRequest;
import sk.fenvitix.sequoia.database.ormlite.utils.CStatusWrapperDeleteList;
import sk.fenvitix.sequoia.integration.sync.CSyncHelper;

public class CSyncCmdPostStatTour extends CSyncCmd
{
    public static final String TAG = "CSyncCmdPostStatTour";
    public static final String CODE = "CSyncCmdPostStatTour";

    public CSyncCmdPostStatTour()
    {
        super();
    }

    public CSyncCmdPostStatTour(Bundle bundle)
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
        // Rows are removed only after a successful upload, so running this again simply resends
        // whatever is still stored.
        return true;
    }

    @Override
    protected void putSyncParametersIntoBundle(Bundle bundle)
    {
        // Deferrable upload: the expedited flag is off.
        bundle.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, false);
    }

    @Override
    public Response sync(Context context, ContentResolver resolver, ContentProviderClient provider, SyncResult syncResult) throws Exception
    {
        super.sync(context, resolver, provider, syncResult);

        //check if data to sync
        List<CStatisticTour> items = mDbHelper.queryForAll(CStatisticTour.class);
        // Nothing to send counts as a success rather than an error.
        if (items == null || items.isEmpty())
        {
            CSyncHelper.increaseSuccesses(syncResult);
            return null;
        }

        //check if existing valid setup
        CSetup setup = queryAndValidConfig();
        // An invalid setup leaves the stored rows untouched and is recorded as an I/O exception.
        if (!setup.isValid())
        {
            CSyncHelper.increaseIoExceptions(syncResult);
            return null;
        }

        //set user setup token
        String userToken = String.valueOf(setup.mUserServerId);

        //create request
        CUpdateTourDeMedusaStatisticsRequest request = new CUpdateTourDeMedusaStatisticsRequest();
        request.setUserToken(userToken);
        request.setData(CConverter.toClientCStatisticTour(items));

        // The request carries the converted rows plus the token; a null result is handled as
        // failure below.
        Response updateStatsResponse = executeAndHandleErrors(mRestAdapter.getMedusaApi().updateStatisticTour(request));

        Log.d(TAG, "Response Stats Tours: " + updateStatsResponse);
        if (updateStatsResponse != null)
        {
            //deleting all items - server response was returned successfully
            CStatusWrapperDeleteList deleteStatus = mDbHelper.callInTransactionDeleteList(items);
            if (deleteStatus != null)
            {
                Log.d(TAG, "Count deleted Stats Tour: " + deleteStatus.size());
            }
            // Observers of the tour rows and of CMedusaStatistic are both told about the deletion.
            mDbHelper.notifyChange(CStatisticTour.class);
            mDbHelper.notifyChange(CMedusaStatistic.class);

            CSyncHelper.increaseSuccesses(syncResult);
        }
        else
        {
            //error
            CSyncHelper.increaseIoExceptions(syncResult);
        }

        // Null unless the upload succeeded.
        return updateStatsResponse;
    }
}
