/*
 * Pulls changed tours for the current user since the last tour update and stores them with their
 * pictures and their links to operations. sync reads the config and calls getTours with the user
 * id, date, a false flag and the locale. It builds join rows from each updated tour's operation
 * ids, then upserts tours by server id. After that it writes the join pairs with insertOrIgnore,
 * deletes tours the server no longer lists and advances the config date. Every linked operation
 * must already be stored; otherwise an operations sync is queued and this run aborts with an
 * exception.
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
import sk.fenvitix.medusa.model.domain.COperation;
import sk.fenvitix.medusa.model.domain.CPicture;
import sk.fenvitix.medusa.model.domain.CTour;
import sk.fenvitix.medusa.model.domain.CTourOperation;
import sk.fenvitix.medusa.service.integration.CRestAdapterMc;
import sk.fenvitix.medusa.service.sync.CSyncHelperMedusa;
import sk.fenvitix.medusacard.client.mobile.model.CCSTourDeMedusa;
import sk.fenvitix.medusacard.client.mobile.model.CCSToursDeMedusa;
import sk.fenvitix.medusacard.client.mobile.model.response.CGetToursDeMedusaResponse;
import sk.fenvitix.sequoia.database.ormlite.connection.ADatabaseHelper;
import sk.fenvitix.sequoia.integration.sync.CSyncHelper;

public class CSyncCmdGetTours extends CSyncCmd {
    public static final String CODE = CSyncCmdGetTours.class.getSimpleName();
    public static final String TAG = CODE;

    public CSyncCmdGetTours() {
    }

    @SuppressWarnings("PMD.UselessOverridingMethod")
    public CSyncCmdGetTours(Bundle bundle) {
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

        Log.d(TAG, "Synchronization from Last Update");

        CSetup setup = queryAndValidConfig();
        if (!setup.isValid()) {
            CSyncHelper.increaseIoExceptions(syncResult);
            return resp;
        }

        final Date lastUpdate = setup.mConfig.getLastUpdateTours();
        Log.d(TAG, "Was last updated for Date: " + lastUpdate);

        // LAYER 3 - Call rest method
        resp = executeAndHandleErrors(mRestAdapter.getMedusaApi().getTours(setup.mUserServerId, CRestAdapterMc.DateWrapper.getDate(lastUpdate), false, getLocale()));
        Log.d(TAG, "Response: " + resp);

        if ((resp != null) && (resp.body() != null)) {
            // LAYER 2 - CCS - Handle result from the service
            CCSToursDeMedusa responseItem = ((CGetToursDeMedusaResponse) resp.body()).getData();
            if (responseItem == null) {
                return resp;
            }

            // Full list of tour server ids, used below to delete stale local tours.
            final List<Long> allToursIds = responseItem.getAllToursDeMedusaIds();
            final List<CTour> updatedTours = CConverter.fromClientCTours(responseItem.getUpdatedToursDeMedusa(), setup.mUser);

            // Taken from the first converted tour only; null when none changed, which leaves the
            // config date as it is.
            final Date lastDateUpdated = updatedTours.size() > 0 ? updatedTours.get(0).getDateUpdated() : null;
            Log.d(TAG, "Is updated for Date: " + lastDateUpdated);

            final List<CTourOperation> tourOperations = new ArrayList<CTourOperation>();

            // Tours are matched to the converted list by index
            List<CCSTourDeMedusa> updatedToursData = responseItem.getUpdatedToursDeMedusa();
            // Index i addresses both updatedToursData and updatedTours, so this relies on
            // fromClientCTours returning one tour per entry, in the same order.
            for (int i = 0; i < updatedToursData.size(); i++) {
                for (Long id : updatedToursData.get(i).getOperationsIds()) {
                    // The first operation id with no local row queues CSyncCmdGetOperations(true)
                    // and throws SQLException, so no tour, picture or join row of this run is
                    // written.
                    COperation domainOperation = mDbHelper.queryForServerId(id, COperation.class);
                    if (domainOperation == null) {
                        CSyncHelperMedusa.requestManualSync(context, new CSyncCmdGetOperations(true));
                        throw new SQLException("domainOperation = null, start synchronize Operations");
                    }

                    CTourOperation tourOperation = new CTourOperation();
                    tourOperation.setOperation(domainOperation);
                    // Join rows hold the same CTour instances that the save below stores, and the
                    // join list reads their ids only after that save.
                    tourOperation.setTour(updatedTours.get(i));

                    tourOperations.add(tourOperation);
                }
            }

            // Sized for one picture per tour, the most that updateData can add.
            final List<CPicture> picturesToUpdate = new ArrayList<CPicture>(updatedTours.size());

            mDbHelper.callInTransactionCreateOrUpdateListByServerId(updatedTours, new ADatabaseHelper.Callback<CTour>() {

                @SuppressWarnings("PMD.CompareObjectsWithEquals")
                @Override
                public void updateData(CTour oldData, CTour newData) {
                    // Keeps the stored creation date and reuses the stored picture id, so the list
                    // write below updates that picture instead of inserting one.
                    newData.setDateCreated(oldData.getDateCreated());
                    newData.getPicture().setId(oldData.getPicture().getId());

                    picturesToUpdate.add(newData.getPicture());
                }

                @Override
                public void createData(CTour newData) {
                    try {
                        // Pictures of new tours are written right away; an SQLException is only
                        // logged.
                        mDbHelper.callInTransactionCreateOrUpdateItem(newData.getPicture());
                    } catch (SQLException ex) {
                        Log.e(TAG, String.valueOf(ex.getMessage()), ex);
                    }
                }

            });

            mDbHelper.callInTransactionCreateOrUpdateList(picturesToUpdate);

            // Insert or update many to many tables
            List<String> joinTourOperation = new ArrayList<String>();
            for (CTourOperation tourOperation : tourOperations) {
                joinTourOperation.add(tourOperation.getOperation().getId().toString());
                joinTourOperation.add(tourOperation.getTour().getId().toString());
            }

            // Pairs that already exist are ignored, so running the sync again does not add
            // duplicate links.
            int insertedOrUpdated = mDbHelper.insertOrIgnore(CTourOperation.class,
                    new String[]{"c_operation", "c_tour"}, joinTourOperation);
            Log.d(TAG, "Count inserted M-N CTourOperation: " + insertedOrUpdated);

            // Local tours whose c_server_id is not in allToursIds are deleted.
            int deletedItems = mDbHelper.deleteNotInList(CTour.class, "c_server_id", allToursIds);
            Log.d(TAG, "Count deleted tours: " + deletedItems);

            if (lastDateUpdated != null) {
                // Advanced only when at least one tour was updated.
                mDbHelper.updateItemColumn(setup.mConfig, "c_last_update_tuors", lastDateUpdated);
            }

            //notify content provider about changes on objects
            mDbHelper.notifyChange(CPicture.class);
            mDbHelper.notifyChange(CTour.class);
            mDbHelper.notifyChange(COperation.class);
            mDbHelper.notifyChange(CTourOperation.class);
            mDbHelper.notifyChange(CMedusaConfig.class);

            // A success is counted only after a response body was processed.
            CSyncHelper.increaseSuccesses(syncResult);
        }

        return resp;
    }

}
