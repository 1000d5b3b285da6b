/*
 * Tests that the main screen's resume-time sync renews an expired auth token, and that when the
 * server refuses renewal the app removes the account, clears the user rows and sends the user to
 * login. Both tests start through loginAndOpenMain. It drives the login screen and builds the main
 * activity from the intent the login started, and it keeps the controller so the tests can pause
 * and resume that activity. authToken reads the stored token back through the content provider, so
 * the assertions compare what the app saved.
 */
package sk.fenvitix.medusa.service.sync.command;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import sk.fenvitix.medusa.AAppTest;
import sk.fenvitix.medusa.R;
import sk.fenvitix.medusa.ui.activity.CActivityLogin;
import sk.fenvitix.medusa.ui.activity.CActivityMain;
import sk.fenvitix.medusa.ui.customview.ENavItem;
import stubs.host.CHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CSyncCmdPostReAuthentificateTest extends AAppTest
{
	@Test
	public void expiredTokenIsRenewedAndLaterCallsSucceed()
	{
		ActivityController<CActivityMain> main = loginAndOpenMain();
		// The token is read before the server expires it, so the renewed token can be compared
		// with it.
		String oldToken = authToken();

		// This only changes server state; nothing happens in the app until the resume below starts
		// a sync.
		mServer.expireAuthTokens();
		// the user leaves the app and comes back: the main screen syncs the card
		main.pause().resume();
		CHost.pump();

		String newToken = authToken();
		assertNotNull(newToken);
		// A different, non-null token shows that renewal ran and did not just keep the old value.
		assertNotEquals(oldToken, newToken);
		// The account survives a successful renewal, unlike the refusal case in the other test.
		assertNotNull(account());

		// Adds a message so the messages section has something to fetch with the renewed token;
		// the expected count of 3 below includes it.
		mServer.addMessage("jan@example.com", "News", "A new message");
		RecyclerView drawer = main.get().findViewById(R.id.left_drawer);
		drawer.scrollToPosition(ENavItem.MESSAGES.getPosition());
		// Idling the main looper lets the scrolled drawer lay out the row, so the view holder
		// lookup on the next line finds it.
		shadowOf(Looper.getMainLooper()).idle();
		drawer.findViewHolderForAdapterPosition(ENavItem.MESSAGES.getPosition()).itemView.performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		CHost.pump();
		assertEquals(3, count("t_message", null));
		// The later call must not start another renewal: the stored token still equals the one
		// obtained after expiry.
		assertEquals(newToken, authToken());
	}

	@Test
	public void refusedReauthenticationLogsOut()
	{
		ActivityController<CActivityMain> main = loginAndOpenMain();

		mServer.expireAuthTokens();
		// With master tokens revoked as well, the renewal request itself is refused.
		mServer.revokeMasterTokens();
		main.pause().resume();
		CHost.pump();

		assertNull(account());
		assertEquals(0, count("t_user", null));
		// A further pause and resume cycle runs before the test checks that login was started and
		// the main screen is finishing.
		main.pause().resume();
		CHost.pump();
		Intent next = shadowOf(main.get()).getNextStartedActivity();
		assertEquals(CActivityLogin.class.getName(), next.getComponent().getClassName());
		assertTrue(main.get().isFinishing());
	}

	/**
	 * Logs in from the start and opens the main screen the login started, keeping its controller.
	 */
	private ActivityController<CActivityMain> loginAndOpenMain()
	{
		CActivityLogin login = launch();
		typeCredentials(login, "jan@example.com", "secret1");
		Intent intent;
		// Drains the login screen's started intents in order and skips any that do not target the
		// main screen.
		while ((intent = shadowOf(login).getNextStartedActivity()) != null)
		{
			if (intent.getComponent().getClassName().equals(CActivityMain.class.getName()))
			{
				// setup() takes the activity through create, start and resume with the login's
				// intent, so it sees the extras the login passed.
				ActivityController<CActivityMain> controller = Robolectric.buildActivity(CActivityMain.class, intent).setup();
				CHost.pump();
				return controller;
			}
		}
		// Reached only when the queue empties without the main screen having been started.
		throw new AssertionError("main screen not started");
	}

	private static String authToken()
	{
		try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(
				Uri.parse("content://sk.fenvitix.medusa.authority/t_medusa_config"), new String[] { "c_user_auth_token" }, null, null, null))
		{
			// Returns null when the config table has no row; otherwise it returns the token column
			// of the first row.
			return cursor.moveToFirst() ? cursor.getString(0) : null;
		}
	}
}
