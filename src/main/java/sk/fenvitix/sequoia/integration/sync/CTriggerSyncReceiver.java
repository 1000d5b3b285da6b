package sk.fenvitix.sequoia.integration.sync;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Trigger receiver to get notification about sync data.
 */
public class CTriggerSyncReceiver extends BroadcastReceiver
{
	/**
	 * This does nothing yet; it only gives the manifest a receiver to declare.
	 */
	@Override
	public void onReceive(Context context, Intent intent)
	{
	}

}
