/*
 * Joins the user to a tour on the server, and on success marks the local tour JOINED and queues a
 * separate sync of the tour's visited data. The tour server id comes from the constructor or from
 * the Bundle, with CConstant.KEY_INVALID_ID as the default. A 500 response whose error code maps
 * to CARD_OWNER_ALREADY_JOINED_TOUR sets mIsSuccess in handleApiError, and sync treats that the
 * same as a successful response. Any other failure counts as an I/O exception and changes nothing
 * locally.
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

import sk.fenvitix.medusa.model.domain.CTour;
import sk.fenvitix.medusa.model.domain.CTourOperation;
import sk.fenvitix.medusa.model.domain.ETourStatus;
import sk.fenvitix.medusa.service.sync.CSyncHelperMedusa;
import sk.fenvitix.medusa.utils.CConstant;
import sk.fenvitix.medusacard.base.model.exception.EErrorResponse;
import sk.fenvitix.medusacard.client.mobile.model.CCSError;
import sk.fenvitix.medusacard.client.web.model.response.CErrorResponse;
import sk.fenvitix.sequoia.integration.sync.CSyncHelper;

/**
 * Command joins the user to a tour. An already joined tour is treated as success.
 *
 */
public class CSyncCmdPostJoinTour extends CSyncCmd
{
	public static final String CODE = CSyncCmdPostJoinTour.class.getSimpleName();
	public static final String TAG = CSyncCmdPostJoinTour.class.getSimpleName();
	public static final String BUNDLE_KEY_TOUR_SERVER_ID = "BUNDLE_KEY_TOUR_SERVER_ID";


	//***************************************************
	// Variables
	//***************************************************

	private long mTourServerId = CConstant.KEY_INVALID_ID;

	/**
	 * Set in handleApiError when the server reports that the tour is already joined; read by sync
	 * after the request.
	 */
	private boolean mIsSuccess = false;


	//***************************************************
	// CSyncCmd contract
	//***************************************************

	/**
	 * Empty constructor
	 */
	public CSyncCmdPostJoinTour()
	{
		// empty
	}

	/**
	 * Constructor with params
	 */
	public CSyncCmdPostJoinTour(long tourServerId)
	{
		mTourServerId = tourServerId;
	}

	/**
	 * Constructor with parameters
	 */
	public CSyncCmdPostJoinTour(Bundle extras)
	{
		super(extras);
	}

	@Override
	protected void putSyncParametersIntoBundle(Bundle extras)
	{
		// Expedited, so the join runs ahead of the normal sync queue.
		extras.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
	}

	@Override
	public void loadParametersFromBundle(Bundle in)
	{
		super.loadParametersFromBundle(in);

		// A missing key gives KEY_INVALID_ID, and that value is sent to the server as the tour id.
		mTourServerId = in.getLong(BUNDLE_KEY_TOUR_SERVER_ID, CConstant.KEY_INVALID_ID);
	}

	@Override
	public void putParametersIntoBundle(Bundle out)
	{
		super.putParametersIntoBundle(out);

		out.putLong(BUNDLE_KEY_TOUR_SERVER_ID, mTourServerId);
	}

	@Override
	public Response sync(Context context, ContentResolver resolver, ContentProviderClient provider, SyncResult syncResult) throws Exception
	{
		super.sync(context, resolver, provider, syncResult);

		// check the config
		CSetup setup = queryAndValidConfig();
		if (!setup.isValid()) {
			CSyncHelper.increaseIoExceptions(syncResult);
			return null;
		}

		/*
		 *	Last updated sync settings
		 */
		Date lastUpdated = setup.mConfig.getLastUpdateTours();
		Log.d(TAG, "Was last updated for Date: " + lastUpdated);

		/*
		 *	Request to server
		 */
		Response response = executeAndHandleErrors(
				mRestAdapter.getMedusaApi().joinTour(setup.mUserServerId, mTourServerId, "")
		);
		Log.d(TAG, "Response: " + response);

		// && binds tighter than ||: a successful non-null response, or an "already joined" error.
		if (response != null && response.isSuccessful() || mIsSuccess)
		{
			{
				CTour cTour = mDbHelper.queryForServerId(mTourServerId, CTour.class);
				// If the tour is not stored locally, no local row changes, but the visited sync is
				// still queued and the run still counts as a success.
				if (cTour != null)
				{
					cTour.setStatus(ETourStatus.JOINED);

					mDbHelper.callInTransactionCreateOrUpdateItemByServerId(cTour);
					mDbHelper.notifyChange(CTour.class);
					// The CTourOperation observers are notified as well as the CTour observers.
					mDbHelper.notifyChange(CTourOperation.class);
				}
			}

			// The visited data is fetched by a separate manual sync request, not run inline within
			// this sync.
			CSyncHelperMedusa.requestManualSync(context, new CSyncCmdGetTourVisited(mTourServerId));
			CSyncHelper.increaseSuccesses(syncResult);
		}
		else
		{
			CSyncHelper.increaseIoExceptions(syncResult);
		}

		return response;
	}

	@Override
	protected <T> void handleApiError(Response<T> response)
	{
		super.handleApiError(response);

		if (response == null)
		{
			return;
		}

		final int errorCodeResponse = response.code();
		Log.d(TAG, "Error: response code" + errorCodeResponse);

		switch (errorCodeResponse)
		{
			// Only 500 responses are examined; other codes leave mIsSuccess false.
			case 500:
			{
				CErrorResponse errorResponse = mRestAdapter.getErrorUtils().parseError(response);
				if (errorResponse == null)
				{
					return;
				}

				CCSError error = errorResponse.getError();

				if (error == null)
				{
					return;
				}

				Log.d(TAG, "Failed - on response error: " + error + " Code: " + error.getCode());


				// Error codes that do not map to EErrorResponse give null and are ignored.
				EErrorResponse eErrorResponse = EErrorResponse.getByCode(error.getCode());
				if (eErrorResponse != null)
				{
					switch (eErrorResponse)
					{
						// An already joined tour counts as success, so the local status is still
						// set to JOINED.
						case CARD_OWNER_ALREADY_JOINED_TOUR:
							mIsSuccess = true;
							break;

						default:
							break;
					}
				}
			}
		}
	}

	@Override
	public boolean isRepeatable()
	{
		return true;
	}
}
