/*
 * Synchronises the user's badges. It fetches the badges changed since the stored last-update date
 * and saves them by server id together with their pictures. It then deletes local badges the
 * server no longer lists and moves the stored date forward. The push flag travels through the
 * Bundle and is sent to the server with the request. Pictures of existing badges are collected in
 * the save callback and written afterwards, while the picture of a new badge is written as that
 * badge is created.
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
import sk.fenvitix.medusa.model.domain.CBadge;
import sk.fenvitix.medusa.model.domain.CMedusaConfig;
import sk.fenvitix.medusa.model.domain.CPicture;
import sk.fenvitix.medusa.service.integration.CRestAdapterMc;
import sk.fenvitix.medusacard.client.mobile.model.CCSBadges;
import sk.fenvitix.medusacard.client.mobile.model.response.CGetBadgesResponse;
import sk.fenvitix.sequoia.database.ormlite.connection.ADatabaseHelper;
import sk.fenvitix.sequoia.database.ormlite.utils.CStatusWrapperCreateOrUpdateList;
import sk.fenvitix.sequoia.integration.sync.CSyncHelper;

/**
 * Synchronize all {@link CBadge} from server via REST and save/update them into SQLite
 *
 */
public class CSyncCmdGetBadges extends CSyncCmd {

	public static final String TAG = "CSyncCmdGetBadges";
	public static final String CODE = "CSyncCmdGetBadges";

	private final static String BUNDLE_KEY_IS_FROM_PUSH = "BUNDLE_KEY_IS_FROM_PUSH";

	/**
	 * Tells the server whether this run was started by a push; it is written to and read from the
	 * Bundle under BUNDLE_KEY_IS_FROM_PUSH, so a job rebuilt from its Bundle keeps it.
	 */
	private boolean mIsFromPush = false;

	public CSyncCmdGetBadges() {

	}

	public CSyncCmdGetBadges(Bundle extras) {
		super(extras);
	}

	public CSyncCmdGetBadges(boolean isFromPush) {
		this.mIsFromPush = isFromPush;
	}

	@Override
	public void loadParametersFromBundle(Bundle data) {
		super.loadParametersFromBundle(data);
		mIsFromPush = data.getBoolean(BUNDLE_KEY_IS_FROM_PUSH, false);
	}

	@Override
	public void putParametersIntoBundle(Bundle data) {
		super.putParametersIntoBundle(data);
		data.putBoolean(BUNDLE_KEY_IS_FROM_PUSH, mIsFromPush);
	}

	@Override
	protected void putSyncParametersIntoBundle(Bundle data) {
		data.putBoolean("expedited", true);
	}

	@Override
    public Response sync(Context context, ContentResolver contentResolver,
                         ContentProviderClient contentProviderClient, SyncResult syncResult) throws Exception {
		super.sync(context, contentResolver, contentProviderClient, syncResult);

		Log.d(TAG, "Synchronization from Last Update");

		CSetup setup = queryAndValidConfig();

		if (!setup.isValid()) {
			CSyncHelper.increaseIoExceptions(syncResult); // setup of this command is not valid
			return null;
		}

		Date lastBadgesUpdate = setup.mConfig.getLastUpdateBadges();
		Log.d(TAG, "Was last updated for Date: " + lastBadgesUpdate);
		Response<CGetBadgesResponse> restResponse = executeAndHandleErrors(mRestAdapter.getMedusaApi().getBadges(setup.mUserServerId, CRestAdapterMc.DateWrapper.getDate(lastBadgesUpdate), mIsFromPush, getLocale()));
		Log.d(TAG, "Response: " + restResponse);
		if (restResponse != null && restResponse.body() != null) {
			CGetBadgesResponse badgesResponse = restResponse.body();
			CCSBadges data = badgesResponse.getData();
			if (data != null) {
				// getAllBadges holds the server ids of every badge that should exist locally; it
				// is used below to delete the rest.
				List<Long> downloadedIds = data.getAllBadges();
				List<CBadge> updatedData = CConverter.fromClient(data.getUpdatedBadges(), setup.mUser);
				Date updateDate = null;
				// The new last-update date is taken from the first updated badge only. With no
				// updated badges, updateDate stays null and the stored date is left unchanged, so
				// the next run sends the same date.
				if (updatedData.size() > 0) {
					updateDate = updatedData.get(0).getDateUpdated();
					Log.d(TAG, "Is updated for Date: " + updateDate);
				}

                final List<CPicture> picturesToUpdate = new ArrayList<>();
				CStatusWrapperCreateOrUpdateList<CBadge> statusWrapper = mDbHelper.callInTransactionCreateOrUpdateListByServerId(updatedData, new ADatabaseHelper.Callback<CBadge>() {

					@Override
					public void updateData(CBadge oldData, CBadge newData) {

						newData.setDateCreated(oldData.getDateCreated()); // retain original creation date

						// reuse the stored picture id so the existing picture row gets updated
						newData.getPicture().setId(oldData.getPicture().getId());
						// These pictures are saved after the badge transaction finishes, in one
						// list call, rather than inside this callback.
						picturesToUpdate.add(newData.getPicture());
					}

					@Override
					public void createData(CBadge newData) {
						try {
							// A new badge's picture is saved at once; an SQLException is logged
							// and swallowed, so the badge itself is still saved.
							mDbHelper.callInTransactionCreateOrUpdateItem(newData.getPicture());
						} catch (SQLException e) {
							Log.e(TAG, String.valueOf(e.getMessage()), e);
						}
					}
				});

				mDbHelper.callInTransactionCreateOrUpdateList(picturesToUpdate);

				// The status wrapper is used only to log how many badges were written.
				if (statusWrapper != null) {
					List<?> updatedBadges = statusWrapper.getStatus();

					if (updatedBadges != null) {
						Log.d(TAG, "updatedBadges size " + updatedBadges.size());
					}
				}

				// Removes every local badge whose server id is absent from the full id list; e.g.
				// local ids 1, 2, 3 with downloaded ids 1, 3 deletes badge 2.
				int deleteCount = mDbHelper.deleteNotInList(CBadge.class, "c_server_id", downloadedIds);

				Log.d(TAG, "Count deleted CBadge: " + deleteCount);

				if (updateDate != null) {
					mDbHelper.updateItemColumn(setup.mConfig, "c_last_update_badges", updateDate);
				}

				// Pictures are notified too, because both new and existing badges may have changed
				// picture rows.
				mDbHelper.notifyChange(CPicture.class);
				mDbHelper.notifyChange(CBadge.class);
				mDbHelper.notifyChange(CMedusaConfig.class);

				CSyncHelper.increaseSuccesses(syncResult);
			}
		}

		return restResponse;
	}

	@Override
	public boolean isRepeatable() {
		return true;
	}
}
