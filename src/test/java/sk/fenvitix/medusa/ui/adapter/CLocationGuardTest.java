/*
 * Grants location permissions, places the device with a simulated GPS fix, and checks that Eva's
 * vouchers and the pub list are ordered by distance and show it formatted. The test then moves the
 * device and checks that the open pub list reorders without the section being reopened.
 * openSection from the base class handles login and the drawer, and texts reads every row of a
 * list top down.
 */
package sk.fenvitix.medusa.ui.adapter;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import sk.fenvitix.medusa.R;
import sk.fenvitix.medusa.ui.activity.CActivityMain;
import sk.fenvitix.medusa.ui.customview.ENavItem;
import sk.fenvitix.medusa.ui.fragment.AMainSectionTest;
import stubs.host.CHost;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class CLocationGuardTest extends AMainSectionTest
{
	@Test
	public void listsShowDistancesAndSortByThem()
	{
		// Permissions are granted before the section opens, so the app can read location from the
		// start.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
				Manifest.permission.ACCESS_COARSE_LOCATION);
		// Between the castle pub, 0.3 km away, and the river pub.
		moveDevice(48.1420, 17.1030);

		// Eva's vouchers by their nearest pub: burger and gift card at the castle, the party only
		// at the river.
		CActivityMain main = openSection("eva@example.com", "secret2", ENavItem.VOUCHERS);
		// The voucher order follows the distance to each voucher's nearest pub, not the vouchers'
		// names.
		assertEquals(Arrays.asList("BURGER FOR POINTS", "GIFT CARD", "PARTY ENTRY"),
				texts((RecyclerView) main.findViewById(R.id.frag_vouchers_list), R.id.item_voucher_text_name));

		// Switches straight to the pubs section, without going through the drawer.
		main.selectItemImmediately(ENavItem.OPERATIONS);
		CHost.pump();
		RecyclerView pubs = main.findViewById(R.id.frag_pubs_list);
		assertEquals(Arrays.asList("MEDUSA CASTLE", "MEDUSA RIVER", "MEDUSA SQUARE", "PIVÁREŇ U ŽABY"), texts(pubs, R.id.item_pub_text_title));
		// Distances under a kilometre show in whole metres and larger ones in kilometres with one
		// decimal, as 1.6 km.
		assertEquals(Arrays.asList("302 m", "387 m", "480 m", "1.6 km"), texts(pubs, R.id.item_pub_text_distance));

		// The new fix sits at the pub that moves to the top, which is why it reads 0 m.
		moveDevice(48.1560, 17.1040);
		CHost.pump();
		// The already-open list reorders after a pump, so it follows location updates.
		assertEquals(Arrays.asList("PIVÁREŇ U ŽABY", "MEDUSA CASTLE", "MEDUSA SQUARE", "MEDUSA RIVER"), texts(pubs, R.id.item_pub_text_title));
		assertEquals("0 m", texts(pubs, R.id.item_pub_text_distance).get(0));
	}

	private static void moveDevice(double latitude, double longitude)
	{
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		location.setTime(System.currentTimeMillis());
		// The shadow LocationManager passes the fix to the app's registered location listeners.
		shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
	}
}
