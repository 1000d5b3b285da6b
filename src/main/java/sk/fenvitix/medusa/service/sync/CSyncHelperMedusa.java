package sk.fenvitix.medusa.service.sync;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;

import java.io.IOException;

import sk.fenvitix.medusa.R;
import sk.fenvitix.sequoia.integration.sync.ASyncCommand;
import sk.fenvitix.sequoia.integration.sync.CSyncHelper;
import sk.fenvitix.sequoia.utils.CAccountUtils;

/**
 * Helper functions related to sync framework.
 * 
 */
public class CSyncHelperMedusa
{

	private static final String TAG = "CSyncHelperMedusa";


	/**
	 * Starts an asynchronous sync request for specified command
	 * 
	 * @param context context
	 * @param command command to perform sync on
	 */
	public static void requestManualSync(Context context, ASyncCommand command)
	{
		// trigger broadcast if there is no conection
		boolean isNetworkAvailable = isNetworkAvailable(context);
		// The network error broadcast is sent whenever there is no connection, even if the sync is
		// still requested.
		if ( !isNetworkAvailable )
		{
			Intent failSyncIntent = new Intent("sk.fenvitix.medusa.KEY_BROADCAST_NETWORK_ERROR");
			context.sendBroadcast(failSyncIntent);
		}

		// Without a network, only repeatable commands are queued; others are dropped. A null
		// command is never queued.
		if ( command != null && ( command.isRepeatable() || isNetworkAvailable ) )
		{
			CSyncHelper.requestManualSync(context, command, context.getString(R.string.account_type), context.getString(R.string.content_authority));
		}
	}

	/**
	 * Starts an asynchronous sync request for specified time period
	 * 
	 * @param context context
	 * @param command command to perform sync on
	 * @param period period in seconds
	 */
	public static void requestManualPeriodicSync(Context context, ASyncCommand command, long period)
	{
		CSyncHelper.requestManualPeriodicSync(context, command, period, context.getString(R.string.account_type),
				context.getString(R.string.content_authority));
	}

	/**
	 * Enables automatic sync for the account of current app
	 * 
	 * @param context
	 */
	public static void startAutomaticSyncForAccount(Context context)
	{
		Account account = CAccountUtils.getAccount(context, context.getString(R.string.account_type));
		startAutomaticSyncForAccount(account);
	}

	public static void startAutomaticSyncForAccount(Account account)
	{
		// aktualizuj nastavenia automatickej synchronizacie
		ContentResolver.setIsSyncable(account, "sk.fenvitix.medusa.authority", 10);
		ContentResolver.setSyncAutomatically(account, "sk.fenvitix.medusa.authority", true);
	}

	/**
	 * Disables automatic and periodic sync for the account of current app
	 * 
	 * @param context
	 */
	public static void stopAutomaticSyncForAccount(Context context)
	{
		Account account = CAccountUtils.getAccount(context, context.getString(R.string.account_type));
		stopAutomaticSyncForAccount(account);
	}

	public static void stopAutomaticSyncForAccount(Account account)
	{
		// aktualizuj nastavenia automatickej synchronizacie
		ContentResolver.removePeriodicSync(account, "sk.fenvitix.medusa.authority", Bundle.EMPTY);
		ContentResolver.setSyncAutomatically(account, "sk.fenvitix.medusa.authority", false);
		// 0 marks the account as not syncable for this authority.
		ContentResolver.setIsSyncable(account, "sk.fenvitix.medusa.authority", 0);
	}

	/**
	 * Decide if there is an account for current app
	 * 
	 * @param context
	 * @return
	 */
	public static boolean hasAccount(Context context)
	{
		Account account = CAccountUtils.getAccount(context, context.getString(R.string.account_type));
		return account != null;
	}

	/**
	 * Remove all Accounts for current app
	 * 
	 * @param context
	 */
	public static void removeAccounts(Context context)
	{
		// find all
		AccountManager manager = AccountManager.get(context);
		Account[] accounts = manager.getAccountsByType(context.getString(R.string.account_type));
		// delete all accounts 
		if ( accounts != null )
		{

			for ( Account acc : accounts )
			{
				// explicit removal is available from API 22
				if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1 )
				{
					manager.removeAccountExplicitly(acc);
				}
				else
				{
					AccountManagerFuture<Boolean> managerFuture = manager.removeAccount(acc, null, null);
					try
					{
						// Blocks until removal finishes; do not call this on the main thread on
						// older API levels.
						managerFuture.getResult();
					}
					catch (OperationCanceledException | AuthenticatorException | IOException e)
					{
						e.printStackTrace();
					}
				}
			}
		}
	}

	/**
	 * Returns true if there is active network connection.
	 * 
	 * @param context application context
	 * @return true if there is active network connection
	 */
	public static boolean isNetworkAvailable(Context context)
	{
		ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		// Connected means a usable connection now, not merely a connecting network.
		return netInfo != null && netInfo.isConnected();
	}
}
