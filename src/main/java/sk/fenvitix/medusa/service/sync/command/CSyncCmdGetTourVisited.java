/*
 * Refreshes the visited flag of every operation in one tour for the current user. The tour's
 * server id comes from the constructor or from a Bundle. sync checks the config and calls
 * getTourOperationsVisited. It then marks each stored tour-operation join row visited or not,
 * depending on whether its operation's server id is in the returned set. If the tour is not stored
 * locally, a tour sync is queued instead and nothing is written.
 */
package sk.fenvitix.medusa.service.sync.command;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SyncResult;
import android.os.Bundle;
import android.util.Log;

import java.util.Date;
import java.util.HashSet;
import java.util.List;

import retrofit2.Response;

import sk.fenvitix.medusa.model.converter.CConverter;
import sk.fenvitix.medusa.model.domain.CTour;
import sk.fenvitix.medusa.model.domain.CTourOperation;
import sk.fenvitix.medusa.service.sync.CSyncHelperMedusa;
import sk.fenvitix.medusa.utils.CConstant;
import sk.fenvitix.medusacard.client.mobile.model.CCSVisitedOperations;
import sk.fenvitix.medusacard.client.mobile.model.response.CGetVisitedOperationsResponse;
import sk.fenvitix.sequoia.integration.sync.CSyncHelper;

public class CSyncCmdGetTourVisited extends CSyncCmd {
    public static final String CODE = CSyncCmdGetTourVisited.class.getSimpleName();
    public static final String TAG = CODE;

    public static final String BUNDLE_KEY_TOUR_SERVER_ID = "BUNDLE_KEY_TOUR_SERVER_ID";

    /**
     * Stays CConstant.KEY_INVALID_ID until set; sync treats that value as nothing to do.
     */
    private long mTourServerId = CConstant.KEY_INVALID_ID;

    public CSyncCmdGetTourVisited() {
    }

    public CSyncCmdGetTourVisited(long tourServerId) {
        mTourServerId = tourServerId;
    }

    @SuppressWarnings("PMD.UselessOverridingMethod")
    public CSyncCmdGetTourVisited(Bundle bundle) {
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

    @Override
    public void loadParametersFromBundle(Bundle bundle) {
        super.loadParametersFromBundle(bundle);
        // A Bundle without the key yields KEY_INVALID_ID, not the current value.
        mTourServerId = bundle.getLong(BUNDLE_KEY_TOUR_SERVER_ID, CConstant.KEY_INVALID_ID);
    }

    @Override
    public void putParametersIntoBundle(Bundle bundle) {
        super.putParametersIntoBundle(bundle);
        bundle.putLong(BUNDLE_KEY_TOUR_SERVER_ID, mTourServerId);
    }

    @SuppressWarnings("PMD.AvoidCatchingGenericException")
    @Override
    public Response sync(Context context, final ContentResolver contentResolver, ContentProviderClient provider, SyncResult syncResult) throws Exception {
        super.sync(context, contentResolver, provider, syncResult);

        // Without a tour id, the command counts a success and returns null with no network call.
        if (mTourServerId == CConstant.KEY_INVALID_ID) {
            CSyncHelper.increaseSuccesses(syncResult);
            return null;
        }

        Response resp = null;

        CSetup setup = queryAndValidConfig();
        if (!setup.isValid()) {
            CSyncHelper.increaseIoExceptions(syncResult);
            return resp;
        }

        // Only logged; the request below does not send this date.
        final Date lastUpdate = setup.mConfig.getLastUpdateTours();
        Log.d(TAG, "Was last updated for Date: " + lastUpdate);

        // LAYER 3 - Call rest method
        resp = executeAndHandleErrors(mRestAdapter.getMedusaApi().getTourOperationsVisited(setup.mUserServerId, mTourServerId));
        Log.d(TAG, "Response: " + resp);

        if ((resp != null) && (resp.body() != null)) {
            // LAYER 2 - CCS - Handle result from the service
            CCSVisitedOperations visitedOperationsCCS = ((CGetVisitedOperationsResponse) resp.body()).getData();
            if (visitedOperationsCCS == null) {
                return resp;
            }

            // The server id from the request is resolved to the local tour, whose local id keys
            // the join rows.
            CTour tour = mDbHelper.queryForServerId(mTourServerId, CTour.class);

            // Without the local tour, the visited data is dropped: a CSyncCmdGetTours sync is
            // queued, an I/O exception is counted and null is returned.
            if (tour == null) {
                CSyncHelperMedusa.requestManualSync(context, new CSyncCmdGetTours());
                CSyncHelper.increaseIoExceptions(syncResult);
                return null;
            }

            // receives set of visited operation ids
            HashSet<Long> visitedOperationIds = CConverter.fromClientVisitedOperation(visitedOperationsCCS);

            List<CTourOperation> tourOperations = mDbHelper.queryForEq("c_tour", tour.getId(),
                    CTourOperation.class);

            // Every join row gets true or false, so an operation missing from the set is cleared.
            // The check uses the linked operation's server id, not its local id.
            for (CTourOperation joinCTourOperation : tourOperations) {
                joinCTourOperation.setVisited(visitedOperationIds.contains(joinCTourOperation.getOperation().getServerId()));
            }

            // Store the 'visited' flag of every operation of the tour
            mDbHelper.callInTransactionCreateOrUpdateList(tourOperations);

            //notify content provider about changes on objects
            mDbHelper.notifyChange(CTour.class);
            // Only the tour and join tables are notified; operations themselves are not changed
            // here.
            mDbHelper.notifyChange(CTourOperation.class);

            CSyncHelper.increaseSuccesses(syncResult);
        }

        return resp;
    }

}
