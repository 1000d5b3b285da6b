/*
 * Robolectric test of the tours section. It opens TOURS as Jan and joins the Riverside tour from
 * its detail screen, then checks the server, the local t_tour table and the pub list. It then
 * opens the Old Town tour to check how visited and upcoming pubs are ordered, marked and coloured,
 * and which markers its map draws. Rows are found by their title text, and each detail screen is
 * opened from the intent that main started.
 */
package sk.fenvitix.medusa.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import sk.fenvitix.medusa.R;
import sk.fenvitix.medusa.ui.activity.CActivityMain;
import sk.fenvitix.medusa.ui.activity.CActivityTourDetail;
import sk.fenvitix.medusa.ui.customview.ENavItem;
import stubs.host.CHost;

import static org.junit.Assert.assertEquals;

public class CFragmentToursTest extends AMainSectionTest
{
	@Test
	public void joinTourSeeVisitedPubsAndTourMap()
	{
		CActivityMain main = openSection("jan@example.com", "secret1", ENavItem.TOURS);
		RecyclerView list = main.findViewById(R.id.frag_tours_list);
		assertEquals(Arrays.asList("RIVERSIDE TOUR", "OLD TOWN TOUR"), texts(list, R.id.item_tour_text_title));

		// The pubs of a tour show once it is joined.
		click(row(list, R.id.item_tour_text_title, "RIVERSIDE TOUR"));
		// open builds the CActivityTourDetail that the row click launched.
		CActivityTourDetail riverside = open(main, CActivityTourDetail.class);
		RecyclerView detail = riverside.findViewById(R.id.frag_tour_detail_recycler);
		View join = riverside.findViewById(R.id.item_tour_detail_btn_join);
		assertEquals(View.VISIBLE, join.getVisibility());
		// Before joining, the detail list holds no pub rows at all.
		assertEquals(Arrays.asList(), texts(detail, R.id.item_pub_text_title));
		click(join);
		// The join is checked both on the server's set of joined tours and in the local t_tour
		// table, so a join that updates only one side fails.
		assertEquals(new HashSet<>(Arrays.asList(51L, 52L)), mServer.getUser("jan@example.com").getJoinedTours());
		assertEquals(1, count("t_tour", "c_server_id = ? AND c_status = ?", "52", "JOINED"));
		// Joining hides the button and fills the same detail list without reopening the screen.
		assertEquals(View.GONE, join.getVisibility());
		assertEquals(Arrays.asList("MEDUSA RIVER", "MEDUSA SQUARE"), texts(detail, R.id.item_pub_text_title));

		// In the joined Old Town tour Jan has visited the river pub: it is marked and listed last.
		click(row(list, R.id.item_tour_text_title, "OLD TOWN TOUR"));
		CActivityTourDetail oldTown = open(main, CActivityTourDetail.class);
		detail = oldTown.findViewById(R.id.frag_tour_detail_recycler);
		// Unvisited pubs come first and the visited MEDUSA RIVER comes last, though among the map
		// markers it is listed first.
		assertEquals(Arrays.asList("MEDUSA CASTLE", "MEDUSA SQUARE", "MEDUSA RIVER"), texts(detail, R.id.item_pub_text_title));
		assertEquals(View.VISIBLE, row(detail, R.id.item_pub_text_title, "MEDUSA RIVER").findViewById(R.id.item_pub_img_visited).getVisibility());
		assertEquals(View.GONE, row(detail, R.id.item_pub_text_title, "MEDUSA CASTLE").findViewById(R.id.item_pub_img_visited).getVisibility());
		// The next stop is in black like the visited one; the stops after it stay gray.
		List<Integer> colors = new ArrayList<>();
		// Colours are read in list order, so the expected list is black for Castle as the next
		// stop, gray for Square and black for the visited River.
		for (String title : Arrays.asList("MEDUSA CASTLE", "MEDUSA SQUARE", "MEDUSA RIVER"))
		{
			colors.add(((TextView) row(detail, R.id.item_pub_text_title, title).findViewById(R.id.item_pub_text_title)).getCurrentTextColor());
		}
		int black = oldTown.getResources().getColor(R.color.color_black);
		assertEquals(Arrays.asList(black, oldTown.getResources().getColor(R.color.color_gray_tour_text), black), colors);

		menu(oldTown, R.id.action_map_tour_detail);
		// The map fragment is looked up by its TAG once the menu action has shown it.
		CFragmentTourMap map = (CFragmentTourMap) oldTown.getSupportFragmentManager().findFragmentByTag(CFragmentTourMap.TAG);
		final List<String> markers = new ArrayList<>();
		// getMapAsync answers through a callback, so markers is asserted only after CHost.pump,
		// and the list is final so the lambda can capture it.
		map.getMapAsync((GoogleMap googleMap) -> {
			for (Marker marker : googleMap.getMarkers())
			{
				// Each marker is reduced to its title plus done or empty, depending on whether its
				// icon is the map_done drawable.
				markers.add(marker.getTitle() + (marker.getIcon().getResourceId() == R.drawable.map_done ? " done" : " empty"));
			}
		});
		CHost.pump();
		assertEquals(Arrays.asList("Medusa River done", "Medusa Castle empty", "Medusa Square empty"), markers);
	}
}
