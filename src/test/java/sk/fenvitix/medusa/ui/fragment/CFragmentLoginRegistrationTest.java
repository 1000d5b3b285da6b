/*
 * Taps registration on the login screen and checks that it starts a browser view intent for the
 * local registration address. It then fetches that address over HTTP to check that the page is
 * actually served.
 */
package sk.fenvitix.medusa.ui.fragment;

import android.content.Intent;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import org.junit.Test;

import sk.fenvitix.medusa.AAppTest;
import sk.fenvitix.medusa.R;
import sk.fenvitix.medusa.ui.activity.CActivityLogin;
import stubs.host.CHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CFragmentLoginRegistrationTest extends AAppTest
{
	@Test
	public void registrationOpensTheRegistrationPageInTheBrowser() throws Exception
	{
		CActivityLogin login = launch();
		login.findViewById(R.id.frag_login_button_registration).performClick();
		CHost.pump();

		// The click only starts a view intent. Robolectric opens no browser, so the test loads the
		// page itself.
		Intent browser = shadowOf(login).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://127.0.0.1:18080/registration", browser.getData().toString());
		HttpURLConnection page = (HttpURLConnection) new URL(browser.getData().toString()).openConnection();
		try (InputStream in = page.getInputStream(); Scanner body = new Scanner(in, "UTF-8"))
		{
			assertEquals(200, page.getResponseCode());
			// The \A delimiter matches only the start of input, so next() returns the whole body
			// as one token.
			assertTrue(body.useDelimiter("\\A").next().contains("Medusa card registration"));
		}
	}
}
