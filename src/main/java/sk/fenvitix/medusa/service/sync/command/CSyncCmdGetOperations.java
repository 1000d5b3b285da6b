/*
 * Pulls changed operations from the server since the last stored update date and mirrors them into
 * the local database. The sync method reads the config, calls getOperations with that date and the
 * force flag, and converts the response. It then upserts operations by server id, together with
 * their address, picture and logo, and replaces each one's opening hours. Finally it deletes local
 * operations the server no longer lists, advances the config date and notifies observers. The
 * force flag travels through a Bundle, so it survives when the command is queued and rebuilt.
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

import sk.fenvitix.medusa.database.contentprovider.CUriHolder;
import sk.fenvitix.medusa.model.converter.CConverter;
import sk.fenvitix.medusa.model.domain.CAddress;
import sk.fenvitix.medusa.model.domain.CMedusaConfig;
import sk.fenvitix.medusa.model.domain.COpeningHours;
import sk.fenvitix.medusa.model.domain.COperation;
import sk.fenvitix.medusa.model.domain.CPicture;
import sk.fenvitix.medusa.service.integration.CRestAdapterMc;
import sk.fenvitix.medusacard.client.mobile.model.CCSOperations;
import sk.fenvitix.medusacard.client.mobile.model.response.CGetOperationsResponse;
import sk.fenvitix.sequoia.database.ormlite.connection.ADatabaseHelper;
import sk.fenvitix.sequoia.integration.sync.CSyncHelper;

public class CSyncCmdGetOperations extends CSyncCmd {
    public static final String CODE = CSyncCmdGetOperations.class.getSimpleName();
    public static final String TAG = CODE;

    /**
     * Bundle key shared by putParametersIntoBundle and loadParametersFromBundle, so mForceUpdate
     * survives a round trip through a Bundle.
     */
    private static final String FORCE_UPDATE = "FORCE_UPDATE";

    /**
     * Sent as the second argument of getOperations; CSyncCmdGetTours queues this command with true
     * when a tour refers to an operation that is not stored locally.
     */
    private boolean mForceUpdate = false;

    public CSyncCmdGetOperations() {
    }

    public CSyncCmdGetOperations(boolean forceUpdate) {
        mForceUpdate = forceUpdate;
    }

    public CSyncCmdGetOperations(Bundle bundle) {
        super(bundle);
    }

    @Override
    @SuppressWarnings("PMD.UselessOverridingMethod")
    public void loadParametersFromBundle(Bundle bundle) {
        super.loadParametersFromBundle(bundle);
        // The current value is the default, so a Bundle without the key leaves the flag unchanged.
        mForceUpdate = bundle.getBoolean(FORCE_UPDATE, mForceUpdate);
    }

    @Override
    public void putParametersIntoBundle(Bundle bundle) {
        super.putParametersIntoBundle(bundle);
        bundle.putBoolean(FORCE_UPDATE, mForceUpdate);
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

        // An invalid setup is counted as an I/O exception, and the method returns null before any
        // request is made.
        CSetup setup = queryAndValidConfig();
        if (!setup.isValid()) {
            CSyncHelper.increaseIoExceptions(syncResult);
            return resp;
        }

        // Sent to the server as the delta marker; a null date is passed through
        // CRestAdapterMc.DateWrapper.getDate as is.
        final Date lastUpdate = setup.mConfig.getLastUpdateOperations();
        Log.d(TAG, "Was last updated for Date: " + lastUpdate);

        // LAYER 3 - Call rest method
        resp = executeAndHandleErrors(mRestAdapter.getMedusaApi().getOperations(CRestAdapterMc.DateWrapper.getDate(lastUpdate), mForceUpdate));
        Log.d(TAG, "Response: " + resp);

        if ((resp != null) && (resp.body() != null)) {
            // LAYER 2 - CCS - Handle result from the service
            CCSOperations responseItem = ((CGetOperationsResponse) resp.body()).getData();
            // With no data, the response is returned without touching the database or counting a
            // success.
            if (responseItem == null) {
                return resp;
            }

            // Full list of server ids that still exist, used below to delete local operations
            // missing from it.
            final List<Long> allOperationsIds = responseItem.getAllOperations();

            // LAYER 1 - Convert received data to DB object
            final List<COperation> updatedOperations = CConverter.fromClientCOperations(responseItem.getUpdatedOperations(), setup.mUser);

            // Only the first converted operation's date is used; with an empty update list it is
            // null, so the config date stays and the next sync asks from the same point.
            final Date lastDateUpdated = updatedOperations.size() > 0 ? updatedOperations.get(0).getDateUpdated() : null;
            Log.d(TAG, "Is updated for Date: " + lastDateUpdated);

            final List<CPicture> picturesToUpdate = new ArrayList<CPicture>();
            final List<CAddress> addressToUpdate = new ArrayList<CAddress>();

            // Rows are matched by server id: updateData runs for an operation already stored, and
            // createData for a new one.
            mDbHelper.callInTransactionCreateOrUpdateListByServerId(updatedOperations, new ADatabaseHelper.Callback<COperation>() {

                @SuppressWarnings("PMD.CompareObjectsWithEquals")
                @Override
                public void updateData(COperation oldData, COperation newData) {
                    // Carries over the creation date and the ids of the stored address, picture
                    // and logo, so the later list writes update those rows instead of inserting
                    // new ones; the children are only collected here and written after this call.
                    newData.setDateCreated(oldData.getDateCreated());
                    newData.getAddress().setId(oldData.getAddress().getId());
                    newData.getPicture().setId(oldData.getPicture().getId());
                    newData.getLogo().setId(oldData.getLogo().getId());

                    addressToUpdate.add(newData.getAddress());
                    picturesToUpdate.add(newData.getPicture());
                    picturesToUpdate.add(newData.getLogo());
                }

                @Override
                public void createData(COperation newData) {
                    // New children are written one by one here; an SQLException is only logged,
                    // not rethrown.
                    try {
                        mDbHelper.callInTransactionCreateOrUpdateItem(newData.getAddress());
                        mDbHelper.callInTransactionCreateOrUpdateItem(newData.getPicture());
                        mDbHelper.callInTransactionCreateOrUpdateItem(newData.getLogo());
                    } catch (SQLException ex) {
                        Log.e(TAG, String.valueOf(ex.getMessage()), ex);
                    }
                }
            });

            // Insert or update pictures and addresses collected in the callbacks
            mDbHelper.callInTransactionCreateOrUpdateList(picturesToUpdate);
            mDbHelper.callInTransactionCreateOrUpdateList(addressToUpdate);

            // Delete all old opening hours and create new one
            for (COperation domainOperation : updatedOperations) {
                // Opening hours are replaced as a whole: stored rows whose "c_o" column equals the
                // operation's local id are deleted, then the converted temporary hours are
                // written.
                List<COpeningHours> oldOpeningHours = mDbHelper.queryForEq("c_o", domainOperation.getId(),
                        COpeningHours.class);
                if (oldOpeningHours != null && oldOpeningHours.size() > 0) {
                    mDbHelper.callInTransactionDeleteList(oldOpeningHours);
                }

                List<COpeningHours> newOpeningHours = CConverter.fromClientCOpeningHours(domainOperation.getTempOpeningHours(), domainOperation);
                if (newOpeningHours != null && newOpeningHours.size() > 0) {
                    mDbHelper.callInTransactionCreateOrUpdateList(newOpeningHours);
                }
            }

            // Keeps only rows whose c_server_id is in allOperationsIds; for example, with [1, 2]
            // from the server and local rows 1, 2 and 3, row 3 is deleted.
            int deletedItems = mDbHelper.deleteNotInList(COperation.class, "c_server_id", allOperationsIds);
            Log.d(TAG, "Count deleted operations: " + deletedItems);

            // The marker moves only when at least one operation was updated.
            if (lastDateUpdated != null) {
                mDbHelper.updateItemColumn(setup.mConfig, "c_last_update_operations", lastDateUpdated);
            }

            //notify content provider about changes on objects
            mDbHelper.notifyChange(CPicture.class);
            mDbHelper.notifyChange(CAddress.class);
            mDbHelper.notifyChange(COperation.class);
            mDbHelper.notifyChange(CMedusaConfig.class);
            mDbHelper.notifyChange(COpeningHours.class);

            // Besides the per-table notifications, both operation URIs are notified directly
            // through the resolver.
            contentResolver.notifyChange(CUriHolder.URI_OPERATION_BASE, null);
            contentResolver.notifyChange(CUriHolder.URI_OPERATION_DETAIL, null);

            // A success is counted only when a response body arrived and was processed.
            CSyncHelper.increaseSuccesses(syncResult);
        }

        return resp;
    }

}
