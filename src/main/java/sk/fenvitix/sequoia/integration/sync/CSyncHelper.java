package sk.fenvitix.sequoia.integration.sync;

import android.accounts.Account;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SyncResult;
import android.os.Bundle;
import android.util.Log;

import sk.fenvitix.sequoia.utils.CAccountUtils;

/**
 * Helper class for help us to manage CSyncAdapter. It contains many useful methods to simplify SyncAdapter logic in application.
 */
public class CSyncHelper
{
	/** The Constant TAG. */
	private static final String TAG = "CSyncHelper";

	/**
	 * Request manual sync.
	 *
	 * @param context
	 *            the context
	 * @param syncCommand
	 *            the sync command
	 */
	public static void requestManualSync(Context context, ASyncCommand syncCommand)
	{
		// This path runs the command in CIntentServiceSync instead of through the sync adapter, so
		// no account is needed.
		Intent intent = new Intent(context, CIntentServiceSync.class);
		intent.setAction(CIntentServiceSync.ACTION_SYNC);
		Bundle bundle = new Bundle();
		syncCommand.putIntoBundle(bundle);
		intent.putExtra(CIntentServiceSync.KEY_SYNC_COMMAND, bundle);
		context.startService(intent);
	}

	/**
	 * Request manual sync.
	 *
	 * @param context
	 *            the context
	 * @param syncCommand
	 *            the sync command
	 * @param accountType
	 *            the account type
	 * @param accountAuthority
	 *            the account authority
	 */
	public static void requestManualSync(Context context, ASyncCommand syncCommand, String accountType, String accountAuthority)
	{
		Account account = CAccountUtils.getAccount(context, accountType);
		requestManualSync(account, syncCommand, accountAuthority);
	}

	/**
	 * Request manual sync provided with Sync Command.
	 *
	 * @param account
	 *            the account for which data will be synced
	 * @param syncCommand
	 *            the sync command - represents data we are trying to sync
	 * @param authority
	 *            the authority of sync - provider
	 */
	public static void requestManualSync(Account account, ASyncCommand syncCommand, String authority)
	{
		if (account != null)
		{
			Log.d(TAG, "Requesting manual sync for account " + account.name);
			Bundle bundle = new Bundle();
			syncCommand.putIntoBundle(bundle);
			// SYNC_EXTRAS_MANUAL asks the framework to run the sync even when automatic sync is
			// turned off for the account.
			bundle.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
			Log.d(TAG, "Requesting manual sync for Command: " + bundle);
			// The command bundle goes into the sync extras, and CSyncAdapter.onPerformSync later
			// rebuilds the command from them.
			ContentResolver.requestSync(account, authority, bundle);
		} else
		{
			Log.d(TAG, "Can't request manual sync -- no chosen account.");
		}
	}

	/**
	 * Request manual periodic sync.
	 *
	 * @param context
	 *            the context
	 * @param syncCommand
	 *            the sync command
	 * @param pollFrequency
	 *            the poll frequency
	 */
	public static void requestManualPeriodicSync(Context context, ASyncCommand syncCommand, long pollFrequency, String accountType, String accountAuthority)
	{
		Account account = CAccountUtils.getAccount(context, accountType);
		requestManualPeriodicSync(account, syncCommand, pollFrequency, accountAuthority);
	}

	/**
	 * Request manual periodic sync.
	 *
	 * @param account
	 *            the account
	 * @param syncCommand
	 *            the sync command
	 * @param authority
	 *            the authority
	 * @param pollFrequency
	 *            the poll frequency
	 */
	public static void requestManualPeriodicSync(Account account, ASyncCommand syncCommand, long pollFrequency, String authority)
	{
		if (account != null)
		{
			Log.d(TAG, "Requesting manual sync for account " + account.name);
			Bundle bundle = new Bundle();
			syncCommand.putIntoBundle(bundle);

			// Periodic syncs must not carry manual, expedited, do-not-retry, ignore-backoff,
			// ignore-settings or initialize extras set to true, or addPeriodicSync rejects them.
			// They are written explicitly as false here.
			bundle.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, false);
			bundle.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, false);
			bundle.putBoolean(ContentResolver.SYNC_EXTRAS_DO_NOT_RETRY, false);
			bundle.putBoolean(ContentResolver.SYNC_EXTRAS_IGNORE_BACKOFF, false);
			bundle.putBoolean(ContentResolver.SYNC_EXTRAS_IGNORE_SETTINGS, false);
			bundle.putBoolean(ContentResolver.SYNC_EXTRAS_INITIALIZE, false);

			Log.d(TAG, "Requesting manual sync for Command: " + bundle);
			// pollFrequency is in seconds. The framework treats periodic syncs with the same
			// account, authority and extras as one and updates its period, so different commands
			// register separate periodic syncs.
			ContentResolver.addPeriodicSync(account, authority, bundle, pollFrequency);
		} else
		{
			Log.d(TAG, "Can't request manual sync -- no chosen account.");
		}
	}

	/**
	 * Increase io exceptions.
	 *
	 * @param syncResult
	 *            the sync result
	 */
	public static void increaseIoExceptions(SyncResult syncResult)
	{
		// The sync result is null when the command runs from CIntentServiceSync, so this check
		// makes the call a no-op there.
		if (syncResult != null)
		{
			if (syncResult.stats != null)
			{
				syncResult.stats.numIoExceptions++;
			}
		}
	}

	/**
	 * Increase successful response count. Use when sync command success
	 *
	 * @param syncResult
	 *            the sync result
	 */
	public static void increaseSuccesses(SyncResult syncResult)
	{
		if (syncResult != null)
		{
			if (syncResult.stats != null)
			{
				// Each success adds one to both numEntries and numUpdates.
				syncResult.stats.numEntries++;
				syncResult.stats.numUpdates++;
			}
		}
	}

	/**
	 * Instantiates a new c sync helper.
	 *
	 * @param context
	 *            the context
	 */
	public CSyncHelper(Context context)
	{
	}
}
