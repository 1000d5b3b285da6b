package sk.fenvitix.medusa.service.authenticator;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import sk.fenvitix.medusa.ui.activity.CActivityLogin;

/**
 * Account authenticator of the Medusa account type: new accounts are added through
 * {@link CActivityLogin}, auth tokens are the ones stored at login.
 */
public class CAccountAuthenticator extends AbstractAccountAuthenticator
{

	private final Context mContext;

	public CAccountAuthenticator(Context context)
	{
		super(context);
		mContext = context;
	}

	/**
	 * Returns the intent of the login screen, which reports its result to the response.
	 */
	@Override
	public Bundle addAccount(AccountAuthenticatorResponse response, String accountType, String authTokenType, String[] requiredFeatures,
			Bundle options)
	{
		final Intent intent = new Intent(mContext, CActivityLogin.class);
		// This flag tells the login screen it was opened by the account manager and not from
		// inside the app.
		intent.putExtra(CActivityLogin.PARAM_START_FROM_SETTING, true);
		// The response travels in the intent so the login screen can report the new account, or a
		// cancel, back to the account manager through CAccountAuthenticatorProvider.
		intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);

		final Bundle bundle = new Bundle();
		bundle.putParcelable(AccountManager.KEY_INTENT, intent);
		return bundle;
	}

	/**
	 * Returns the auth token stored for the account at login, or a bad authentication error when
	 * there is none.
	 */
	@Override
	public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options)
	{
		// peekAuthToken only reads the cached token. No network call and no token renewal happen
		// here.
		final String authToken = AccountManager.get(mContext).peekAuthToken(account, authTokenType);

		final Bundle result = new Bundle();
		// A null or empty token gives a bad authentication error, so the caller has to log in
		// again.
		if ( TextUtils.isEmpty(authToken) )
		{
			result.putInt(AccountManager.KEY_ERROR_CODE, AccountManager.ERROR_CODE_BAD_AUTHENTICATION);
			result.putString(AccountManager.KEY_ERROR_MESSAGE, "no auth token");
			return result;
		}

		result.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
		result.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type);
		result.putString(AccountManager.KEY_AUTHTOKEN, authToken);
		return result;
	}

	@Override
	public Bundle editProperties(AccountAuthenticatorResponse response, String accountType)
	{
		// The account manager's edit, confirm and update requests are not supported; each of them
		// throws.
		throw new UnsupportedOperationException();
	}

	@Override
	public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options)
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options)
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public String getAuthTokenLabel(String authTokenType)
	{
		// No label is given for any token type.
		return null;
	}

	/**
	 * The account has no features.
	 */
	@Override
	public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features)
	{
		final Bundle result = new Bundle();
		// Always false, whichever features are asked for, including an empty array.
		result.putBoolean(AccountManager.KEY_BOOLEAN_RESULT, false);
		return result;
	}
}
