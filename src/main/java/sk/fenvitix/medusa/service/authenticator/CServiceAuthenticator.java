/*
 * Hosts the account authenticator. onCreate builds one CAccountAuthenticator per service instance,
 * and onBind gives its binder to each client that binds.
 */
package sk.fenvitix.medusa.service.authenticator;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Service that binds {@link CAccountAuthenticator} for the account manager.
 */
public class CServiceAuthenticator extends Service
{

	private CAccountAuthenticator mAuthenticator;

	@Override
	public void onCreate()
	{
		mAuthenticator = new CAccountAuthenticator(this);
	}

	@Override
	public IBinder onBind(Intent intent)
	{
		return mAuthenticator.getIBinder();
	}

}
