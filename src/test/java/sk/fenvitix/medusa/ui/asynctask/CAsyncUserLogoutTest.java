/*
 * Logs in, opens the card section from the drawer and the user screen from its button, then taps
 * logout and waits until the user screen finishes. It then checks that the account is removed, the
 * user and operation tables are empty, and the login screen was started.
 */
package sk.fenvitix.medusa.ui.asynctask;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;

import java.time.Duration;

import sk.fenvitix.medusa.AAppTest;
import sk.fenvitix.medusa.R;
import sk.fenvitix.medusa.ui.activity.CActivityLogin;
import sk.fenvitix.medusa.ui.activity.CActivityMain;
import sk.fenvitix.medusa.ui.activity.CActivityUser;
import sk.fenvitix.medusa.ui.customview.ENavItem;
import stubs.host.CHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CAsyncUserLogoutTest extends AAppTest
{
	@Test
	public void logoutButtonRemovesAccountClearsDataAndOpensLogin()
	{
		CActivityMain main = loginAndOpen("jan@example.com", "secret1", CActivityMain.class);
		RecyclerView drawer = main.findViewById(R.id.left_drawer);
		// The row is clicked straight from the laid-out drawer list, without opening the drawer
		// first.
		drawer.findViewHolderForAdapterPosition(ENavItem.MY_CARD.getPosition()).itemView.performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		CHost.pump();
		main.findViewById(R.id.frag_card_btn_user).performClick();
		CActivityUser user = open(main, CActivityUser.class);

		user.findViewById(R.id.frag_user_btn_logout).performClick();
		// Waits until logout finishes the user screen; the same state is asserted again at the
		// end.
		CHost.pumpUntil(() -> user.isFinishing());

		assertNull(account());
		assertEquals(0, count("t_user", null));
		assertEquals(0, count("t_operation", null));
		Intent next = shadowOf(user).getNextStartedActivity();
		assertEquals(CActivityLogin.class.getName(), next.getComponent().getClassName());
		assertTrue(user.isFinishing());
	}
}
