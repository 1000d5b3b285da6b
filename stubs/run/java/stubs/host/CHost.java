// Stand-in for the parts of the Android system that Robolectric (the host here) only records: it
// runs the services the app starts, performs the syncs it requests through the app's sync service,
// and delivers push messages, the way a device would, each time the run "pumps" it.
package stubs.host;

import android.accounts.Account;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.ISyncAdapter;
import android.content.ISyncContext;
import android.content.PeriodicSync;
import android.content.SyncResult;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Process;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowBinder;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * The system loop of a run: {@link #pump()} starts what the app asked for until nothing is left.
 */
public final class CHost
{
	private static final long STEP_MS = 10;
	private static final long TIMEOUT_MS = 20000;
	private static final int RETRIES = 3;

	private static final ConcurrentLinkedQueue<Object[]> sSyncs = new ConcurrentLinkedQueue<>();
	private static final ConcurrentLinkedQueue<Intent> sBroadcasts = new ConcurrentLinkedQueue<>();
	private static final Map<String, ServiceController<? extends Service>> sServices = new HashMap<>();
	private static int sStartId;

	private CHost()
	{
	}

	/**
	 * Forgets what an earlier run left; call at the start of each run.
	 */
	public static void reset()
	{
		sSyncs.clear();
		sBroadcasts.clear();
		sServices.clear();
		sStartId = 0;
	}

	static void queueSync(Account account, String authority, Bundle extras)
	{
		sSyncs.add(new Object[] { account, authority, extras == null ? new Bundle() : new Bundle(extras), 0 });
	}

	/**
	 * Sends an intent as a broadcast from the main thread at the next pump (e.g. a push message).
	 */
	public static void queueBroadcast(Intent intent)
	{
		sBroadcasts.add(intent);
	}

	/**
	 * Runs started services, requested syncs, queued broadcasts and the main looper until all is
	 * quiet for a while.
	 */
	public static void pump()
	{
		long end = System.currentTimeMillis() + TIMEOUT_MS;
		int quiet = 0;
		while (quiet < 5 && System.currentTimeMillis() < end)
		{
			boolean busy = step();
			quiet = busy ? 0 : quiet + 1;
			sleep();
		}
	}

	/**
	 * Pumps until the condition holds; false when it did not within the timeout.
	 */
	public static boolean pumpUntil(BooleanSupplier condition)
	{
		long end = System.currentTimeMillis() + TIMEOUT_MS;
		while (System.currentTimeMillis() < end)
		{
			step();
			if (condition.getAsBoolean())
			{
				return true;
			}
			sleep();
		}
		return condition.getAsBoolean();
	}

	/**
	 * Performs each periodic sync the app registered once, as if its period had passed.
	 */
	public static void runPeriodicSyncs(Account account, String authority)
	{
		for (PeriodicSync sync : ContentResolver.getPeriodicSyncs(account, authority))
		{
			queueSync(account, authority, sync.extras);
		}
		pump();
	}

	private static boolean step()
	{
		boolean busy = false;
		Looper main = Looper.getMainLooper();
		if (!shadowOf(main).isIdle())
		{
			busy = true;
		}
		shadowOf(main).idle();
		Application app = RuntimeEnvironment.getApplication();
		Intent broadcast;
		while ((broadcast = sBroadcasts.poll()) != null)
		{
			app.sendBroadcast(broadcast);
			shadowOf(main).idle();
			busy = true;
		}
		Intent started;
		while ((started = shadowOf(app).getNextStartedService()) != null)
		{
			startService(started);
			busy = true;
		}
		Object[] sync;
		while ((sync = sSyncs.poll()) != null)
		{
			SyncResult result = performSync((Account) sync[0], (String) sync[1], (Bundle) sync[2]);
			// A soft error (e.g. an I/O failure) is retried later, as the sync manager does.
			int attempt = (Integer) sync[3];
			if (result != null && result.hasSoftError() && attempt < RETRIES
					&& !((Bundle) sync[2]).getBoolean(ContentResolver.SYNC_EXTRAS_DO_NOT_RETRY))
			{
				// The retry runs at the next step with no backoff, while Android's sync manager
				// waits longer after each soft error.
				sSyncs.add(new Object[] { sync[0], sync[1], sync[2], attempt + 1 });
			}
			busy = true;
		}
		return busy;
	}

	@SuppressWarnings("unchecked")
	private static void startService(Intent intent)
	{
		ComponentName component = intent.getComponent();
		if (component == null)
		{
			ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveService(intent, 0);
			if (info == null)
			{
				return;
			}
			component = new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name);
		}
		ServiceController<? extends Service> controller = sServices.get(component.getClassName());
		if (controller == null)
		{
			try
			{
				Class<? extends Service> clazz = (Class<? extends Service>) Class.forName(component.getClassName());
				controller = Robolectric.buildService(clazz, intent).create();
			}
			catch (ClassNotFoundException e)
			{
				throw new IllegalStateException(e);
			}
			sServices.put(component.getClassName(), controller);
		}
		controller.withIntent(intent).startCommand(0, ++sStartId);
		awaitWorkers(controller.get());
	}

	/**
	 * Waits until the background loopers a service owns (IntentService, push listener) are done.
	 */
	private static void awaitWorkers(Object service)
	{
		for (Class<?> c = service.getClass(); c != null && c != Service.class; c = c.getSuperclass())
		{
			for (Field field : c.getDeclaredFields())
			{
				Looper looper = null;
				try
				{
					field.setAccessible(true);
					Object value = field.get(service);
					if (value instanceof Looper)
					{
						looper = (Looper) value;
					}
					else if (value instanceof HandlerThread)
					{
						looper = ((HandlerThread) value).getLooper();
					}
				}
				catch (IllegalAccessException | RuntimeException e)
				{
					continue;
				}
				if (looper != null && looper != Looper.getMainLooper())
				{
					await(looper);
				}
			}
		}
	}

	private static void await(Looper looper)
	{
		final CountDownLatch done = new CountDownLatch(1);
		new Handler(looper).post(done::countDown);
		waitFor(done);
	}

	/**
	 * Binds the app's sync service for the authority and runs the sync through its adapter's
	 * binder, as the sync manager does, waiting until the adapter reports it finished.
	 */
	private static SyncResult performSync(Account account, String authority, Bundle extras)
	{
		Intent intent = new Intent("android.content.SyncAdapter");
		intent.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		List<ResolveInfo> services = RuntimeEnvironment.getApplication().getPackageManager().queryIntentServices(intent, 0);
		if (services.isEmpty())
		{
			return null;
		}
		try
		{
			@SuppressWarnings("unchecked")
			Class<? extends Service> clazz = (Class<? extends Service>) Class.forName(services.get(0).serviceInfo.name);
			IBinder binder = Robolectric.buildService(clazz, intent).create().get().onBind(intent);
			ISyncAdapter adapter = ISyncAdapter.Stub.asInterface(binder);
			for (int attempt = 0; attempt < 100; attempt++)
			{
				final SyncResult[] result = new SyncResult[1];
				final CountDownLatch finished = new CountDownLatch(1);
				// The adapter only takes calls from the system, which the sync manager is.
				ShadowBinder.setCallingUid(Process.SYSTEM_UID);
				adapter.startSync(new ISyncContext.Stub()
				{
					@Override
					public void sendHeartbeat()
					{
					}

					@Override
					public void onFinished(SyncResult syncResult)
					{
						result[0] = syncResult;
						finished.countDown();
					}
				}, authority, account, extras);
				ShadowBinder.setCallingUid(Process.myUid());
				waitFor(finished);
				if (result[0] == null || !result[0].syncAlreadyInProgress)
				{
					return result[0];
				}
				sleep();
			}
			return null;
		}
		catch (Exception e)
		{
			throw new IllegalStateException("sync failed", e);
		}
	}

	private static void waitFor(CountDownLatch latch)
	{
		long end = System.currentTimeMillis() + TIMEOUT_MS;
		try
		{
			// The main looper keeps running meanwhile: background work may post to it and wait.
			while (!latch.await(STEP_MS, TimeUnit.MILLISECONDS) && System.currentTimeMillis() < end)
			{
				shadowOf(Looper.getMainLooper()).idle();
			}
		}
		catch (InterruptedException e)
		{
			Thread.currentThread().interrupt();
		}
	}

	private static void sleep()
	{
		try
		{
			Thread.sleep(STEP_MS);
		}
		catch (InterruptedException e)
		{
			Thread.currentThread().interrupt();
		}
	}
}
