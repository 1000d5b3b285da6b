/*
 * Opens the events section, checks each row's title and its displayed day and month, then opens
 * one event and checks its detail screen. Navigation and view reading come from the shared section
 * base class.
 */
package sk.fenvitix.medusa.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;

import java.util.Arrays;

import sk.fenvitix.medusa.R;
import sk.fenvitix.medusa.ui.activity.CActivityEventDetail;
import sk.fenvitix.medusa.ui.activity.CActivityMain;
import sk.fenvitix.medusa.ui.customview.ENavItem;

import static org.junit.Assert.assertEquals;

public class CFragmentEventsTest extends AMainSectionTest
{
	@Test
	public void eventsListAndDetail()
	{
		CActivityMain main = openSection("jan@example.com", "secret1", ENavItem.EVENTS);
		RecyclerView list = main.findViewById(R.id.frag_events_list);
		assertEquals(Arrays.asList("Quiz night", "Live jazz"), texts(list, R.id.item_event_text_title));
		// 1 November and 1 December 00:00 in Bratislava are the evenings before in UTC.
		assertEquals(Arrays.asList("31", "30"), texts(list, R.id.item_event_text_date_day));
		// The month names follow the shifted days, so both rows show the month before the one the
		// event starts in.
		assertEquals(Arrays.asList("OCTOBER", "NOVEMBER"), texts(list, R.id.item_event_text_date_month));

		click(row(list, R.id.item_event_text_title, "Live jazz"));
		CActivityEventDetail detail = open(main, CActivityEventDetail.class);
		View screen = detail.getWindow().getDecorView();
		// The toolbar joins the start and end dates, each written as day, short month name and
		// year.
		assertEquals("30. NOV 2026 - 28. FEB 2027", text(screen, R.id.toolbar_title));
		assertEquals("Live jazz", text(screen, R.id.item_event_text_title));
		assertEquals("Live jazz on Saturdays at Medusa River.", text(screen, R.id.frag_event_detail_text_desc));
	}
}
