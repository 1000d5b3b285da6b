/*
 * Robolectric test of the profile screen. Jan opens MY_CARD from the drawer and then his account
 * in CActivityUser, where the stored data are checked. The screen is switched to edit mode, every
 * field is changed, and the data are saved. The edits must survive a pause, stop, restart and
 * resume of the activity. After saving, they are checked in the local t_user table, in the
 * personal data and address JSON held by mServer, and on the profile shown again once the crouton
 * is gone.
 */
package sk.fenvitix.medusa.ui.fragment;

import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.fasterxml.jackson.databind.node.ObjectNode;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import sk.fenvitix.medusa.AAppTest;
import sk.fenvitix.medusa.R;
import sk.fenvitix.medusa.ui.activity.CActivityMain;
import sk.fenvitix.medusa.ui.activity.CActivityUser;
import sk.fenvitix.medusa.ui.customview.ENavItem;
import stubs.host.CHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CFragmentUserEditTest extends AAppTest
{
	@Test
	public void profileShowsStoredDataAndSavesTheEditedData()
	{
		CActivityMain main = loginAndOpen("jan@example.com", "secret1", CActivityMain.class);
		((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START);
		// The drawer is opened and pumped before the row lookup so its list can supply a holder
		// for the MY_CARD position.
		CHost.pump();
		((RecyclerView) main.findViewById(R.id.left_drawer)).findViewHolderForAdapterPosition(ENavItem.MY_CARD.getPosition()).itemView.performClick();
		// 400 ms of looper time then lets the drawer close before the card screen is used.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		CHost.pump();
		main.findViewById(R.id.frag_card_layout_user).performClick();
		// The controller is kept so the activity's lifecycle can be driven later in the test.
		ActivityController<CActivityUser> controller = Robolectric.buildActivity(CActivityUser.class, shadowOf(main).getNextStartedActivity()).setup();
		CHost.pump();
		CActivityUser user = controller.get();
		// All lookups go through the decor view, which holds the profile views, the edit views and
		// the crouton alike.
		View screen = user.getWindow().getDecorView();
		// The name line joins title, first name and surname, and the town line joins city and
		// postal code.
		assertProfile(screen, "Ing. Jan Novak", "Dunajska 5", "Bratislava 81108", "+421 900 111 222", "jan@example.com");

		shadowOf(user).clickMenuItem(R.id.action_edit);
		CHost.pump();
		// The toolbar title tells edit mode apart from the profile, which later shows My account
		// again.
		assertEquals("Edit account", text(screen, R.id.toolbar_title));
		assertEquals("Novak", text(screen, R.id.frag_user_edit_surname));
		type(screen, R.id.frag_user_edit_degree, "Mgr.");
		type(screen, R.id.frag_user_edit_name, "Eva");
		type(screen, R.id.frag_user_edit_surname, "Kralova");
		type(screen, R.id.frag_user_edit_street, "Hlavna");
		type(screen, R.id.frag_user_edit_number, "7");
		type(screen, R.id.frag_user_edit_city, "Kosice");
		type(screen, R.id.frag_user_edit_psc, "04001");
		type(screen, R.id.frag_user_edit_email, "eva.k@example.com");
		type(screen, R.id.frag_user_edit_phone, "+421 905 000 111");
		// Gender is set through the radio button and must come back as FEMALE both in t_user and
		// in the personal data.
		screen.findViewById(R.id.frag_user_edit_radio_female).performClick();
		// The edits stay when the app goes to the background and comes back.
		controller.pause().stop().restart().resume();
		CHost.pump();
		// The surname is read again after the restart to show that the typed text was kept.
		assertEquals("Kralova", text(screen, R.id.frag_user_edit_surname));
		shadowOf(user).clickMenuItem(R.id.action_edit_save);
		CHost.pump();
		assertEquals("Your data were saved", text(screen, R.id.crouton_text_desc));
		assertEquals(1, count("t_user", "c_name = ? AND c_surname = ? AND c_gender = ?", "Eva", "Kralova", "FEMALE"));

		ObjectNode personal = mServer.getUser("jan@example.com").getPersonalData();
		// Both objects are compared as whole JSON strings, so key names and key order must match
		// exactly; the country Slovakia is not entered in the form.
		assertEquals("{\"email\":\"eva.k@example.com\",\"name\":\"Eva\",\"surname\":\"Kralova\",\"title\":\"Mgr.\","
				+ "\"phone\":\"+421 905 000 111\",\"gender\":\"FEMALE\"}", personal.toString());
		assertEquals("{\"street\":\"Hlavna\",\"houseNumber\":\"7\",\"city\":\"Kosice\",\"zip\":\"04001\",\"country\":\"Slovakia\"}",
				mServer.getUser("jan@example.com").getAddress().toString());

		// once the crouton is gone the profile shows again
		assertTrue(CHost.pumpUntil(() -> {
			// Each try idles 500 ms of main-looper time before checking the toolbar title, and
			// assertTrue fails the test if pumpUntil gives false.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
			return "My account".equals(text(screen, R.id.toolbar_title));
		}));
		// The profile now builds its lines from the edited values, for example Mgr. with Eva and
		// Kralova as the name line.
		assertProfile(screen, "Mgr. Eva Kralova", "Hlavna 7", "Kosice 04001", "+421 905 000 111", "eva.k@example.com");
	}

	/**
	 * The phone and e-mail lines carry a fixed label in front, so only the value is passed in.
	 */
	private static void assertProfile(View screen, String name, String street, String town, String phone, String email)
	{
		assertEquals(name, text(screen, R.id.frag_user_text_name));
		assertEquals(street, text(screen, R.id.frag_user_text_address));
		assertEquals(town, text(screen, R.id.frag_user_text_town));
		assertEquals("Phone: " + phone, text(screen, R.id.frag_user_text_phone));
		assertEquals("E-mail: " + email, text(screen, R.id.frag_user_text_email));
	}

	/**
	 * Sets the text directly on the field, without key events.
	 */
	private static void type(View screen, int id, String text)
	{
		((EditText) screen.findViewById(id)).setText(text);
	}
}
