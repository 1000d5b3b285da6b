/*
 * Checks the push registration. Logging in must register the device's GCM token with the push
 * server, along with the user's email as user token and the default locale's language, and store
 * the token in the config row. After the token is deleted and the InstanceID intent is sent to the
 * app, the new token must be registered as a second registration and must be the one stored.
 */
package sk.fenvitix.medusa.service.pnp.command;

import android.app.Application;
import android.content.Intent;

import com.google.android.gms.iid.InstanceID;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Locale;

import sk.fenvitix.medusa.AAppTest;
import sk.fenvitix.medusa.R;
import sk.fenvitix.medusa.ui.activity.CActivityMain;
import stubs.backend.CPushServer.CRegistration;
import stubs.host.CHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

public class CSyncCmdPnpRegistrationTest extends AAppTest
{
	@Test
	public void loginRegistersTheDeviceWithThePushServer() throws Exception
	{
		loginAndOpen("jan@example.com", "secret1", CActivityMain.class);

		// Read back with the sender id and scope the app uses, so it is the token the app
		// registered.
		String token = gcmToken();
		List<CRegistration> registrations = mServer.getPushServer().getRegistrations();
		assertEquals(1, registrations.size());
		assertEquals(token, registrations.get(0).getDeviceId());
		assertEquals("jan@example.com", registrations.get(0).getUserToken());
		assertEquals(Locale.getDefault().getLanguage(), registrations.get(0).getLocale());
		assertEquals(1, count("t_medusa_config", "c_gcm_registered_reg_id = ?", token));
	}

	@Test
	public void tokenRefreshRegistersTheNewToken() throws Exception
	{
		loginAndOpen("jan@example.com", "secret1", CActivityMain.class);
		String oldToken = gcmToken();

		Application app = RuntimeEnvironment.getApplication();
		// Deleting the token makes the next getToken return a new one. Starting the app's
		// InstanceID service with that action must then register the new token.
		InstanceID.getInstance(app).deleteToken(app.getString(R.string.pnp_sender_id), "GCM");
		app.startService(new Intent("com.google.android.gms.iid.InstanceID").setPackage(app.getPackageName()));
		CHost.pump();

		String token = gcmToken();
		assertNotEquals(oldToken, token);
		List<CRegistration> registrations = mServer.getPushServer().getRegistrations();
		// The old registration stays, and the new one is appended as the second entry.
		assertEquals(2, registrations.size());
		assertEquals(token, registrations.get(1).getDeviceId());
		assertEquals("jan@example.com", registrations.get(1).getUserToken());
		assertEquals(1, count("t_medusa_config", "c_gcm_registered_reg_id = ?", token));
	}

	private static String gcmToken() throws Exception
	{
		Application app = RuntimeEnvironment.getApplication();
		// getToken throws IOException, so callers declare throws Exception. The extras are null.
		return InstanceID.getInstance(app).getToken(app.getString(R.string.pnp_sender_id), "GCM", null);
	}
}
