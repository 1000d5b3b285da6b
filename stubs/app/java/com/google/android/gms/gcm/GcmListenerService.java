// Stand-in for Google's play-services-gcm GcmListenerService, written for this project (not the
// real library). It hands each started push intent to onMessageReceived on one worker thread.
package com.google.android.gms.gcm;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.util.Log;

/**
 * Base service for receiving GCM push messages. Every start intent (normally forwarded by
 * {@link GcmReceiver} with action {@code com.google.android.c2dm.intent.RECEIVE}) is queued to a
 * single background thread, like an IntentService: its {@code "from"} extra and its extras Bundle
 * go to {@link #onMessageReceived(String, Bundle)}, then the start id is stopped.
 */
public abstract class GcmListenerService extends Service {

	private static final String TAG = "GcmListenerService";

	/**
	 * Action of a push message intent.
	 */
	static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";

	private HandlerThread mWorkerThread;
	private Handler mWorkerHandler;

	@Override
	public void onCreate() {
		super.onCreate();
		mWorkerThread = new HandlerThread(TAG + "[" + getClass().getSimpleName() + "]");
		mWorkerThread.start();
		mWorkerHandler = new Handler(mWorkerThread.getLooper());
	}

	@Override
	public int onStartCommand(final Intent intent, int flags, final int startId) {
		mWorkerHandler.post(new Runnable() {
			@Override
			public void run() {
				try {
					handleIntent(intent);
				} finally {
					// Stops the service only once the latest start has been handled.
					stopSelf(startId);
				}
			}
		});
		return START_NOT_STICKY;
	}

	/**
	 * Runs on the worker thread. Intents with another action than a push message are ignored.
	 */
	private void handleIntent(Intent intent) {
		if (intent == null) {
			return;
		}
		final String action = intent.getAction();
		if (action != null && !ACTION_RECEIVE.equals(action)) {
			Log.w(TAG, "Unknown intent action ignored: " + action);
			return;
		}
		// Every push intent reaches onMessageReceived whatever its message_type, unlike the
		// library, which sends deleted-message events to onDeletedMessages.
		onMessageReceived(intent.getStringExtra("from"), intent.getExtras());
	}

	/**
	 * Called on the worker thread for each received message.
	 *
	 * @param from sender of the message (the {@code "from"} extra), may be null
	 * @param data all extras of the message intent, may be null when it had none
	 */
	public void onMessageReceived(String from, Bundle data) {
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
		// Messages already queued still run before the thread ends.
		mWorkerThread.quitSafely();
		super.onDestroy();
	}
}
