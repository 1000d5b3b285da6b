/*
 * Pulls the messages changed since the stored messages timestamp and mirrors them into the local
 * database. The command carries one extra flag, whether it was started by a push. This flag
 * survives Bundle round trips through putParametersIntoBundle and loadParametersFromBundle and is
 * sent with the request. sync validates the configuration, requests messages for the user's server
 * id and last date, and creates or updates the returned messages by server id. It then deletes
 * local messages whose server id is missing from the server's full list and moves
 * c_last_update_messages forward when updates arrived.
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
import sk.fenvitix.medusa.model.domain.CMedusaConfig;
import sk.fenvitix.medusa.model.domain.CMessage;
import sk.fenvitix.medusa.service.integration.CRestAdapterMc;
import sk.fenvitix.medusacard.client.mobile.model.CCSMessagesV2;
import sk.fenvitix.medusacard.client.mobile.model.response.CGetMessagesResponseV2;
import sk.fenvitix.sequoia.database.ormlite.utils.CStatusWrapperCreateOrUpdateList;
import sk.fenvitix.sequoia.integration.sync.CSyncHelper;

public class CSyncCmdGetMessages extends CSyncCmd {
    public static final String CODE = CSyncCmdGetMessages.class.getSimpleName ();
    public static final String TAG = CSyncCmdGetMessages.class.getSimpleName ();

    /**
     * Identifier for parameter {@link #mIsFromPush}
     */
    private static final String BUNDLE_KEY_IS_FROM_PUSH = "BUNDLE_KEY_IS_FROM_PUSH";

    /**
     * Indicates whether this call is from push or manually
     */
    private boolean mIsFromPush = false;

    /**
     * Constructor.
     */
    public CSyncCmdGetMessages () {
        super ();
    }

    /**
     * The flag is set after super(); putParametersIntoBundle carries it into any Bundle made from
     * this command.
     */
    public CSyncCmdGetMessages (boolean isFromPush) {
        super ();
        mIsFromPush = isFromPush;
    }

    /**
     * Constructor.
     *
     * @param data The data from {@link Bundle} for deserialize into class
     */
    public CSyncCmdGetMessages (Bundle data) {
        super (data);
    }

    @Override
    public void loadParametersFromBundle (Bundle data) {
        super.loadParametersFromBundle (data);
        // A missing key reads as false, the field's initial value, so a Bundle without it behaves
        // as a manual sync.
        mIsFromPush = data.getBoolean (BUNDLE_KEY_IS_FROM_PUSH, false);
    }

    @Override
    public void putParametersIntoBundle (Bundle data) {
        super.putParametersIntoBundle (data);
        // super is called first, so the base parameters are written as well as the flag.
        data.putBoolean (BUNDLE_KEY_IS_FROM_PUSH, mIsFromPush);
    }

    @Override
    protected void putSyncParametersIntoBundle (Bundle data) {
        data.putBoolean (ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
    }

    @Override
    public Response sync (Context context, ContentResolver contentResolver, ContentProviderClient contentProviderClient, SyncResult syncResult) throws Exception {
        super.sync (context, contentResolver, contentProviderClient, syncResult);

        Log.d (TAG, "Synchronization from Last Update");
        final CSetup setup = queryAndValidConfig ();

        // An invalid setup is counted as an I/O exception and returns null before any request is
        // sent.
        if (!setup.isValid ()) {
            CSyncHelper.increaseIoExceptions (syncResult);
            return null;
        }

        // get date
        final Date lastDate = setup.mConfig.getLastUpdateMessages ();
        Log.d (TAG, "Was last updated for Date: " + lastDate);

        //region Load data from server
        retrofit2.Response<CGetMessagesResponseV2> response = executeAndHandleErrors (mRestAdapter.getMedusaApi ()
                .getMessages (setup.mUserServerId, CRestAdapterMc.DateWrapper.getDate (lastDate), mIsFromPush));
        Log.d (TAG, "Response: " + response);
        //endregion

        if (null != response && null != response.body ()) {

            //region PREPARE MESSAGES DATA
            final CCSMessagesV2 messages = response.body ().getData ();
            // A body without data returns the response with no database writes and no success
            // count.
            if (null == messages) return response;

            // This is the full list of message ids the server keeps, and it drives the deletion
            // below.
            final List<Long> deleteServerIds = messages.getAllMessages ();
            List<CMessage> messageForUpdate = CConverter.fromClientCMessages (messages.getUpdatedMessages ());

            // Update ALL the notification's data to the CMedusaConfig
            Date lastDateUpdated = null;
            if (0 < messageForUpdate.size ()) {
                // The first converted message's update date becomes the new watermark. An empty
                // list leaves this null, so the stored date stays as it was.
                lastDateUpdated = messageForUpdate.get (0).getDateUpdated ();
                Log.d (TAG, "Is updated for Date: " + lastDateUpdated);
            }
            // CREATE OR UPDATE
            CStatusWrapperCreateOrUpdateList responseInsert = mDbHelper.callInTransactionCreateOrUpdateListByServerId (messageForUpdate);
            // The count is the size of the status cast to a List, or 0 when the wrapper or its
            // status is null. It is used only for the log.
            int count = ((null != responseInsert) && (null != responseInsert.getStatus ())) ? ((List) responseInsert.getStatus ()).size () : 0;
            Log.d (TAG, "Count of inserted messages: " + count);


            // DELETE NOT IN LIST
            final int deletedMessages = mDbHelper.deleteNotInList (CMessage.class, "c_server_id", deleteServerIds);
            Log.d (TAG, "Count deleted messages: " + deletedMessages);
            //endregion

            // Update the Date for Sync
            if (null != lastDateUpdated) {
                // The date is written only when messages came back, so the next request starts
                // from the same point after an empty reply.
                mDbHelper.updateItemColumn (setup.mConfig, "c_last_update_messages", lastDateUpdated);
            }

            mDbHelper.notifyChange (CMessage.class);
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
