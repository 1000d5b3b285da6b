/*
 * Checks what the app does with pushes once the test user is logged in and the main screen is
 * open. mServer.push sends a command, an alert and app data, and returns the id the app must use
 * for its notification. After a pump, the app must report the push's state back to the push
 * server: DELIVERED for list and unknown commands, READ once the notification is opened. A push
 * with a null command stays SENT. For list commands the app also syncs that list, so removing an
 * item on the server drops it from the local table.
 */
package sk.fenvitix.medusa.service.gcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import sk.fenvitix.medusa.AAppTest;
import sk.fenvitix.medusa.R;
import sk.fenvitix.medusa.ui.activity.CActivityMain;
import sk.fenvitix.medusa.ui.fragment.CFragmentVouchers;
import stubs.backend.CPushServer.ENotificationState;
import stubs.host.CHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CGcmListenerServiceTest extends AAppTest
{
	@Test
	public void listPushShowsNotificationSyncsTheListAndIsDelivered()
	{
		loginAndOpen("jan@example.com", "secret1", CActivityMain.class);

		// Removing voucher 14 before the voucher push must take the local count from four to
		// three. Below, badges go from three to two and offers from two to one, while the new
		// message raises messages from two to three.
		mServer.removeItem("vouchers", 14);
		pushAndCheck("voucher", "A new voucher", "{\"id\":11}");
		assertEquals(3, count("t_voucher", null));

		mServer.removeItem("badges", 33);
		pushAndCheck("badge", "A new badge", "{\"id\":32}");
		assertEquals(2, count("t_badge", null));

		mServer.addMessage("jan@example.com", "News", "A new message");
		pushAndCheck("message", "A new message", "{\"id\":63}");
		assertEquals(3, count("t_message", null));

		mServer.removeItem("offers", 22);
		pushAndCheck("offer", "A new offer", "{\"id\":21}");
		assertEquals(1, count("t_offer", null));
	}

	@Test
	public void openedNotificationOpensItsSectionAndIsRead()
	{
		loginAndOpen("jan@example.com", "secret1", CActivityMain.class);
		// Pushed directly rather than through pushAndCheck, because this test opens the
		// notification instead.
		String id = mServer.push("jan@example.com", "voucher", "A new voucher", "{\"id\":11}");
		CHost.pump();

		// getSavedIntent returns the intent wrapped in the notification's PendingIntent. Building
		// CActivityMain with it opens the activity as tapping the notification would.
		Intent intent = shadowOf(notification(id).contentIntent).getSavedIntent();
		CActivityMain main = Robolectric.buildActivity(CActivityMain.class, intent).setup().get();
		CHost.pump();

		// The vouchers fragment and its title show that the voucher command's notification leads
		// to the vouchers section.
		assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.framelayout_content) instanceof CFragmentVouchers);
		assertEquals(main.getString(R.string.nav_item_vouchers), text(main.getWindow().getDecorView(), R.id.toolbar_title));
		assertEquals(ENotificationState.READ, mServer.getPushServer().getNotification(id).getState());
	}

	@Test
	public void pushWithUnknownCommandIsOnlyMarkedDelivered()
	{
		loginAndOpen("jan@example.com", "secret1", CActivityMain.class);
		String id = mServer.push("jan@example.com", "lottery", "You won", null);
		CHost.pump();

		// An unknown command shows no notification, but the push is still reported as DELIVERED.
		assertEquals(0, notifications().getAllNotifications().size());
		assertEquals(ENotificationState.DELIVERED, mServer.getPushServer().getNotification(id).getState());
	}

	@Test
	public void pushWithoutTitleIsIgnored()
	{
		loginAndOpen("jan@example.com", "secret1", CActivityMain.class);
		String id = mServer.push("jan@example.com", null, "Nothing", "{\"id\":11}");
		CHost.pump();

		assertEquals(0, notifications().getAllNotifications().size());
		// With a null command the app reports nothing back, so the state stays SENT.
		assertEquals(ENotificationState.SENT, mServer.getPushServer().getNotification(id).getState());
	}

	/**
	 * Pushes the command to jan and checks its notification and its delivery mark.
	 */
	private void pushAndCheck(String command, String alert, String appData)
	{
		String id = mServer.push("jan@example.com", command, alert, appData);
		CHost.pump();
		Notification notification = notification(id);
		// The title is the app name, and the alert is both the content text and the big text.
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.app_name), shadowOf(notification).getContentTitle().toString());
		assertEquals(alert, shadowOf(notification).getContentText().toString());
		assertEquals(alert, notification.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
		// The command is the assertion message, so a failing step names its command.
		assertEquals(command, ENotificationState.DELIVERED, mServer.getPushServer().getNotification(id).getState());
	}

	private static Notification notification(String id)
	{
		// The push id must parse as an int, or NumberFormatException is thrown. It is looked up as
		// the notification id the app posted under.
		Notification notification = notifications().getNotification(Integer.parseInt(id));
		if (notification == null)
		{
			throw new AssertionError("no notification " + id);
		}
		return notification;
	}

	private static ShadowNotificationManager notifications()
	{
		return shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));
	}
}
