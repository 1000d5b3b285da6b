/*
 * Drives the main screen through several checks: drawer navigation to every section, dashboard
 * tiles and their pictures, back-button handling, the section shown after recreation, the shorter
 * drawer of a business account, and voucher filtering by menu and tabs. A picture is checked by
 * drawing its view into a bitmap and comparing the centre pixel with the centre of the matching
 * stub picture, within a small tolerance per channel. content returns the fragment in the content
 * frame, which is how each test tells which section is showing.
 */
package sk.fenvitix.medusa.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import sk.fenvitix.medusa.AAppTest;
import sk.fenvitix.medusa.R;
import sk.fenvitix.medusa.ui.customview.ENavItem;
import sk.fenvitix.medusa.ui.fragment.CFragmentBadges;
import sk.fenvitix.medusa.ui.fragment.CFragmentDashboard;
import sk.fenvitix.medusa.ui.fragment.CFragmentOffers;
import sk.fenvitix.medusa.ui.fragment.filter.EVoucherFilter;
import stubs.host.CHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CActivityMainTest extends AAppTest
{
	@Test
	public void drawerOpensEachSection() throws IOException
	{
		CActivityMain main = loginAndOpen("jan@example.com", "secret1", CActivityMain.class);
		((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START);
		CHost.pump();
		final RecyclerView drawer = main.findViewById(R.id.left_drawer);
		// There is one drawer row for each navigation item, header included.
		assertEquals(ENavItem.values().length, drawer.getAdapter().getItemCount());
		// The expected colour is the centre of the purple stub picture; the loop retries while
		// images load, idling 500 ms each round.
		final int menuColour = pictureColour("purple");
		assertTrue(CHost.pumpUntil(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
			// Only the icon of the first laid-out drawer row is compared.
			return near(centreColour(drawer.getChildAt(0).findViewById(R.id.nav_drawer_item_icon)), menuColour);
		}));
		for (ENavItem item : ENavItem.values())
		{
			// The header row has no section, so it is not clicked.
			if (item != ENavItem.HEADER)
			{
				clickDrawerItem(main, item);
				// The item name is the failure message, so a failing assertion names the row;
				// getClazz is the fragment class that row should show.
				assertEquals(item.name(), item.getClazz(), content(main).getClass());
			}
		}
	}

	@Test
	public void dashboardShowsSectionPicturesAndTapOpensSection() throws IOException
	{
		CActivityMain main = loginAndOpen("jan@example.com", "secret1", CActivityMain.class);
		assertTrue(content(main) instanceof CFragmentDashboard);
		RecyclerView tiles = main.findViewById(R.id.frag_dashboard_list);
		// Holds pairs of tile title and picture colour in adapter order, nine tiles in all.
		String[][] expected = { { "Vouchers", "orange" }, { "Offers", "orange" }, { "Pubs", "green" }, { "Pub map", "teal" },
				{ "Badges", "yellow" }, { "Tours", "teal" }, { "Events", "red" }, { "Messages", "blue" }, { "Send points", "yellow" } };
		assertEquals(expected.length, tiles.getAdapter().getItemCount());
		for (int i = 0; i < expected.length; i++)
		{
			// Scrolling before the lookup gives tiles that start off screen a view holder.
			tiles.scrollToPosition(i);
			CHost.pump();
			final View tile = tiles.findViewHolderForAdapterPosition(i).itemView;
			final int colour = pictureColour(expected[i][1]);
			assertEquals(expected[i][0], text(tile, R.id.item_dashboard_text));
			// The tile title is the failure message, so a wrong picture names its tile.
			assertTrue(expected[i][0], CHost.pumpUntil(() -> {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
				return near(centreColour(tile.findViewById(R.id.item_dashboard_image)), colour);
			}));
		}

		// Position 4 in the expected table is Badges; after scrolling to 6 it is still laid out
		// and can be clicked.
		tiles.scrollToPosition(6);
		CHost.pump();
		tiles.findViewHolderForAdapterPosition(4).itemView.performClick();
		CHost.pump();
		assertTrue(content(main) instanceof CFragmentBadges);
		// The toolbar title is read from the window's decor view because the toolbar belongs to
		// the activity, not to the fragment.
		assertEquals("Badges", text(main.getWindow().getDecorView(), R.id.toolbar_title));
	}

	@Test
	public void backReturnsToDashboardAndTwiceOnDashboardLeaves()
	{
		CActivityMain main = loginAndOpen("jan@example.com", "secret1", CActivityMain.class);
		clickDrawerItem(main, ENavItem.OFFERS);
		assertTrue(content(main) instanceof CFragmentOffers);

		// The first back press from a section returns to the dashboard and does not finish the
		// activity.
		main.onBackPressed();
		CHost.pump();
		assertTrue(content(main) instanceof CFragmentDashboard);
		assertFalse(main.isFinishing());

		// On the dashboard the first back press only shows a toast; the next one, the third in
		// this test, finishes the activity.
		main.onBackPressed();
		CHost.pump();
		assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());

		main.onBackPressed();
		CHost.pump();
		assertTrue(main.isFinishing());
	}

	@Test
	public void sectionStaysAfterRecreationAndBackReturnsToDashboard()
	{
		CActivityLogin login = launch();
		typeCredentials(login, "jan@example.com", "secret1");
		Intent intent;
		// The body is empty because the condition does the work: each check takes the next started
		// intent and skips it until one targets the main screen.
		while (!CActivityMain.class.getName().equals((intent = shadowOf(login).getNextStartedActivity()).getComponent().getClassName()))
		{
		}
		// The controller is kept so the activity can be recreated later.
		ActivityController<CActivityMain> controller = Robolectric.buildActivity(CActivityMain.class, intent).setup();
		CHost.pump();
		clickDrawerItem(controller.get(), ENavItem.OFFERS);

		// recreate destroys and rebuilds the activity through its saved state, and
		// controller.get() then returns the new instance, so main is read only afterwards.
		controller.recreate();
		CHost.pump();
		CActivityMain main = controller.get();
		assertTrue(content(main) instanceof CFragmentOffers);
		main.onBackPressed();
		CHost.pump();
		// The back behaviour survives recreation: it still leads to the dashboard.
		assertTrue(content(main) instanceof CFragmentDashboard);
	}

	@Test
	public void businessAccountSeesOnlyItsThreeDrawerItems()
	{
		CActivityMain main = loginAndOpen("firma@example.com", "secret3", CActivityMain.class);
		RecyclerView drawer = main.findViewById(R.id.left_drawer);
		((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START);
		CHost.pump();
		// A business account has three rows. The adapter count equals the laid-out child count, so
		// children 1 and 2 below are the two section rows after the first row.
		assertEquals(3, drawer.getAdapter().getItemCount());
		assertEquals(3, drawer.getChildCount());
		assertEquals("Dashboard", text(drawer.getChildAt(1), R.id.nav_drawer_item_text));
		assertEquals("My card", text(drawer.getChildAt(2), R.id.nav_drawer_item_text));
	}

	@Test
	public void vouchersFilterByTypeThroughMenuAndTabs()
	{
		CActivityMain main = loginAndOpen("jan@example.com", "secret1", CActivityMain.class);
		clickDrawerItem(main, ENavItem.VOUCHERS);
		RecyclerView list = main.findViewById(R.id.frag_vouchers_list);
		// Selecting the drink filter through the shadow's menu leaves only the beer voucher among
		// the laid-out rows.
		shadowOf(main).clickMenuItem(R.id.action_voucher_filter_drink);
		CHost.pump();
		assertEquals("[BEER FOR POINTS]", voucherNames(list).toString());
		// Advances the looper 10 ms so work posted after the selection runs before the checked
		// state is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
		assertTrue(shadowOf(main).getOptionsMenu().findItem(R.id.action_voucher_filter_drink).isChecked());

		clickDrawerItem(main, ENavItem.OPERATIONS);
		RecyclerView pubs = main.findViewById(R.id.frag_pubs_list);
		assertEquals("MEDUSA CASTLE", text(pubs.getChildAt(0), R.id.item_pub_text_title));
		pubs.getChildAt(0).performClick();
		CHost.pump();
		CActivityPubDetail detail = open(main, CActivityPubDetail.class);
		RecyclerView pubList = detail.findViewById(R.id.frag_pubs_detail_recycler);
		// Scrolling to position 1 lays out the row that holds the filter tabs, so findViewById can
		// reach them through the list's children.
		pubList.scrollToPosition(1);
		CHost.pump();
		TabLayout tabs = pubList.findViewById(R.id.item_voucher_filter_tabs);
		// Tab indices follow EVoucherFilter ordinals, so the FOOD ordinal selects the Food tab.
		assertEquals("Food", tabs.getTabAt(EVoucherFilter.FOOD.ordinal()).getText().toString());
		tabs.getTabAt(EVoucherFilter.FOOD.ordinal()).select();
		CHost.pump();
		// Scrolling to the last item lays out the voucher rows after the tabs before their names
		// are read.
		pubList.scrollToPosition(pubList.getAdapter().getItemCount() - 1);
		CHost.pump();
		assertEquals("[BURGER FOR POINTS]", voucherNames(pubList).toString());
	}

	/**
	 * Reads only laid-out children, in child order; rows without a voucher name view, such as the
	 * tab row, are skipped.
	 */
	private static List<String> voucherNames(RecyclerView list)
	{
		List<String> names = new ArrayList<>();
		for (int i = 0; i < list.getChildCount(); i++)
		{
			TextView name = list.getChildAt(i).findViewById(R.id.item_voucher_text_name);
			if (name != null)
			{
				names.add(name.getText().toString());
			}
		}
		return names;
	}

	private static void clickDrawerItem(CActivityMain main, ENavItem item)
	{
		((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START);
		CHost.pump();
		RecyclerView drawer = main.findViewById(R.id.left_drawer);
		drawer.scrollToPosition(item.getPosition());
		CHost.pump();
		drawer.findViewHolderForAdapterPosition(item.getPosition()).itemView.performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		CHost.pump();
	}

	private static Fragment content(CActivityMain main)
	{
		// Reads the fragment in the content frame, so it reflects the section that is currently
		// showing.
		return main.getSupportFragmentManager().findFragmentById(R.id.framelayout_content);
	}

	private static int centreColour(View view)
	{
		// The view must already be laid out, because a zero width or height makes createBitmap
		// throw.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		// Samples the centre pixel, for example pixel (100, 50) of a 200 by 100 view.
		return bitmap.getPixel(view.getWidth() / 2, view.getHeight() / 2);
	}

	/**
	 * Whether two colours differ by little in each channel (decoding may round them).
	 */
	private static boolean near(int a, int b)
	{
		// Each of red, green and blue must differ by less than 12, and alpha is ignored; red 200
		// against 211 passes, 200 against 212 fails.
		return Math.abs(Color.red(a) - Color.red(b)) < 12 && Math.abs(Color.green(a) - Color.green(b)) < 12
				&& Math.abs(Color.blue(a) - Color.blue(b)) < 12;
	}

	private static int pictureColour(String name) throws IOException
	{
		// Loads the picture of that name from the stub backend's pictures folder on the test
		// classpath and takes its centre pixel as the expected colour.
		try (InputStream in = CActivityMainTest.class.getResourceAsStream("/stubs/backend/pictures/" + name + ".png"))
		{
			Bitmap picture = BitmapFactory.decodeStream(in);
			return picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2);
		}
	}
}
