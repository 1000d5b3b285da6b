package sk.fenvitix.sequoia.utils;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

/**
 * Account Manager helpers.
 */
public final class CAccountUtils
{
	private CAccountUtils()
	{
	}

	/**
	 * @param context the context
	 * @param accountType type of the account
	 * @return the first account of the type, or null if there is none
	 */
	public static Account getAccount(Context context, String accountType)
	{
		Account[] accounts = AccountManager.get(context).getAccountsByType(accountType);
		// With several accounts of the type, which one comes first is the order AccountManager
		// returns; no other rule picks it.
		return accounts.length > 0 ? accounts[0] : null;
	}
}
