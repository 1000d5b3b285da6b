/*
 * Uploads every stored launch statistic in one request and then deletes the rows that were sent.
 * With no rows, the run counts as a success and makes no request. If the response or its body is
 * null, an I/O exception is counted and the rows are kept for the next run.
 */
package sk.fenvitix.medusa.service.sync.command;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SyncResult;
import android.os.Bundle;
import android.util.Log;

import java.util.List;

import retrofit2.Response;

import sk.fenvitix.medusa.model.converter.CConverter;
import sk.fenvitix.medusa.model.domain.CMedusaStatistic;
import sk.fenvitix.medusa.model.domain.CStatisticLaunch;
import sk.fenvitix.medusacard.client.mobile.model.request.CUpdateLaunchStatisticsRequest;
import sk.fenvitix.sequoia.database.ormlite.utils.CStatusWrapperDeleteList;
import sk.fenvitix.sequoia.integration.sync.CSyncHelper;

public class CSyncCmdPostStatLaunch extends CSyncCmd
{
	public static final String CODE = CSyncCmdPostStatLaunch.class.getSimpleName();
	public static final String TAG = CSyncCmdPostStatLaunch.class.getSimpleName();


	//***************************************************
	// CSyncCmd contract
	//***************************************************

	/**
	 * Empty constructor
	 */
	public CSyncCmdPostStatLaunch()
	{
		// empty
	}

	/**
	 * Constructor with parameters
	 */
	public CSyncCmdPostStatLaunch(Bundle extras)
	{
		super(extras);
	}

	@Override
	protected void putSyncParametersIntoBundle(Bundle extras)
	{
		// Not expedited.
		extras.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, false);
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
		 *	Get CStatisticLaunch from DB
		 */

		List<CStatisticLaunch> statisticLaunches = mDbHelper.queryForAll(CStatisticLaunch.class);

		// Nothing to send counts as a success, and the method returns null without a request.
		if (statisticLaunches == null || statisticLaunches.isEmpty())
		{
			CSyncHelper.increaseSuccesses(syncResult);
			return null;
		}

		/*
		*	Request to server
		*/

		String userToken = String.valueOf(setup.mUserServerId);
		// The request carries the user server id as a string token and the converted statistics.
		CUpdateLaunchStatisticsRequest body = new CUpdateLaunchStatisticsRequest();
		body.setUserToken(userToken);
		body.setData(CConverter.toClientCStatisticLaunch(statisticLaunches));

		Response response = executeAndHandleErrors(
				mRestAdapter.getMedusaApi().updateStatisticLaunch(body)
		);

		Log.d(TAG, "Response Stats Launches: " + response);

		// Success is judged only by a non-null body, not by response.isSuccessful().
		if (response != null && response.body() != null)
		{
			CSyncHelper.increaseSuccesses(syncResult);
		}
		else
		{
			CSyncHelper.increaseIoExceptions(syncResult);
			// Returning here keeps the rows, so they are sent again on the next run.
			return response;
		}

		/*
		*	Delete from DB CStatisticLaunch
		*/

		CStatusWrapperDeleteList status = mDbHelper.callInTransactionDeleteList(statisticLaunches);
		// The delete is given the same list that was sent, and the count is logged only when a
		// status is returned.
		if (status != null)
		{
			Log.d(TAG, "Count deleted Stats Launch: " + status.size());
		}

		mDbHelper.notifyChange(CStatisticLaunch.class);
		// The CMedusaStatistic observers are notified along with the CStatisticLaunch observers.
		mDbHelper.notifyChange(CMedusaStatistic.class);

		return response;
	}

	@Override
	public boolean isRepeatable()
	{
		return true;
	}
}
