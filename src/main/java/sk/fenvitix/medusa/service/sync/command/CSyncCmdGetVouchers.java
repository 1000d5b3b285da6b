/*
 * Downloads vouchers changed since the stored voucher checkpoint date, saves them with their
 * pictures, rebuilds the operation and segment links of each updated voucher, deletes local
 * vouchers the server no longer lists, and then moves the checkpoint forward. The push flag is
 * kept in the command's Bundle and sent with the request. The sync method works in a fixed order:
 * it validates the config, makes the request, upserts the vouchers, fetches operations if any are
 * missing, rebuilds the link tables, prunes vouchers, sends change notifications and finally
 * writes the date. Link rows are built from the saved voucher models, so the vouchers must be
 * stored before the links.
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
import java.util.Collections;
import java.util.Date;
import java.util.List;

import retrofit2.Response;

import sk.fenvitix.medusa.model.converter.CConverter;
import sk.fenvitix.medusa.model.domain.CMedusaConfig;
import sk.fenvitix.medusa.model.domain.COperation;
import sk.fenvitix.medusa.model.domain.COperationVoucher;
import sk.fenvitix.medusa.model.domain.CPicture;
import sk.fenvitix.medusa.model.domain.CSegment;
import sk.fenvitix.medusa.model.domain.CSegmentVoucher;
import sk.fenvitix.medusa.model.domain.CVoucher;
import sk.fenvitix.medusa.service.integration.CRestAdapterMc;
import sk.fenvitix.medusacard.client.mobile.model.CCSVoucher;
import sk.fenvitix.medusacard.client.mobile.model.CCSVouchers;
import sk.fenvitix.medusacard.client.mobile.model.response.CGetVouchersResponse;
import sk.fenvitix.sequoia.database.ormlite.connection.ADatabaseHelper;
import sk.fenvitix.sequoia.integration.sync.CSyncHelper;

/**
 * sync command downloading vouchers and their relations to operations and segments
 */

public class CSyncCmdGetVouchers extends CSyncCmd
{
	public static final String CODE = CSyncCmdGetVouchers.class.getSimpleName();
	public static final String TAG = CSyncCmdGetVouchers.class.getSimpleName();

	/**
	 * Bundle key for mIsFromPush, shared by loadParametersFromBundle and putParametersIntoBundle.
	 */
	private static final String BUNDLE_KEY_IS_FROM_PUSH = "BUNDLE_KEY_IS_FROM_PUSH";

	//***************************************************
	// Attributes
	//***************************************************

	private boolean mIsFromPush = false;


	//***************************************************
	// CSyncCmd contract
	//***************************************************

	/**
	 * Empty constructor
	 */
	public CSyncCmdGetVouchers()
	{
		// empty
	}

	/**
	 * Constructor with parameters
	 */
	public CSyncCmdGetVouchers(Bundle extras)
	{
		super(extras);
	}

	/**
	 * Constructor with parameters
	 */
	public CSyncCmdGetVouchers(boolean isFromPush)
	{
		mIsFromPush = isFromPush;
	}

	@Override
	public void loadParametersFromBundle(Bundle in)
	{
		super.loadParametersFromBundle(in);
		// A bundle without this key yields false, so the request is treated as not coming from a
		// push.
		mIsFromPush = in.getBoolean(BUNDLE_KEY_IS_FROM_PUSH, false);
	}

	@Override
	public void putParametersIntoBundle(Bundle out)
	{
		super.putParametersIntoBundle(out);
		// Written here so that loadParametersFromBundle can restore the flag when the command is
		// rebuilt from a Bundle.
		out.putBoolean(BUNDLE_KEY_IS_FROM_PUSH, mIsFromPush);
	}

	@Override
	protected void putSyncParametersIntoBundle(Bundle extras)
	{
		// Asks the Android sync framework to run this sync as an expedited request.
		extras.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
	}

	@Override
	public Response sync(Context context, ContentResolver resolver, ContentProviderClient provider, SyncResult syncResult) throws Exception
	{
		super.sync(context, resolver, provider, syncResult);

		// check the config
		CSetup setup = queryAndValidConfig();
		// With an invalid config the run counts as an I/O exception and returns null, and no
		// request is made.
		if (!setup.isValid()) {
			CSyncHelper.increaseIoExceptions(syncResult);
			return null;
		}

		/*
		*	Last updated sync settings
		*/
		Date lastUpdated = setup.mConfig.getLastUpdateVouchers();
		Log.d(TAG, "Was last updated for Date: " + lastUpdated);

		/*
		*	Request vouchers from server
		*/
		Response<CGetVouchersResponse> response = executeAndHandleErrors(
				mRestAdapter.getMedusaApi().getVouchers(CRestAdapterMc.DateWrapper.getDate(lastUpdated), mIsFromPush, getLocale())
		);
		Log.d(TAG, "Response: " + response);

		// A null response means the request produced nothing usable; the method returns before
		// touching the database, and no success is counted.
		if (response == null)
		{
			return response;
		}

		// Once the response is non-null, its body is used without a null check; null data ends the
		// run without any database change.
		CCSVouchers result = response.body().getData();

		if (result == null)
		{
			return response;
		}

		// This is the full set of voucher server ids the server still knows, and it is used at the
		// end to delete every other local voucher.
		List<Long> allVouchers = result.getAllVouchers();

		/*
		*	Convert for updated Vouchers -> Save into DB
		*/
		List<CVoucher> modelUpdatedVouchers = CConverter.fromClientCVouchers(result.getUpdatedVouchers(), setup.mUser);
		Date lastDateUpdated;

		// The first converted voucher's update date becomes the new checkpoint, so the order of
		// the server list decides which date is stored. For example, if the first voucher in the
		// list is dated X and the second Y, then X is stored. An empty list leaves it null, and
		// the checkpoint is not moved.
		if (modelUpdatedVouchers.size() > 0)
		{
			lastDateUpdated = modelUpdatedVouchers.get(0).getDateUpdated();
			Log.d(TAG, "Is updated for Date: " + lastDateUpdated);
		}
		else
		{
			lastDateUpdated = null;
		}


		// Collects the pictures of vouchers that already existed, so they can be saved in one
		// batch after the voucher transaction.
		final List<CPicture> picturesNeedToUpdate = new ArrayList<>();
		mDbHelper.callInTransactionCreateOrUpdateListByServerId(modelUpdatedVouchers, new ADatabaseHelper.Callback<CVoucher>()
		{
			@Override
			public void updateData(CVoucher oldValue, CVoucher newValue)
			{
				// An updated voucher keeps its original creation date, and its picture takes over
				// the existing picture row id, so the later batch save targets that row.
				newValue.setDateCreated(oldValue.getDateCreated());
				newValue.getPicture().setId(oldValue.getPicture().getId());

				picturesNeedToUpdate.add(newValue.getPicture());
			}

			@Override
			public void createData(CVoucher newValue)
			{
				try
				{
					// The picture of a new voucher is saved at once; an SQL failure is only
					// logged, and the sync goes on.
					mDbHelper.callInTransactionCreateOrUpdateItem(newValue.getPicture());
				}
				catch (SQLException e)
				{
					Log.e(TAG, String.valueOf(e.getMessage()), e);
				}
			}
		});

		// Saves the pictures gathered in updateData, now carrying the ids of their existing rows.
		mDbHelper.callInTransactionCreateOrUpdateList(picturesNeedToUpdate);

		/*
		 *	Sync M - N COperation <-> CVoucher
		 *
		 *	Sync M - N CSegment <-> CVoucher
		 */

		List<COperationVoucher> operationVouchers = new ArrayList<>();
		List<CSegmentVoucher> segmentVouchers = new ArrayList<>();

		// The second loop pairs index i of the server list with index i of modelUpdatedVouchers,
		// so the converter must return one model per voucher, in the same order.
		int size = result.getUpdatedVouchers().size();
		// The scan stops at the first operation id missing locally; one operations download is
		// then expected to cover every missing id, so it is run at most once.
		boolean missingOperation = false;

		// on the first missing operation, download the operations once
		for (int i = 0; i < size; i++)
		{
			List<Long> operationServerIds = result.getUpdatedVouchers().get(i).getOperations();

			for (Long operationServerId : operationServerIds)
			{
				COperation operation = mDbHelper.queryForServerId(operationServerId, COperation.class);
				if (operation == null)
				{
					Log.e(TAG, "Missing COperation for operationServerId " + operationServerId);

					// Runs inline with the same syncResult, so the counters of the operations sync
					// are added to this run.
					new CSyncCmdGetOperations(true).sync(context, resolver, provider, syncResult);

					missingOperation = true;
					break;
				}
			}

			if (missingOperation)
			{
				break;
			}
		}

		// Builds the new link rows for each updated voucher, after first deleting that voucher's
		// old links of both kinds.
		for (int i = 0; i < size; i++)
		{
			CCSVoucher voucher = result.getUpdatedVouchers().get(i);

			CVoucher cVoucherModelItem = modelUpdatedVouchers.get(i);

			/*
			 *	COperationVoucher
			 */
			{
				List<Long> operationServerIds = voucher.getOperations();

				// Removes this voucher's operation links before its current ones are built.
				int countDeletedCOperationVoucher = mDbHelper.deleteInList(COperationVoucher.class, "c_voucher", Collections.singletonList(cVoucherModelItem.getId()));
				Log.d(TAG, "Count deleted M-N COperationVoucher: " + countDeletedCOperationVoucher);

				for (Long operationServerId : operationServerIds)
				{
					COperation operation = mDbHelper.queryForServerId(operationServerId, COperation.class);
					// An operation that is still missing after the download is skipped, and the
					// voucher simply gets no link to it.
					if (operation == null)
					{
						Log.e(TAG, "Cannot create COperationVoucher -> Missing COperation for operationServerId " + operationServerId);
						continue;
					}

					COperationVoucher operationVoucher = new COperationVoucher();
					operationVoucher.setOperation(operation);
					operationVoucher.setVoucher(cVoucherModelItem);
					operationVouchers.add(operationVoucher);
				}
			}

			/*
			 *	CSegmentVoucher
			 */
			{
				List<Long> segmentsIds = voucher.getSegmentsIds();

				// Removes this voucher's segment links before its current ones are built.
				int countDeletedCSegmentVoucher = mDbHelper.deleteInList(CSegmentVoucher.class, "c_voucher", Collections.singletonList(cVoucherModelItem.getId()));
				Log.d(TAG, "Count deleted M-N CSegmentVoucher: " + countDeletedCSegmentVoucher);
				for (Long segmentId : segmentsIds)
				{
					CSegment cSegment = mDbHelper.queryForServerId(segmentId, CSegment.class);
					// An unknown segment id gets a placeholder row holding only its server id, so
					// that the link has a local row to point to.
					if (cSegment == null)
					{
						cSegment = new CSegment();
						cSegment.setServerId(segmentId);
						mDbHelper.callInTransactionCreateOrUpdateItemByServerId(cSegment);
					}

					CSegmentVoucher segmentVoucher = new CSegmentVoucher();
					segmentVoucher.setSegment(cSegment);
					segmentVoucher.setVoucher(cVoucherModelItem);
					segmentVouchers.add(segmentVoucher);
				}
			}

		}


		/*
		 *	Save M - N COperation <-> CVoucher
		 */
		{
			// Arguments are flattened as pairs in the column order c_operation, c_voucher; for
			// example, two links give four strings: op1, v1, op2, v2.
			List<String> operationVoucherArgs = new ArrayList<>();
			for (COperationVoucher item : operationVouchers)
			{
				// Local database ids are used here, not server ids.
				operationVoucherArgs.add(item.getOperation().getId().toString());
				operationVoucherArgs.add(item.getVoucher().getId().toString());
			}

			int countInsertedCOperationVoucher = mDbHelper.insertOrIgnore(COperationVoucher.class, new String[]{"c_operation", "c_voucher"}, operationVoucherArgs);
			Log.d(TAG, "Count inserted M-N COperationVoucher: " + countInsertedCOperationVoucher);
		}

		/*
		 *	Save M - N CSegment <-> CVoucher
		 */
		{
			// Same flattening as for operations, in the order c_segment, c_voucher.
			List<String> segmentVoucherArgs = new ArrayList<>();
			for (CSegmentVoucher item : segmentVouchers)
			{
				segmentVoucherArgs.add(item.getSegment().getId().toString());
				segmentVoucherArgs.add(item.getVoucher().getId().toString());
			}

			int countInsertedCSegmentVoucher = mDbHelper.insertOrIgnore(CSegmentVoucher.class, new String[]{"c_segment", "c_voucher"}, segmentVoucherArgs);
			Log.d(TAG, "Count inserted M-N CSegmentVoucher: " + countInsertedCSegmentVoucher);
		}

		/*
		*	Deleted Vouchers from DB
		*/
		int countDeletedVoucher = mDbHelper.deleteNotInList(CVoucher.class, "c_server_id", allVouchers);
		// The deletion above kept only local vouchers whose c_server_id is in allVouchers,
		// including vouchers not updated in this run.
		Log.d(TAG, "Count deleted vouchers: " + countDeletedVoucher);


		/*
		*	Refresh loader
		*/
		mDbHelper.notifyChange(CPicture.class);
		// Notifies observers of every table this run may have changed, including both link tables.
		mDbHelper.notifyChange(CVoucher.class);
		mDbHelper.notifyChange(CSegment.class);
		mDbHelper.notifyChange(CSegmentVoucher.class);
		mDbHelper.notifyChange(COperationVoucher.class);

		/*
		*	Update last updated
		*/
		if (lastDateUpdated != null)
		{
			// The checkpoint is written only after all database work. If an exception is thrown
			// earlier, the old date stays, and the next run asks for the same changes again.
			mDbHelper.updateItemColumn(setup.mConfig, "c_last_update_vouchers", lastDateUpdated);
		}
		// The config notification is sent even when the date was not changed.
		mDbHelper.notifyChange(CMedusaConfig.class);

		CSyncHelper.increaseSuccesses(syncResult);

		return response;
	}

	@Override
	public boolean isRepeatable()
	{
		return true;
	}

}
