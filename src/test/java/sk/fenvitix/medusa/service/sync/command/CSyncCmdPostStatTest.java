/*
 * Checks that launch, section-open and tour-join statistics are first written to local tables,
 * reach the stub server only when the periodic syncs run, and are deleted locally after upload.
 * The first test makes one launch row by logging in, two section rows by opening VOUCHERS and then
 * TOURS, and one tour row by joining the first tour. The second test makes the next launch upload
 * fail with status 500 and checks that the same sync run still delivers it exactly once.
 * clickDrawerItem opens the drawer, then scrolls to and taps the row before advancing the clock.
 */
package sk.fenvitix.medusa.service.sync.command;

import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import sk.fenvitix.medusa.AAppTest;
import sk.fenvitix.medusa.R;
import sk.fenvitix.medusa.ui.activity.CActivityMain;
import sk.fenvitix.medusa.ui.activity.CActivityTourDetail;
import sk.fenvitix.medusa.ui.customview.ENavItem;
import stubs.host.CHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CSyncCmdPostStatTest extends AAppTest
{
	@Test
	public void launchSectionAndTourStatisticsAreStoredAndUploadedByThePeriodicSyncs()
	{
		CActivityMain main = loginAndOpen("jan@example.com", "secret1", CActivityMain.class);
		clickDrawerItem(main, ENavItem.VOUCHERS);
		clickDrawerItem(main, ENavItem.TOURS);
		RecyclerView tours = main.findViewById(R.id.frag_tours_list);
		assertEquals("RIVERSIDE TOUR", text(tours.getChildAt(0), R.id.item_tour_text_title));
		tours.getChildAt(0).performClick();
		CHost.pump();
		CActivityTourDetail detail = open(main, CActivityTourDetail.class);
		detail.findViewById(R.id.item_tour_detail_btn_join).performClick();
		CHost.pump();
		assertTrue(mServer.getUser("jan@example.com").getJoinedTours().contains(52L));
		assertEquals(1, count("t_statistic_launch", null));
		assertEquals(2, count("t_statistic_section", null));
		assertEquals(1, count("t_statistic_tour", null));
		// Before the syncs run, nothing has reached the server, so the statistics exist only in
		// the local tables.
		assertTrue(mServer.getStatistics("launch").isEmpty());

		// Runs the periodic syncs for the logged-in account under the app's provider authority;
		// all uploads in this test happen here.
		CHost.runPeriodicSyncs(account(), "sk.fenvitix.medusa.authority");
		List<Map<String, Object>> launches = mServer.getStatistics("launch");
		assertEquals(1, launches.size());
		assertEquals(true, launches.get(0).get("isPushActive"));
		assertEquals("1001", launches.get(0).get("userToken"));
		List<Map<String, Object>> sections = mServer.getStatistics("section");
		assertEquals(2, sections.size());
		// Section rows arrive in the order the sections were opened: VOUCHERS first, then TOURS.
		assertEquals("VOUCHERS", sections.get(0).get("section"));
		assertEquals("TOURS", sections.get(1).get("section"));
		List<Map<String, Object>> joins = mServer.getStatistics("tour");
		assertEquals(1, joins.size());
		// The value is cast through Number so the check holds whether the stub stored the id as an
		// Integer or a Long.
		assertEquals(52, ((Number) joins.get(0).get("tourId")).intValue());
		// Once uploaded, all three local tables are empty.
		assertEquals(0, count("t_statistic_launch", null) + count("t_statistic_section", null) + count("t_statistic_tour", null));
	}

	@Test
	public void launchStatisticsFailedUploadIsKeptAndRetried()
	{
		loginAndOpen("jan@example.com", "secret1", CActivityMain.class);
		assertEquals(1, count("t_statistic_launch", null));

		// Only the next request to the launch endpoint fails, with status 500.
		mServer.failNext("/mobile/statistics/launch", 500, "2000");
		CHost.runPeriodicSyncs(account(), "sk.fenvitix.medusa.authority");
		// Exactly one launch reached the server: the retry delivered it without duplicating it.
		assertEquals(1, mServer.getStatistics("launch").size());
		// After the retried upload succeeds, no launch row remains locally.
		assertEquals(0, count("t_statistic_launch", null));
	}

	private static void clickDrawerItem(CActivityMain main, ENavItem item)
	{
		((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START);
		CHost.pump();
		RecyclerView drawer = main.findViewById(R.id.left_drawer);
		// Scrolling and then pumping lays out the row, so the view holder lookup below finds it
		// even when the row starts off screen.
		drawer.scrollToPosition(item.getPosition());
		CHost.pump();
		drawer.findViewHolderForAdapterPosition(item.getPosition()).itemView.performClick();
		// Advances the main looper clock by 400 ms so work posted with a delay after the tap runs
		// before the final pump.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		CHost.pump();
	}
}
