/*
 * Common base for the push-notification sync commands, each of which supplies only the request it
 * sends. sync injects the database helper and communication handler into the command, keeps the
 * SyncResult, and then runs the base sync. setResult turns the reported operation result into a
 * success or an IO-exception count on that kept SyncResult. Helpers read and write the registered
 * GCM id in the config row and read the user's email. getToken asks Google Play services
 * InstanceID for a GCM-scoped token, and the subclasses pass that token to their calls.
 */
package sk.fenvitix.medusa.service.pnp.command;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SyncResult;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.iid.InstanceID;

import java.io.IOException;
import java.sql.SQLException;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Response;

import sk.fenvitix.medusa.application.CApplication;
import sk.fenvitix.medusa.database.connection.CDatabaseHelper;
import sk.fenvitix.medusa.model.domain.CMedusaConfig;
import sk.fenvitix.medusa.model.domain.CUser;
import sk.fenvitix.medusa.utils.CUtils;
import sk.fenvitix.sequoia.integration.sync.CSyncHelper;
import sk.fenvitix.sequoia.playservices.gcm.CPnpCommunicationHandler;
import sk.fenvitix.sequoia.playservices.gcm.command.ASyncCommandGcm;
import sk.fenvitix.sequoia.playservices.gcm.command.EPnpOperationResult;

abstract public class CSyncCmdPnp extends ASyncCommandGcm {

	protected static final String TAG = CSyncCmdPnp.class.getSimpleName();

	/**
	 * Both fields stay null until sync runs the injection, so the getter and the database helpers
	 * are usable only after that point.
	 */
	@Inject CDatabaseHelper mDbHelper;
	@Inject CPnpCommunicationHandler mPnpCommunicationHandler;

	/**
	 * Set in sync and read by setResult, so a result must be reported after sync has stored the
	 * SyncResult of the current run.
	 */
	@SuppressWarnings("WeakerAccess")
    protected SyncResult mSyncResult;

	public CSyncCmdPnp() {
		super();
	}

	public CSyncCmdPnp(Bundle transferedBundle) {
		super(transferedBundle);
	}

	@NonNull
	@Override
	public CPnpCommunicationHandler getPnpCommunicationHandler(Context context) {
		return mPnpCommunicationHandler;
	}

	@Override
	public boolean isRepeatable() {
		return true;
	}

	/**
	 * The injection runs first so that both injected fields are populated before the base sync and
	 * the getters and helpers here read them.
	 */
	@Override
	public Response sync(Context context, ContentResolver provider, ContentProviderClient contentProviderClient, SyncResult syncResult) throws Exception {

		((CApplication) context.getApplicationContext()).getComponent().inject(this);
		// Kept in a field because setResult receives no SyncResult of its own and updates the
		// counters of this run through it.
		this.mSyncResult = syncResult;
		return super.sync(context, provider, contentProviderClient, syncResult);
	}

	@Override
	public <T> void setResult(@NonNull Context context, @NonNull EPnpOperationResult operationResult, @Nullable T result, int httpCode, String httpMsg) {

		final String logMessage =
				this.getClass().getSimpleName() + ' ' +
				operationResult + '\n' +
				" content " + result +
				" httpCode " + httpCode +
				" httpMessage " + httpMsg;

		Log.d(TAG, logMessage);

		// Four outcomes count as successes, including a missing notification, a message already
		// sent and a registration already valid, so the sync does not count them as failures;
		// every other value counts as an IO exception.
		switch (operationResult) {
            case NOTIFICATION_NOT_FOUND:
            case MSG_ALREADY_SENT:
            case REG_ALREADY_VALID:
            case SUCCESS:
                CSyncHelper.increaseSuccesses(mSyncResult);
                break;

            default:
                CSyncHelper.increaseIoExceptions(mSyncResult);
                break;
        }
	}

    @Override
    public boolean getIsAlreadyRegistered(@NonNull Context context) {
        try {
            final CMedusaConfig medusaConfig = mDbHelper.queryMedusaConfig();
            // Returns true only when a config row exists and its registered id is non-empty; a
            // missing row, an empty id or a failed query all give false.
            if (medusaConfig != null) {
                //noinspection SimplifiableIfStatement
                if (!TextUtils.isEmpty(medusaConfig.getGcmRegisteredRegId())) {
                    return true;
                }
            }
        } catch (SQLException e) {
            Log.d(TAG, "Cannot query for medusa config!", e);
        }
		return false;
	}

	@Override
	public String getToken(Context context) throws IOException {

		// The application id from the communication handler is the authorized entity, "GCM" is the
		// scope and no extras are passed; an IOException from Play services reaches the caller.
		return InstanceID.getInstance(context).getToken(getPnpCommunicationHandler(context).getApplicationId(),
			"GCM",
			null);
	}

	// helpers ---------------------------------------------------------------------------------------------------------------------------------------------------

	//region Helpers
	/**
	 * Only valid currently logged in user from DB can be used and its email is the only criterion.
	 *
	 * @return email of the user
	 */
	@SuppressWarnings("unchecked")
	@NonNull
	public final String getUserEmailFromDb() {

		// A failed query leaves the list null, so it ends in the same exception as an empty table.
		List<CUser> users = null;
		try {
			users = mDbHelper.queryForAll(CUser.class);
		} catch (SQLException e) {
			Log.e(TAG, "Missing user in DB", e);
		}

		// Only the first row is used, so with several users the email comes from whichever row the
		// query returns first.
		if (users != null && users.size() > 0) {
			final String email = users.get(0).getEmail();
			if (CUtils.isValidString(email)) {
				return email;
			}
		}

		// Thrown when the table is empty, the query failed or the first email is not valid, so a
		// caller never receives an empty email.
		throw new IllegalArgumentException("Missing user in DB");
	}

    /**
     * Get actual registered GCM_REG_ID from DB.
     *
     * @return registered GCM_REG_ID, or null if not available
     */
    @SuppressWarnings("WeakerAccess")
    @Nullable
    public final String getGcmRegIdFromDb() {

        String gcmRegId = null;
        try {
            final CMedusaConfig medusaConfig = mDbHelper.queryMedusaConfig();
            if (medusaConfig != null) {
                gcmRegId = medusaConfig.getGcmRegisteredRegId();

                Log.d(TAG, "Get gcmRegId from DB: " + gcmRegId);
            }
        } catch (SQLException e) {
            Log.d(TAG, "Cannot query for medusa config!", e);
        }

        return gcmRegId;
    }

    /**
     * Stores new gcmRegId state to DB.
     *
     * @param gcmRegId GCM_REG_ID state to be store
     */
    public final void storeGcmRegIdInDb(String gcmRegId) {

        String oldGcmRegId = null;
        try {
            final CMedusaConfig medusaConfig = mDbHelper.queryMedusaConfig();
            if (medusaConfig != null) {
                oldGcmRegId = medusaConfig.getGcmRegisteredRegId();
            }
        } catch (SQLException e) {
            Log.d(TAG, "Cannot query for medusa config!", e);
        }

        // Writes when the new id is null or differs from the stored one: with "abc" stored, "abc"
        // skips the write, "xyz" writes it, and null always writes, which clears the column. If
        // the read failed, the old id is null and any non-null id is written.
        if (gcmRegId == null || !gcmRegId.equals(oldGcmRegId)) {
            try {
                // Updates only the registered-id column of the row with the default id; a failed
                // write is logged and not rethrown.
                mDbHelper.updateItemColumn(CMedusaConfig.class, CMedusaConfig.DEFAULT_ID, "c_gcm_registered_reg_id", gcmRegId);
            } catch (SQLException e) {
                Log.e(TAG, "Cannot store new gcmRegId!", e);
            }
        }
    }
	//endregion
}
