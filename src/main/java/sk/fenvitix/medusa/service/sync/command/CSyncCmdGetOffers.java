/*
 * Pulls the offers changed since the stored offers timestamp and mirrors them, their pictures and
 * their links to operations into the local database. After the config check and the request, sync
 * checks that every operation referenced by the updated offers exists locally. At the first
 * missing one, it runs a nested operations sync once. It then builds operation-offer link rows,
 * saves the offers by server id with a callback that handles each offer's picture, writes the
 * collected pictures, and inserts the links with insert-or-ignore. Finally it deletes offers
 * missing from the server's full list and moves c_last_update_offers forward. Like the messages
 * command, it carries a push flag through Bundles.
 */
package sk.fenvitix.medusa.service.sync.command;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SyncResult;
import android.os.Bundle;
import android.util.Log;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Response;

import sk.fenvitix.medusa.model.converter.CConverter;
import sk.fenvitix.medusa.model.domain.CMedusaConfig;
import sk.fenvitix.medusa.model.domain.COffer;
import sk.fenvitix.medusa.model.domain.COperation;
import sk.fenvitix.medusa.model.domain.COperationOffer;
import sk.fenvitix.medusa.model.domain.CPicture;
import sk.fenvitix.medusa.service.integration.CRestAdapterMc;
import sk.fenvitix.medusacard.client.mobile.model.CCSOffers;
import sk.fenvitix.medusacard.client.mobile.model.response.CGetOffersResponse;
import sk.fenvitix.sequoia.database.ormlite.connection.ADatabaseHelper;
import sk.fenvitix.sequoia.integration.sync.CSyncHelper;

public class CSyncCmdGetOffers extends CSyncCmd {
    public static final String CODE = CSyncCmdGetOffers.class.getSimpleName ();
    public static final String TAG = CSyncCmdGetOffers.class.getSimpleName ();

    /**
     * Identifier for parameter {@link #mIsFromPush}
     */
    private static final String BUNDLE_KEY_IS_FROM_PUSH = "BUNDLE_KEY_IS_FROM_PUSH";
    /**
     * Indicates whether this call is from push or manually
     */
    private boolean mIsFromPush = false;

    public CSyncCmdGetOffers () {
        super ();
    }

    public CSyncCmdGetOffers (boolean isFromPush) {
        // Java calls the superclass no-argument constructor implicitly here, the same one the
        // default constructor calls explicitly.
        mIsFromPush = isFromPush;
    }

    public CSyncCmdGetOffers (Bundle data) {
        super (data);
    }

    @Override
    public void loadParametersFromBundle (Bundle data) {
        super.loadParametersFromBundle (data);
        // A missing key reads as false, so Bundles written without the flag mean a manual sync.
        mIsFromPush = data.getBoolean (BUNDLE_KEY_IS_FROM_PUSH, false);
    }

    @Override
    public void putParametersIntoBundle (Bundle data) {
        super.putParametersIntoBundle (data);
        data.putBoolean (BUNDLE_KEY_IS_FROM_PUSH, mIsFromPush);
    }


    @Override
    protected void putSyncParametersIntoBundle (Bundle data) {
        data.putBoolean (ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
    }

    @Override
    public Response sync (Context context, ContentResolver contentResolver, ContentProviderClient contentProviderClient, SyncResult syncResult) throws Exception {
        super.sync (context, contentResolver, contentProviderClient, syncResult);

        final CSetup setup = queryAndValidConfig ();
        // An invalid setup is counted as an I/O exception and returns null before any request is
        // sent.
        if (!setup.isValid ()) {
            CSyncHelper.increaseIoExceptions (syncResult);
            return null;
        }

        // get date
        final Date lastDate = setup.mConfig.getLastUpdateOffers ();
        Log.d (TAG, "Was last updated for Date: " + lastDate);


        //region Load data from server
        retrofit2.Response<CGetOffersResponse> response = executeAndHandleErrors (mRestAdapter.getMedusaApi ().getOffers (setup.mUserServerId, CRestAdapterMc.DateWrapper.getDate (lastDate), mIsFromPush, getLocale ()));
        Log.d (TAG, "Response: " + response);
        //endregion

        if (null != response && null != response.body ()) {

            //region PREPARE OFFERS DATA
            final CCSOffers offers = response.body ().getData ();
            // A body without data returns the response with no writes and no success count.
            if (null == offers) return response;

            // [1/7] Server ids of all offers, the others are deleted
            final List<Long> deleteServerIds = offers.getAllOffers ();
            // Step 3 pairs offerForUpdate.get(i) with getUpdatedOffers().get(i), so this code
            // relies on the conversion giving one offer per input, in the same order.
            final List<COffer> offerForUpdate = CConverter.fromClientCOffers (offers.getUpdatedOffers (), setup.mUser);

            // Update ALL the offers data to the CMedusaConfig
            Date lastDateUpdated = null;
            if (0 < offerForUpdate.size ()) {
                // The first converted offer's update date becomes the new watermark, and an empty
                // list leaves it null.
                lastDateUpdated = offerForUpdate.get (0).getDateUpdated ();
                Log.d (TAG, "Is updated for Date: " + lastDateUpdated);
            }

            //region [CHECK COPERATION EXISTS]
            // Check if all operations of the offers exist in database,
            // otherwise fire CSyncCmdGetOperations once to fetch the missing ones
            boolean operationMissing = false;
            List<Long> offerOperationIds;
            // The labelled break leaves both loops at the first missing operation, so the nested
            // operations sync runs at most once per offers sync.
            outer_most:
            for (int i = 0; i < offers.getUpdatedOffers ().size (); i++) {
                offerOperationIds = offers.getUpdatedOffers ().get (i).getOperations ();
                for (Long operationServerId : offerOperationIds) {
                    final COperation operationCheck = mDbHelper.queryForServerId (operationServerId, COperation.class);
                    if (null == operationCheck) {
                        Log.e (TAG, "Missing COperation for operationServerId " + operationServerId);
                        // The nested command runs in line with the same SyncResult, before the
                        // link-building loop below queries the operations again.
                        new CSyncCmdGetOperations (true).sync (context, contentResolver, contentProviderClient, syncResult);
                        operationMissing = true;
                        break outer_most;
                    }
                }
            }
            //endregion [CHECK COPERATION EXISTS]

            // [2/7] offerServerIdsWithOffers ==> means all the offers which is connected with some operation id
            final List<COperationOffer> offerServerIdsWithOffers = new ArrayList<> ();

            for (int i = 0; i < offers.getUpdatedOffers ().size (); i++) {
                final List<Long> offerOperations = offers.getUpdatedOffers ().get (i).getOperations ();

                for (Long operationServerId : offerOperations) {
                    // Operations are looked up again after any nested sync. One still missing is
                    // logged and skipped, so only that link is lost while the offer itself is
                    // still saved.
                    final COperation operation = mDbHelper.queryForServerId (operationServerId, COperation.class);
                    if (null == operation) {
                        Log.e (TAG, "Cannot create COperationOffer -> Missing COperation for operationServerId " + operationServerId);
                        continue;
                    }

                    // [3/7] Make new data for M-N tables COperationOffer
                    COperationOffer operationOffer = new COperationOffer ();
                    operationOffer.setOperation (operation);
                    // The link holds the offer object itself, whose database id is read in step 4
                    // after the offers are saved.
                    operationOffer.setOffer (offerForUpdate.get (i));

                    offerServerIdsWithOffers.add (operationOffer);
                }
            }

            // Pictures of already existing offers, saved after the offers
            final List<CPicture> picturesToUpdate = new ArrayList<> ();

            mDbHelper.callInTransactionCreateOrUpdateListByServerId (offerForUpdate, new ADatabaseHelper.Callback<COffer> () {

                @Override
                public void updateData (COffer existingData, COffer insertData) {
                    // An existing offer keeps its stored creation date. Its new picture takes the
                    // stored picture's id, so the list write below targets that existing picture
                    // row.
                    insertData.setDateCreated (existingData.getDateCreated ());
                    insertData.getPicture ().setId (existingData.getPicture ().getId ());
                    picturesToUpdate.add (insertData.getPicture ());
                }

                @Override
                public void createData (COffer insertData) {
                    try {
                        // A new offer's picture is saved at once, inside the callback. An
                        // SQLException is logged and does not stop the offers save.
                        mDbHelper.callInTransactionCreateOrUpdateItem (insertData.getPicture ());
                    } catch (SQLException e) {
                        Log.e (TAG, e.getMessage ());
                    }
                }
            });
            // Updated pictures are written together after the offer save has finished.
            mDbHelper.callInTransactionCreateOrUpdateList (picturesToUpdate);
            //endregion


            // [4/7] CREATE COperationOffers for M-N table
            // INSERT OR IGNORE HELP QUERY
            List<String> insertWhereArgs = new ArrayList<> ();
            for (COperationOffer insertWhereData : offerServerIdsWithOffers) {
                // Operation and offer ids go in as alternating pairs, and offer ids exist only
                // after the save above. For example, two links give [op1, offer1, op2, offer2],
                // matched to the columns c_operation and c_offer.
                insertWhereArgs.add (insertWhereData.getOperation ().getId ().toString ());
                insertWhereArgs.add (insertWhereData.getOffer ().getId ().toString ());
            }
            // INSERT OR IGNORE
            int count = mDbHelper.insertOrIgnore (COperationOffer.class, new String[]{"c_operation", "c_offer"}, insertWhereArgs);
            Log.d (TAG, "Count inserted M-N COperationOffer: " + count);

            // [5/7] DELETE ALL THE OFFERS NOT IN LIST
            final int deletedOffer = mDbHelper.deleteNotInList (COffer.class, "c_server_id", deleteServerIds);
            Log.d (TAG, "Count deleted offers: " + deletedOffer);
            // TODO: delete unused pictures

            mDbHelper.notifyChange (CPicture.class);
            mDbHelper.notifyChange (COffer.class);
            mDbHelper.notifyChange (COperationOffer.class);

            // [7/7] Update the Date last synchronization
            if (null != lastDateUpdated) {
                // The date is written only when offers came back, so an empty reply keeps the
                // previous lower bound.
                mDbHelper.updateItemColumn (setup.mConfig, "c_last_update_offers", lastDateUpdated);
            }

            // The config is notified after its date column has been updated.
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
