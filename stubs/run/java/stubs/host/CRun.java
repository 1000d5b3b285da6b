// Part of the Robolectric host of this project: sets up one run of the app with its stand-ins
// (the backend and push server on this machine, the system loop of CHost, push delivery).
package stubs.host;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.google.android.gms.iid.InstanceID;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import de.keyboardsurfer.android.widget.crouton.Crouton;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import sk.fenvitix.medusa.R;
import stubs.backend.CBackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Begins and ends a run against the replacement servers.
 */
public final class CRun
{
	/**
	 * Only these four are held back for a run-time request. Any other permission the manifest asks
	 * for is granted at start here, even one Android treats as dangerous and would not grant at
	 * install.
	 */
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
		resetProcess();
		final Context context = RuntimeEnvironment.getApplication();
		grantInstallPermissions(context);
		// No Play services advertising-id service runs here: binding to it fails as on such a device.
		shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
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
	 * Forgets the process-wide singletons an earlier run left in this JVM, which hold that run's
	 * application or activities: each run is a new process of the app.
	 */
	private static void resetProcess()
	{
		clearStatic("android.support.v4.content.LocalBroadcastManager", "mInstance");
		clearStatic("sk.fenvitix.medusa.service.sync.CServiceSync", "sSyncAdapter");
		clearStatic("com.google.android.gms.iid.InstanceID", "sInstance");
		clearStatic("com.facebook.AccessTokenManager", "instance");
		clearStatic("com.facebook.ProfileManager", "instance");
		setStatic("com.facebook.FacebookSdk", "sdkInitialized", Boolean.FALSE);
		OpenHelperManager.setHelper(null);
		Crouton.cancelAllCroutons();
	}

	private static void clearStatic(String className, String fieldName)
	{
		setStatic(className, fieldName, null);
	}

	private static void setStatic(String className, String fieldName, Object value)
	{
		try
		{
			Field field = Class.forName(className).getDeclaredField(fieldName);
			field.setAccessible(true);
			field.set(null, value);
		}
		catch (ReflectiveOperationException e)
		{
			throw new IllegalStateException(e);
		}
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
	}
}
