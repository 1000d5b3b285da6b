package sk.fenvitix.medusa.service.sync;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Service that binds {@link CSyncAdapter} for the sync manager.
 */
public class CServiceSync extends Service
{

	private static final Object sSyncAdapterLock = new Object();

	/**
	 * One adapter for the process; it holds the application context, because the sync commands
	 * cast their context to CApplication.
	 */
	private static CSyncAdapter sSyncAdapter = null;

	@Override
	public void onCreate()
	{
		// onCreate may run for more than one service instance; the lock ensures that only one
		// adapter is ever created.
		synchronized (sSyncAdapterLock)
		{
			if ( sSyncAdapter == null )
			{
				sSyncAdapter = new CSyncAdapter(getApplicationContext(), true);
			}
		}
	}

	@Override
	public IBinder onBind(Intent intent)
	{
		// onCreate runs before onBind, so the adapter is already set here.
		return sSyncAdapter.getSyncAdapterBinder();
	}

}
