/*
 * Pulls the events changed since the stored events timestamp and mirrors them into the local
 * database. sync validates the configuration through queryAndValidConfig, then sends the last
 * update date and the locale to the server. It creates or updates the returned events by server id
 * and deletes every local event whose server id is not in the server's full id list. When updates
 * arrived, it moves c_last_update_events forward. Change notifications for pictures, events and
 * the config follow these writes.
 */
package sk.fenvitix.medusa.service.sync.command;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SyncResult;
import android.os.Bundle;
import android.util.Log;

import java.util.Date;
import java.util.List;

import retrofit2.Response;

import sk.fenvitix.medusa.model.converter.CConverter;
import sk.fenvitix.medusa.model.domain.CEvent;
import sk.fenvitix.medusa.model.domain.CMedusaConfig;
import sk.fenvitix.medusa.model.domain.CPicture;
import sk.fenvitix.medusa.service.integration.CRestAdapterMc;
import sk.fenvitix.medusacard.client.mobile.model.CCSEvents;
import sk.fenvitix.medusacard.client.mobile.model.response.CGetEventsResponse;
import sk.fenvitix.sequoia.integration.sync.CSyncHelper;

public class CSyncCmdGetEvents extends CSyncCmd {
    public static final String CODE = CSyncCmdGetEvents.class.getSimpleName ();
    public static final String TAG = CSyncCmdGetEvents.class.getSimpleName ();

    public CSyncCmdGetEvents () {
        super ();
    }

    public CSyncCmdGetEvents (Bundle data) {
        super (data);
    }

    @Override
    protected void putSyncParametersIntoBundle (Bundle data) {
        data.putBoolean (ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
    }

    @Override
    public Response sync (Context context, ContentResolver contentResolver, ContentProviderClient contentProviderClient, SyncResult syncResult) throws Exception {
        super.sync (context, contentResolver, contentProviderClient, syncResult);

        // An invalid setup is counted as an I/O exception and ends sync with null before any
        // request is sent.
        final CSetup setup = queryAndValidConfig ();
        if (!setup.isValid ()) {
            CSyncHelper.increaseIoExceptions (syncResult);
            return null;
        }

        // This stored date is the lower bound sent to the server, and it moves forward only when
        // updated events come back.
        final Date lastDate = setup.mConfig.getLastUpdateEvents ();
        Log.d (TAG, "Was last updated for Date: " + lastDate);

        //region Load data from server
        retrofit2.Response<CGetEventsResponse> response = executeAndHandleErrors (mRestAdapter.getMedusaApi ().getEvents (CRestAdapterMc.DateWrapper.getDate (lastDate), getLocale ()));
        Log.d (TAG, "Response: " + response);
        //endregion

        if (null != response && null != response.body ()) {
            final CCSEvents events = response.body ().getData ();
            // A body without data returns the response without touching the database or the
            // success counter.
            if (null == events) return response;

            // [1/2] Get List serverIds for removing
            final List<Long> deleteServerIds = events.getAllEventsIds ();
            final List<CEvent> eventsForUpdate = CConverter.fromClientCEvents (events.getUpdatedEvents (), setup.mUser);

            // Update ALL the event's data to the CMedusaConfig
            Date lastDateUpdated = null;
            if (0 < eventsForUpdate.size ()) {
                // Only the first converted event's sync date becomes the new watermark. With three
                // events, the first one's date is stored whatever the other two carry, and an
                // empty list leaves this null.
                lastDateUpdated = eventsForUpdate.get (0).getDateLastSynch ();
                Log.d (TAG, "Is updated for Date: " + lastDateUpdated);
            }


            // CREATE OR UPDATE
            mDbHelper.callInTransactionCreateOrUpdateListByServerId (eventsForUpdate);
            // DELETE NOT IN LIST
            final int deletedEvents = mDbHelper.deleteNotInList (CEvent.class, "c_server_id", deleteServerIds);
            Log.d (TAG, "Count deleted events: " + deletedEvents);

            if (null != lastDateUpdated) {
                // The date is written only when at least one event came back, so an empty reply
                // keeps the previous date for the next request.
                mDbHelper.updateItemColumn (setup.mConfig, "c_last_update_events", lastDateUpdated);
            }

            // Pictures, events and the config are notified only after all writes have finished.
            mDbHelper.notifyChange (CPicture.class);
            mDbHelper.notifyChange (CEvent.class);
            mDbHelper.notifyChange (CMedusaConfig.class);

            CSyncHelper.increaseSuccesses (syncResult);
        }
        return response;
    }

    @Override
    public boolean isRepeatable () {
        return true;
    }
}
