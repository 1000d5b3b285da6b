/*
 * Fetches the active user's Medusa card changed since the stored card update date and saves it
 * against the user's Medusa account. It runs only when the setup is valid and the user has a
 * Medusa account; otherwise it records an I/O exception and sends no request. If the server's user
 * token does not match the active user's server id, the accounts are removed and the run fails. A
 * good reply saves the card and the account, moves the stored card date to the server's date and
 * notifies observers.
 */
package sk.fenvitix.medusa.service.sync.command;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SyncResult;
import android.os.Bundle;
import android.util.Log;

import java.util.Date;

import retrofit2.Response;

import sk.fenvitix.medusa.model.converter.CConverter;
import sk.fenvitix.medusa.model.converter.CConverterDateTime;
import sk.fenvitix.medusa.model.domain.CMedusaAccount;
import sk.fenvitix.medusa.model.domain.CMedusaCard;
import sk.fenvitix.medusa.model.domain.CMedusaConfig;
import sk.fenvitix.medusa.model.domain.CUser;
import sk.fenvitix.medusa.service.integration.CRestAdapterMc;
import sk.fenvitix.medusa.service.sync.CSyncHelperMedusa;
import sk.fenvitix.medusacard.client.mobile.model.CCSCard;
import sk.fenvitix.medusacard.client.mobile.model.response.CGetCardResponse;
import sk.fenvitix.sequoia.integration.sync.CSyncHelper;

public class CSyncCmdGetCard extends CSyncCmd {

	public static final String TAG = "CSyncCmdGetCard";
	public static final String CODE = "CSyncCmdGetCard";


	public CSyncCmdGetCard() {
	}

	public CSyncCmdGetCard(Bundle extras) {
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

		Log.d(TAG, "Synchronization from Last Update");

		CSyncCmd.CSetup setup = queryAndValidConfig();

		if (setup.isValid() && setup.hasMedusaAccount()) {
			// medusa card
			Date lastCardUpdate = setup.mConfig.getLastUpdateCard();
			Log.d(TAG, "Was last updated for Date: " + lastCardUpdate);
			// Unlike the account and badge requests, no locale is sent, only the user's server id
			// and the last card update date.
			Response<CGetCardResponse> restResponseCard = executeAndHandleErrors(mRestAdapter.getMedusaApi().getCard(setup.mUserServerId, CRestAdapterMc.DateWrapper.getDate(lastCardUpdate)));
			Log.d(TAG, "Response: " + restResponseCard);
			if (restResponseCard != null && restResponseCard.body() != null) {
				CGetCardResponse cardResponse = restResponseCard.body();
				CCSCard medusaCard = cardResponse.getData();
				if (medusaCard != null) {
					// This server timestamp becomes the stored card date, so the next run asks
					// only for later changes.
					Date updateCard = CConverterDateTime.fromDateTime(medusaCard.getLastUpdate());
					Log.d(TAG, "Is updated for Date: " + updateCard);

					if (!isValidUserToken(medusaCard.getUserToken(), setup.mUserServerId)) {
						CSyncHelperMedusa.removeAccounts(context);

						CSyncHelper.increaseIoExceptions(syncResult); // user token is not valid
						return restResponseCard;
					}

					// hasMedusaAccount has already passed, so getMedusaAccount is non-null here,
					// and the card is attached to that account before saving.
					CMedusaCard domainMedusaCard = CConverter.fromClient(medusaCard, setup.mUser.getMedusaAccount());

					mDbHelper.callInTransactionCreateOrUpdateItem(domainMedusaCard);
					// The account is saved again after its card, in a separate call.
					mDbHelper.callInTransactionCreateOrUpdateItem(setup.mUser.getMedusaAccount());

					// update config

					mDbHelper.updateItemColumn(setup.mConfig, "c_last_update_card", updateCard);

					mDbHelper.notifyChange(CUser.class);
					mDbHelper.notifyChange(CMedusaCard.class);
					mDbHelper.notifyChange(CMedusaAccount.class);
					mDbHelper.notifyChange(CMedusaConfig.class);

					CSyncHelper.increaseSuccesses(syncResult);
				}
			}
			// The response is returned even when no body or card came back, and in that case
			// SyncResult is left unchanged.
			return restResponseCard;
		} else {
			CSyncHelper.increaseIoExceptions(syncResult); // setup of this command is not valid
			return null;
		}
	}

	@Override
	public boolean isRepeatable() {
		return true;
	}
}
