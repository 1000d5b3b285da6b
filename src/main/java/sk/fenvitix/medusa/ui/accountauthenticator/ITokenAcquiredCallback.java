package sk.fenvitix.medusa.ui.accountauthenticator;

import android.os.Bundle;

/**
 * Receives the outcome of a token request, whether it succeeded or failed.
 */
public interface ITokenAcquiredCallback
{

	/**
	 * A callback listener that will get called upon getting an access token for the given account, or if the operation failed.
	 * 
	 * @param bundle
	 *            The bundle with results of the token acquiring operation.
	 */
	void onTokenAcquired(Bundle bundle);

}
