/*
 * Opens the map section and collects the markers its map holds. It checks that there is one marker
 * per active pub. It also checks that a content change does not duplicate markers, and that an
 * info-window tap opens the pub detail.
 */
package sk.fenvitix.medusa.ui.fragment;

import com.google.android.gms.maps.GoogleMap;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import sk.fenvitix.medusa.R;
import sk.fenvitix.medusa.database.contentprovider.CUriHolder;
import sk.fenvitix.medusa.ui.activity.CActivityMain;
import sk.fenvitix.medusa.ui.activity.CActivityPubDetail;
import sk.fenvitix.medusa.ui.customview.ENavItem;
import stubs.host.CHost;

import static org.junit.Assert.assertEquals;

public class CFragmentOperationsMapTest extends AMainSectionTest
{
	@Test
	public void markerPerActivePubOpensPubFromInfoWindow()
	{
		CActivityMain main = openSection("jan@example.com", "secret1", ENavItem.OPERATIONS_MAP);
		CFragmentOperationsMap fragment = (CFragmentOperationsMap) main.getSupportFragmentManager()
				.findFragmentByTag(ENavItem.OPERATIONS_MAP.getFragmentTag());
		final GoogleMap[] map = new GoogleMap[1];
		// The map arrives through a callback. It is kept in a one-element array because a lambda
		// can only write into an effectively final holder.
		fragment.getMapAsync((GoogleMap googleMap) -> map[0] = googleMap);
		CHost.pump();

		List<String> titles = new ArrayList<>();
		map[0].getMarkers().forEach(marker -> titles.add(marker.getTitle() + ", " + marker.getSnippet()));
		assertEquals(Arrays.asList("Piváreň U Žaby, Zabotova 2", "Medusa Square, Hlavne namestie 3", "Medusa Castle, Zamocka 21",
				"Medusa River, Razusovo nabrezie 4"), titles);
		// The first marker uses the map_empty drawable as its icon.
		assertEquals(R.drawable.map_empty, map[0].getMarkers().get(0).getIcon().getResourceId());

		// Notifying the operations URI makes the fragment reload. The marker count must stay at
		// four rather than grow.
		main.getContentResolver().notifyChange(CUriHolder.URI_OPERATION_BASE, null);
		CHost.pump();
		assertEquals(titles.size(), map[0].getMarkers().size());

		// The third marker is the castle pub, whose detail opens with pub id 2.
		map[0].performInfoWindowClick(map[0].getMarkers().get(2));
		CHost.pump();
		assertEquals(Long.valueOf(2), open(main, CActivityPubDetail.class).getPubId());
	}
}
