// Stand-in for Google's play-services-gcm GcmReceiver, written for this project (not the real
// library). It forwards a received push broadcast to the app's own service for that action.
package com.google.android.gms.gcm;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.util.Log;

import java.util.List;

/**
 * Receiver declared in the manifest for {@code com.google.android.c2dm.intent.RECEIVE}. It starts
 * the first service of this package that declares the same action, with the same action and
 * extras (usually a {@link GcmListenerService}).
 */
public class GcmReceiver extends BroadcastReceiver {

	private static final String TAG = "GcmReceiver";

	@Override
	public void onReceive(Context context, Intent intent) {
		final String action = intent.getAction() != null ? intent.getAction() : GcmListenerService.ACTION_RECEIVE;

		final Intent serviceIntent = new Intent(action);
		serviceIntent.setPackage(context.getPackageName());
		final Bundle extras = intent.getExtras();
		if (extras != null) {
			serviceIntent.putExtras(extras);
		}

		final List<ResolveInfo> services = context.getPackageManager().queryIntentServices(serviceIntent, 0);
		if (services == null || services.isEmpty() || services.get(0).serviceInfo == null) {
			Log.e(TAG, "No service of " + context.getPackageName() + " handles " + action);
			return;
		}

		final ServiceInfo serviceInfo = services.get(0).serviceInfo;
		serviceIntent.setComponent(new ComponentName(serviceInfo.packageName, serviceInfo.name));
		// Started without a wake lock, unlike play-services-gcm, whose GcmReceiver holds one.
		if (context.startService(serviceIntent) == null) {
			Log.e(TAG, "Cannot start service " + serviceInfo.name);
		}
	}
}
