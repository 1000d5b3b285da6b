package sk.fenvitix.medusa.service.authenticator;

import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.app.Activity;
import android.os.Bundle;

/**
 * Account authenticator response handling for an activity the {@link CAccountAuthenticator} starts
 * (as android.accounts.AccountAuthenticatorActivity, by composition): the response passed in the
 * intent is told the request continues, and gets the result set by
 * {@link #setAccountAuthenticatorResult(Bundle)} when the activity finishes, or a cancel when no
 * result was set.
 */
public class CAccountAuthenticatorProvider
{
	private AccountAuthenticatorResponse mAccountAuthenticatorResponse = null;

	private Bundle mResultBundle = null;

	/**
	 * Sets the result that is sent as the result of the request that started the activity.
	 *
	 * @param result result bundle, null means canceled
	 */
	public final void setAccountAuthenticatorResult(Bundle result)
	{
		mResultBundle = result;
	}

	/**
	 * Reads the AccountAuthenticatorResponse from the activity's intent and tells it the request
	 * continues. Call from the activity's onCreate.
	 */
	public void onCreate(Bundle savedInstanceState, Activity activity)
	{
		// This is null when the activity was started by the app rather than by the account
		// manager. In that case finish sends nothing.
		mAccountAuthenticatorResponse = activity.getIntent().getParcelableExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE);
		if ( mAccountAuthenticatorResponse != null )
		{
			// This tells the account manager the request is still running while the user works on
			// the screen.
			mAccountAuthenticatorResponse.onRequestContinued();
		}
	}

	/**
	 * Sends the result (or a cancel) to the AccountAuthenticatorResponse, once. Call from the
	 * activity's finish.
	 */
	public void finish()
	{
		if ( mAccountAuthenticatorResponse != null )
		{
			if ( mResultBundle != null )
			{
				mAccountAuthenticatorResponse.onResult(mResultBundle);
			}
			else
			{
				mAccountAuthenticatorResponse.onError(AccountManager.ERROR_CODE_CANCELED, "canceled");
			}
			// Cleared so that a second finish call sends no second answer.
			mAccountAuthenticatorResponse = null;
		}
	}
}
