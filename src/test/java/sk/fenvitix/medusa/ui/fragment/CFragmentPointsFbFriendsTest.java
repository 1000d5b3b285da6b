/*
 * Logs in and dismisses the Facebook prompt that opens alongside the main screen. It then sends
 * 150 points to the first Facebook friend and checks the confirmation and both server balances.
 * The friends list stays behind a login tile until the Facebook login is answered through the
 * Facebook server helper.
 */
package sk.fenvitix.medusa.ui.fragment;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;

import sk.fenvitix.medusa.AAppTest;
import sk.fenvitix.medusa.R;
import sk.fenvitix.medusa.ui.activity.CActivityFacebook;
import sk.fenvitix.medusa.ui.activity.CActivityLogin;
import sk.fenvitix.medusa.ui.activity.CActivityMain;
import sk.fenvitix.medusa.ui.activity.CActivityPoints;
import sk.fenvitix.medusa.ui.customview.ENavItem;
import stubs.facebook.CFacebookServer;
import stubs.host.CHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CFragmentPointsFbFriendsTest extends AAppTest
{
	@Test
	public void sendPointsToFacebookFriend()
	{
		CActivityLogin login = launch();
		typeCredentials(login, "jan@example.com", "secret1");
		// Logging in starts two activities, taken from the login's queue in this order: the
		// Facebook one first, then the main one.
		CActivityFacebook facebook = open(login, CActivityFacebook.class);
		CActivityMain main = open(login, CActivityMain.class);
		facebook.findViewById(R.id.frag_fb_button_cancel).performClick();
		CHost.pump();
		assertTrue(facebook.isFinishing());

		CActivityPoints points = openFbFriends(main, "150");
		View view = points.getWindow().getDecorView();
		RecyclerView friends = points.findViewById(R.id.frag_points_fb_friends_list);
		assertEquals(View.VISIBLE, points.findViewById(R.id.frag_points_fb_friends_layout_login).getVisibility());
		points.findViewById(R.id.frag_points_fb_friends_btn_login).performClick();
		// answerLogin returns true for the pending login and false once none is left, which proves
		// exactly one login was requested.
		assertTrue(CFacebookServer.answerLogin(points));
		assertFalse(CFacebookServer.answerLogin(points));
		CHost.pump();
		assertEquals(View.VISIBLE, friends.getVisibility());

		// Row 0 of the friends list is the recipient named on the confirm screen.
		friends.getChildAt(0).performClick();
		CHost.pump();
		assertEquals("User", text(view, R.id.frag_points_send_text_card));
		assertEquals("Recipient: Eva Horvathova", text(view, R.id.frag_points_send_text_barcode));
		points.findViewById(R.id.frag_points_send_btn_yes).performClick();
		CHost.pump();

		assertEquals("The points were sent", ((TextView) points.findViewById(R.id.crouton_text_desc)).getText().toString());
		// These are the server balances after the transfer of 150: 1100 for the sender and 450 for
		// the recipient.
		assertEquals(1100, mServer.getUser("jan@example.com").getPoints());
		assertEquals(450, mServer.getUser("eva@example.com").getPoints());
	}

	/**
	 * Opens POINTS from the drawer, types the points and taps the Facebook tile.
	 */
	private CActivityPoints openFbFriends(CActivityMain main, String count)
	{
		// The drawer is scrolled first because findViewHolderForAdapterPosition returns null for a
		// row that is not bound. Idling lets the scroll lay that row out.
		RecyclerView drawer = main.findViewById(R.id.left_drawer);
		drawer.scrollToPosition(ENavItem.POINTS.getPosition());
		shadowOf(Looper.getMainLooper()).idle();
		drawer.findViewHolderForAdapterPosition(ENavItem.POINTS.getPosition()).itemView.performClick();
		// 400 ms of looper time lets the click's delayed work run before the points screen is
		// used.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		CHost.pump();
		((EditText) main.findViewById(R.id.frag_points_edit_points)).setText(count);
		// The typed count is read when the Facebook tile is tapped, and that tap opens the points
		// activity.
		main.findViewById(R.id.frag_points_layout_fb).performClick();
		CHost.pump();
		return open(main, CActivityPoints.class);
	}
}
