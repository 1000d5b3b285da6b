/*
 * Checks the points push. After login it must post one notification with the alert as both text
 * and big text. Its intent opens the points receive screen, which splits the data into a sender
 * line and a points line and finishes on OK. With two points pushes, each notification must keep
 * its own data.
 */
package sk.fenvitix.medusa.service.gcm.command;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import sk.fenvitix.medusa.AAppTest;
import sk.fenvitix.medusa.R;
import sk.fenvitix.medusa.ui.activity.CActivityMain;
import sk.fenvitix.medusa.ui.activity.CActivityPointsReceive;
import stubs.host.CHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CGcmCmdPointsTest extends AAppTest
{
	@Test
	public void pointsPushOpensReceiveScreen()
	{
		loginAndOpen("jan@example.com", "secret1", CActivityMain.class);

		mServer.push("jan@example.com", "points", "Eva Horvathova sent you 50 points", "{\"name\":\"Eva Horvathova\",\"pts\":50}");
		CHost.pump();

		NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		List<Notification> notifications = shadowOf(manager).getAllNotifications();
		// The points push produces exactly one notification.
		assertEquals(1, notifications.size());
		assertEquals("Eva Horvathova sent you 50 points", shadowOf(notifications.get(0)).getContentText().toString());
		assertEquals("Eva Horvathova sent you 50 points", notifications.get(0).extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());

		Intent intent = shadowOf(notifications.get(0).contentIntent).getSavedIntent();
		CActivityPointsReceive receive = Robolectric.buildActivity(CActivityPointsReceive.class, intent).setup().get();
		CHost.pump();
		View screen = receive.getWindow().getDecorView();
		// Both texts come from the name and pts fields of the app data carried in the intent, laid
		// out as "NAME sent you" and "PTS points".
		assertEquals("Eva Horvathova sent you", text(screen, R.id.frag_points_receive_text_desc));
		assertEquals("50 points", text(screen, R.id.frag_points_receive_text_points));

		// The click needs the pump before isFinishing is checked.
		receive.findViewById(R.id.frag_points_receive_btn_ok).performClick();
		CHost.pump();
		assertTrue(receive.isFinishing());
	}

	@Test
	public void eachPointsNotificationOpensItsOwnPoints() throws Exception
	{
		CActivityMain main = loginAndOpen("jan@example.com", "secret1", CActivityMain.class);
		String first = mServer.push("jan@example.com", "points", "Eva Horvathova sent you 75 points", "{\"name\":\"Eva Horvathova\",\"pts\":75}");
		CHost.pump();
		mServer.push("jan@example.com", "points", "Firma sent you 33 points", "{\"name\":\"Firma\",\"pts\":33}");
		CHost.pump();

		NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// send() fires the first notification's PendingIntent as a tap would. If the second push's
		// data (33 points) had reached this intent, the checks below would fail.
		shadowOf(manager).getNotification(Integer.parseInt(first)).contentIntent.send();
		// open takes the newest started intent and requires it to be CActivityPointsReceive.
		View screen = open(main, CActivityPointsReceive.class).getWindow().getDecorView();
		assertEquals("Eva Horvathova sent you", text(screen, R.id.frag_points_receive_text_desc));
		assertEquals("75 points", text(screen, R.id.frag_points_receive_text_points));
	}
}
