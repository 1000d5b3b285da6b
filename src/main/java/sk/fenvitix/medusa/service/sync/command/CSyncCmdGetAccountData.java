/*
 * Downloads the active user's account data changed since the stored last-update date and writes it
 * into the local database. After the setup check, the user token in the server's reply must match
 * the active user's server id; on a mismatch the accounts are removed and the run fails. Otherwise
 * the reply is converted into account, benefit, status and segment rows. Old segment links are
 * cleared and everything is saved. The config's last-update date is then moved to the server's
 * date, and observers are notified.
 */
package sk.fenvitix.medusa.service.sync.command;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SyncResult;
import android.os.Bundle;
import android.util.Log;

import com.j256.ormlite.dao.CloseableIterator;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Response;

import sk.fenvitix.medusa.model.converter.CConverter;
import sk.fenvitix.medusa.model.converter.CConverterDateTime;
import sk.fenvitix.medusa.model.domain.CAccountStatus;
import sk.fenvitix.medusa.model.domain.CMedusaAccount;
import sk.fenvitix.medusa.model.domain.CMedusaConfig;
import sk.fenvitix.medusa.model.domain.CPrestoBenefit;
import sk.fenvitix.medusa.model.domain.CSegment;
import sk.fenvitix.medusa.model.domain.CUser;
import sk.fenvitix.medusa.service.integration.CRestAdapterMc;
import sk.fenvitix.medusa.service.sync.CSyncHelperMedusa;
import sk.fenvitix.medusacard.client.mobile.model.CCSAccountData;
import sk.fenvitix.medusacard.client.mobile.model.response.CGetAccountDataResponse;
import sk.fenvitix.sequoia.integration.sync.CSyncHelper;

public class CSyncCmdGetAccountData extends CSyncCmd {

	public static final String TAG = "CSyncCmdGetAccountData";
	public static final String CODE = "CSyncCmdGetAccountData";


	public CSyncCmdGetAccountData() {
	}

	public CSyncCmdGetAccountData(Bundle extras) {
		super(extras);
	}

	@Override
	protected void putSyncParametersIntoBundle(Bundle data) {
		data.putBoolean("expedited", true);
	}

	@Override
	public Response sync(Context context, ContentResolver contentResolver,
						 ContentProviderClient contentProviderClient, SyncResult syncResult) throws Exception {
		super.sync(context, contentResolver, contentProviderClient, syncResult);

		CSyncCmd.CSetup setup = queryAndValidConfig();

		if (!setup.isValid()) {
			CSyncHelper.increaseIoExceptions(syncResult); // setup of this command is not valid
			return null;
		}

		// account data itself
		Date lastAccountDataUpdate = setup.mConfig.getLastUpdateAccountData();
		Log.d(TAG, "Was last updated for Date: " + lastAccountDataUpdate);
		// Sends the stored last-update date and the locale code, so the server can return only
		// what changed since then.
		Response<CGetAccountDataResponse> restResponseAccountData = executeAndHandleErrors(mRestAdapter.getMedusaApi().getAccountData(setup.mUserServerId, CRestAdapterMc.DateWrapper.getDate(lastAccountDataUpdate), getLocale()));
		Log.d(TAG, "Response: " + restResponseAccountData);
		if (restResponseAccountData != null && restResponseAccountData.body() != null) {
			CGetAccountDataResponse accountDataResponse = restResponseAccountData.body();
			CCSAccountData accountData = accountDataResponse.getData();
			if (accountData != null) {
				// Kept for the config update below, so the next run asks only for changes after
				// this server timestamp.
				Date updateAccountData = CConverterDateTime.fromDateTime(accountData.getLastUpdate());
				Log.d(TAG, "Is updated for Date: " + updateAccountData);

				// A token that does not match the active user's server id signs the device out by
				// removing the accounts, and the response is still returned.
				if (!isValidUserToken(accountData.getUserToken(), setup.mUserServerId)) {
					CSyncHelperMedusa.removeAccounts(context);

					CSyncHelper.increaseIoExceptions(syncResult); // user token is not valid
					return restResponseAccountData;
				}

				CMedusaAccount medusaAccount =  CConverter.fromClient(accountData, setup.mUser);
				CPrestoBenefit prestoBenefit = CConverter.fromClient(accountData.getPrestoBenefit(), medusaAccount);
				CAccountStatus accountStatus = CConverter.fromClient(accountData.getStatus(), medusaAccount);
				// The converters link benefit and status to the new account and the segments to
				// the stored user, which is non-null because the setup passed.
				List<CSegment> userSegments = CConverter.fromClientUserSegments(accountData.getSegmentsIds(), setup.mUser);


				// Every segment now linked to the user is unlinked first. Segments missing from
				// the new list lose the link, while those in it are linked again when userSegments
				// is saved below.
				CloseableIterator<CSegment> iterator = setup.mUser.getSegments().closeableIterator();
				List<CSegment> deletedSegments = new ArrayList<>();
				try {

					if (iterator != null) {
						while (iterator.hasNext()) {
							CSegment next = iterator.next();
							next.setUser(null);
							deletedSegments.add(next);
						}
					}

				} finally {
					// Closing in finally releases the ORMLite iterator's database cursor even if
					// the loop throws.
					if (iterator != null) {
						iterator.close();
					}
				}

				mDbHelper.callInTransactionCreateOrUpdateListByServerId(deletedSegments);

				mDbHelper.callInTransactionCreateOrUpdateItem(prestoBenefit);
				mDbHelper.callInTransactionCreateOrUpdateItem(accountStatus);
				mDbHelper.callInTransactionCreateOrUpdateItem(medusaAccount);
				mDbHelper.callInTransactionCreateOrUpdateListByServerId(userSegments);
				mDbHelper.callInTransactionCreateOrUpdateItem(setup.mUser);

				// update config

				mDbHelper.updateItemColumn(setup.mConfig, "c_last_update_account_data", updateAccountData);

				// Observers of each touched table are notified once all the writes are done.
				mDbHelper.notifyChange(CUser.class);
				mDbHelper.notifyChange(CPrestoBenefit.class);
				mDbHelper.notifyChange(CMedusaAccount.class);
				mDbHelper.notifyChange(CAccountStatus.class);
				mDbHelper.notifyChange(CSegment.class);
				mDbHelper.notifyChange(CMedusaConfig.class);

				CSyncHelper.increaseSuccesses(syncResult);
			}
		}

		return restResponseAccountData;
	}

	@Override
	public boolean isRepeatable() {
		return true;
	}
}
