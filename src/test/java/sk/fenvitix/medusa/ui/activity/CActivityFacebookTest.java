/*
 * Logs in, connects Facebook from the screen the login opened, and lets the stub Facebook server
 * answer the login. It then checks the access token and the stored friends. Next it opens POINTS,
 * enters points and taps the Facebook tile, and checks that the points screen shows the friend
 * list instead of its Facebook login prompt. openFbFriends performs that navigation and returns
 * the points screen it opened.
 */
package sk.fenvitix.medusa.ui.activity;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.facebook.AccessToken;

import java.time.Duration;

import org.junit.Test;

import sk.fenvitix.medusa.AAppTest;
import sk.fenvitix.medusa.R;
import sk.fenvitix.medusa.ui.customview.ENavItem;
import stubs.facebook.CFacebookServer;
import stubs.host.CHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CActivityFacebookTest extends AAppTest
{
	@Test
	public void connectFacebookShowsFriendsWithCards()
	{
		CActivityLogin login = launch();
		typeCredentials(login, "jan@example.com", "secret1");
		CActivityFacebook facebook = open(login, CActivityFacebook.class);
		CActivityMain main = open(login, CActivityMain.class);

		facebook.findViewById(R.id.frag_fb_button_connect).performClick();
		// The stub server answers the login the click started; the assertion fails if that does
		// not happen.
		assertTrue(CFacebookServer.answerLogin(facebook));
		CHost.pump();

		// The Facebook screen closes itself once the connection succeeds.
		assertTrue(facebook.isFinishing());
		assertEquals("100000000000001", AccessToken.getCurrentAccessToken().getUserId());
		// Two friends are stored, yet the list checked below shows only one, so not every stored
		// friend is listed.
		assertEquals(2, count("t_fb_friend", null));

		CActivityPoints points = openFbFriends(main, "100");

		RecyclerView friends = points.findViewById(R.id.frag_points_fb_friends_list);
		assertEquals(View.VISIBLE, friends.getVisibility());
		assertEquals(View.GONE, points.findViewById(R.id.frag_points_fb_friends_layout_login).getVisibility());
		assertEquals(1, friends.getChildCount());
		assertEquals("Eva Horvathova", text(friends.getChildAt(0), R.id.item_points_fb_friend_text_name));
	}

	/**
	 * Opens POINTS from the drawer, types the points and taps the Facebook tile.
	 */
	private CActivityPoints openFbFriends(CActivityMain main, String count)
	{
		RecyclerView drawer = main.findViewById(R.id.left_drawer);
		drawer.scrollToPosition(ENavItem.POINTS.getPosition());
		// Idling lays out the scrolled drawer so the POINTS row has a view holder.
		shadowOf(Looper.getMainLooper()).idle();
		drawer.findViewHolderForAdapterPosition(ENavItem.POINTS.getPosition()).itemView.performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		CHost.pump();
		((EditText) main.findViewById(R.id.frag_points_edit_points)).setText(count);
		main.findViewById(R.id.frag_points_layout_fb).performClick();
		CHost.pump();
		return open(main, CActivityPoints.class);
	}
}
