/*
 * Logs in, dismisses the Facebook prompt, and goes from the card screen to the user screen to link
 * a Facebook account there. Afterwards the link button is hidden, the Facebook id has moved
 * between the two server accounts, and the friends are stored locally.
 */
package sk.fenvitix.medusa.ui.fragment;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.time.Duration;

import org.junit.Test;

import sk.fenvitix.medusa.AAppTest;
import sk.fenvitix.medusa.R;
import sk.fenvitix.medusa.ui.activity.CActivityFacebook;
import sk.fenvitix.medusa.ui.activity.CActivityLogin;
import sk.fenvitix.medusa.ui.activity.CActivityMain;
import sk.fenvitix.medusa.ui.activity.CActivityUser;
import sk.fenvitix.medusa.ui.customview.ENavItem;
import stubs.facebook.CFacebookServer;
import stubs.host.CHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CFragmentUserFacebookTest extends AAppTest
{
	/**
	 * The stand-in's Facebook user is linked to Jan on the backend: connecting it in Eva's app
	 * moves the link to Eva, which shows the app posted it for the logged-in user.
	 */
	@Test
	public void connectFacebookFromUserScreenLinksAccount()
	{
		CActivityLogin login = launch();
		typeCredentials(login, "eva@example.com", "secret2");
		CActivityFacebook facebook = open(login, CActivityFacebook.class);
		CActivityMain main = open(login, CActivityMain.class);
		facebook.findViewById(R.id.frag_fb_button_cancel).performClick();
		CHost.pump();

		RecyclerView drawer = main.findViewById(R.id.left_drawer);
		// The card row is tapped without opening the drawer, and 400 ms of looper time lets the
		// switch to the card screen complete.
		drawer.findViewHolderForAdapterPosition(ENavItem.MY_CARD.getPosition()).itemView.performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		CHost.pump();
		// The user button on the card screen opens the user activity.
		main.findViewById(R.id.frag_card_btn_user).performClick();
		CHost.pump();
		CActivityUser user = open(main, CActivityUser.class);
		View button = user.findViewById(R.id.frag_user_btn_login_fb);
		assertEquals(View.VISIBLE, button.getVisibility());

		button.performClick();
		// Exactly one Facebook login is pending, and it is answered here.
		assertTrue(CFacebookServer.answerLogin(user));
		assertFalse(CFacebookServer.answerLogin(user));
		CHost.pump();

		// Once the account is linked, the link button is hidden.
		assertEquals(View.GONE, button.getVisibility());
		assertTrue(mServer.getUser("eva@example.com").getFacebookIds().contains("100000000000001"));
		assertFalse(mServer.getUser("jan@example.com").getFacebookIds().contains("100000000000001"));
		// Linking also stores two friend rows in the local friends table.
		assertEquals(2, count("t_fb_friend", null));
	}
}
