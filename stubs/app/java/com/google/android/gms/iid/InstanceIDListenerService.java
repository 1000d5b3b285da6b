// Stand-in for Google's play-services-iid InstanceIDListenerService, written for this project (not
// the real library). It calls onTokenRefresh when started with action
// com.google.android.gms.iid.InstanceID.
package com.google.android.gms.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Base service told that the instance id tokens must be fetched again. Starting it with action
 * {@code com.google.android.gms.iid.InstanceID} calls {@link #onTokenRefresh()} on the main thread;
 * the start id is stopped afterwards.
 */
public abstract class InstanceIDListenerService extends Service {

	/**
	 * Action the app's listener service declares in its intent filter.
	 */
	static final String ACTION_INSTANCE_ID = "com.google.android.gms.iid.InstanceID";

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		try {
			if (intent != null && ACTION_INSTANCE_ID.equals(intent.getAction())) {
				onTokenRefresh();
			}
		} finally {
			stopSelf(startId);
		}
		return START_NOT_STICKY;
	}

	/**
	 * Called when tokens should be requested again through {@link InstanceID#getToken}.
	 */
	public void onTokenRefresh() {
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
