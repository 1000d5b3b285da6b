/*
 * Robolectric tests for sending points to another card. Each send logs in as Jan, opens POINTS
 * from the drawer, enters a count, enters a card number in CActivityPoints and confirms. The tests
 * then check the crouton message and the balances held by mServer. sendToCard chains selectItem
 * and start and returns the controller, so a test can end one activity's life before sending
 * again. Each UI step is followed by CHost.pump, and crouton timing is driven by idling the main
 * looper.
 */
package sk.fenvitix.medusa.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import sk.fenvitix.medusa.AAppTest;
import sk.fenvitix.medusa.R;
import sk.fenvitix.medusa.ui.activity.CActivityMain;
import sk.fenvitix.medusa.ui.activity.CActivityPoints;
import sk.fenvitix.medusa.ui.customview.ENavItem;
import stubs.host.CHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CFragmentPointsSendTest extends AAppTest
{
	@Test
	public void sendPointsByCardNumber()
	{
		CActivityMain main = loginAndOpen("jan@example.com", "secret1", CActivityMain.class);
		// Jan starts at 1250 points and Eva at 300, the balances the refused test ends with
		// unchanged, so sending 200 must leave 1050 and 500.
		CActivityPoints points = sendToCard(main, "200", "8581000001027").get();

		assertEquals("The points were sent", crouton(points));
		assertEquals(1050, mServer.getUser("jan@example.com").getPoints());
		assertEquals(500, mServer.getUser("eva@example.com").getPoints());
		// isFinishing is checked only after waitCrouton has idled five seconds of looper time, so
		// the crouton has run its course first.
		waitCrouton();
		assertTrue(points.isFinishing());

		// MY_CARD shows the balance again, so it must read the 1050 left after the transfer.
		selectItem(main, ENavItem.MY_CARD);
		assertEquals("1050", text(main.getWindow().getDecorView(), R.id.part_points_text_value));
	}

	@Test
	public void sendPointsRefusedShowsCrouton()
	{
		CActivityMain main = loginAndOpen("jan@example.com", "secret1", CActivityMain.class);

		// 5000 is more than Jan's 1250, so this send is refused.
		ActivityController<CActivityPoints> points = sendToCard(main, "5000", "8581000001027");
		assertEquals("You do not have enough points", crouton(points.get()));
		waitCrouton();
		assertTrue(points.get().isFinishing());
		// The refused screen is taken through pause, stop and destroy before the next sendToCard
		// builds a fresh CActivityPoints from main's next started intent.
		points.pause().stop().destroy();

		// This card number is answered as an unknown recipient, and this screen is destroyed
		// without waiting out its crouton.
		points = sendToCard(main, "100", "8581000001041");
		assertEquals("Unknown recipient", crouton(points.get()));
		points.pause().stop().destroy();

		// A failure without an error code is still answered.
		mServer.failNext("/mobile/users/transfer-points", 503, "2000");
		points = sendToCard(main, "100", "8581000001027");
		assertEquals("The points could not be sent", crouton(points.get()));

		// None of the three attempts moved any points: both users keep their starting 1250 and
		// 300.
		assertEquals(1250, mServer.getUser("jan@example.com").getPoints());
		assertEquals(300, mServer.getUser("eva@example.com").getPoints());
	}

	/**
	 * Opens POINTS, sends the points to the card number and confirms.
	 */
	private ActivityController<CActivityPoints> sendToCard(CActivityMain main, String count, String card)
	{
		selectItem(main, ENavItem.POINTS);
		((EditText) main.findViewById(R.id.frag_points_edit_points)).setText(count);
		// Tapping the card layout makes main start CActivityPoints, and start then picks up that
		// intent.
		main.findViewById(R.id.frag_points_layout_card).performClick();
		CHost.pump();
		ActivityController<CActivityPoints> controller = start(main, CActivityPoints.class);
		CActivityPoints points = controller.get();
		((EditText) points.findViewById(R.id.frag_points_barcode_edit_barcode)).setText(card);
		points.findViewById(R.id.frag_points_barcode_btn_confirm).performClick();
		CHost.pump();
		// The confirm screen must echo the card before yes is pressed, so a wrongly entered card
		// fails here rather than at the balance checks.
		assertEquals("Recipient: " + card, text(points.getWindow().getDecorView(), R.id.frag_points_send_text_barcode));
		points.findViewById(R.id.frag_points_send_btn_yes).performClick();
		CHost.pump();
		// The controller is returned rather than the activity so callers can later end the
		// activity's lifecycle.
		return controller;
	}

	/**
	 * Like open(), but keeps the activity's controller to end its life once it finished.
	 */
	private static <T extends Activity> ActivityController<T> start(Activity from, Class<T> clazz)
	{
		// getNextStartedActivity takes the intent that from launched, and the class name check
		// fails the test if another screen was started.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(clazz.getName(), intent.getComponent().getClassName());
		// setup() drives the new activity through create, start and resume so its views can be
		// used at once.
		ActivityController<T> controller = Robolectric.buildActivity(clazz, intent).setup();
		CHost.pump();
		return controller;
	}

	/**
	 * Taps the drawer row of the item and waits for the drawer to close.
	 */
	private static void selectItem(CActivityMain main, ENavItem item)
	{
		RecyclerView drawer = main.findViewById(R.id.left_drawer);
		// The row is scrolled to and the looper idled first, because
		// findViewHolderForAdapterPosition gives null for a row that is not laid out.
		drawer.scrollToPosition(item.getPosition());
		shadowOf(Looper.getMainLooper()).idle();
		drawer.findViewHolderForAdapterPosition(item.getPosition()).itemView.performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		CHost.pump();
	}

	/**
	 * Gives the crouton's description text, or null when no crouton view is in the activity, so a
	 * missing message fails the assertEquals instead of throwing.
	 */
	private static String crouton(Activity activity)
	{
		TextView desc = activity.findViewById(R.id.crouton_text_desc);
		return desc == null ? null : desc.getText().toString();
	}

	/**
	 * Five seconds of main-looper time lets the shown crouton run out before CHost is pumped.
	 */
	private static void waitCrouton()
	{
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		CHost.pump();
	}
}
