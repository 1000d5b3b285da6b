// Part of the Robolectric host of this project: sets up one run of the app with its stand-ins
// (the backend and push server on this machine, the system loop of CHost, push delivery).
package stubs.host;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.content.LocalBroadcastManager;

import com.google.android.gms.iid.InstanceID;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import sk.fenvitix.medusa.R;
import sk.fenvitix.medusa.service.sync.CServiceSync;
import stubs.backend.CBackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Begins and ends a run against the replacement servers.
 */
public final class CRun
{
	private static final List<String> DANGEROUS = Arrays.asList(Manifest.permission.ACCESS_FINE_LOCATION,
			Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CALL_PHONE, Manifest.permission.GET_ACCOUNTS);

	private CRun()
	{
	}

	/**
	 * Starts the backend and push server on the port the app's api_url names, with its initial
	 * data, and hands push messages for this device's token to the app as GCM would.
	 */
	public static CBackendServer begin() throws IOException
	{
		CHost.reset();
		final Context context = RuntimeEnvironment.getApplication();
		grantInstallPermissions(context);
		CBackendServer server = CBackendServer.getInstance();
		server.stop();
		server.reset();
		server.start(Uri.parse(context.getString(R.string.api_url)).getPort());
		server.setPushListener((String token, Map<String, String> data) -> {
			try
			{
				String sender = context.getString(R.string.pnp_sender_id);
				if (!token.equals(InstanceID.getInstance(context).getToken(sender, "GCM", null)))
				{
					return;
				}
				Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE");
				intent.setPackage(context.getPackageName());
				intent.addCategory(context.getPackageName());
				intent.putExtra("from", sender);
				for (Map.Entry<String, String> entry : data.entrySet())
				{
					intent.putExtra(entry.getKey(), entry.getValue());
				}
				CHost.queueBroadcast(intent);
			}
			catch (IOException e)
			{
				throw new IllegalStateException(e);
			}
		});
		return server;
	}

	/**
	 * Grants the permissions the manifest asks for that Android grants at install time (the
	 * normal ones); the dangerous ones stay for the app to request at run time.
	 */
	private static void grantInstallPermissions(Context context)
	{
		try
		{
			PackageManager pm = context.getPackageManager();
			for (String permission : pm.getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions)
			{
				if (!DANGEROUS.contains(permission))
				{
					shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
				}
			}
		}
		catch (PackageManager.NameNotFoundException e)
		{
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Stops the servers of the run and ends the app's process: what the process keeps in static
	 * fields (ORMLite's database helper, the sync service's adapter, the instance id, the local
	 * broadcast manager with its receivers) goes with it, so the next run starts a new one.
	 */
	public static void end()
	{
		CBackendServer.getInstance().stop();
		OpenHelperManager.setHelper(null);
		clearStatic(CServiceSync.class, "sSyncAdapter");
		clearStatic(InstanceID.class, "sInstance");
		clearStatic(LocalBroadcastManager.class, "mInstance");
	}

	private static void clearStatic(Class<?> clazz, String name)
	{
		try
		{
			Field field = clazz.getDeclaredField(name);
			field.setAccessible(true);
			field.set(null, null);
		}
		catch (ReflectiveOperationException e)
		{
			throw new IllegalStateException(e);
		}
	}
}
