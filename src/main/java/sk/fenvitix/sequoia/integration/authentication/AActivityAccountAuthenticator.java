package sk.fenvitix.sequoia.integration.authentication;

import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * AppCompat base for the activity an AccountAuthenticator starts (as
 * android.accounts.AccountAuthenticatorActivity): the response passed in the intent is told the
 * request continues, and gets the result set by {@link #setAccountAuthenticatorResult(Bundle)}
 * when the activity finishes, or a cancel when no result was set.
 */
public abstract class AActivityAccountAuthenticator extends AppCompatActivity
{
	/**
	 * Null when the intent carried no response; finish then only finishes.
	 */
	private AccountAuthenticatorResponse mAccountAuthenticatorResponse = null;

	private Bundle mResultBundle = null;

	/**
	 * Sets the result that is sent as the result of the request that started this activity.
	 *
	 * @param result result bundle, null means canceled
	 */
	public final void setAccountAuthenticatorResult(Bundle result)
	{
		// Only the last value set before finish is sent.
		mResultBundle = result;
	}

	/**
	 * Reads the AccountAuthenticatorResponse from the intent and tells it the request continues.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Read in every onCreate, so a recreated activity still reaches the response that started
		// it.
		mAccountAuthenticatorResponse = getIntent().getParcelableExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE);
		if (mAccountAuthenticatorResponse != null)
		{
			mAccountAuthenticatorResponse.onRequestContinued();
		}
	}

	/**
	 * Sends the result (or a cancel) to the AccountAuthenticatorResponse, once.
	 */
	@Override
	public void finish()
	{
		if (mAccountAuthenticatorResponse != null)
		{
			if (mResultBundle != null)
			{
				mAccountAuthenticatorResponse.onResult(mResultBundle);
			}
			else
			{
				mAccountAuthenticatorResponse.onError(AccountManager.ERROR_CODE_CANCELED, "canceled");
			}
			// Cleared so a second finish call sends no second result or cancel.
			mAccountAuthenticatorResponse = null;
		}
		super.finish();
	}
}
