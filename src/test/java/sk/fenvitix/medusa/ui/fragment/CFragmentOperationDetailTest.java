/*
 * Opens a pub's detail from the operations list and checks the header, the contact intents, the
 * embedded map and the voucher list with its filter tabs. The other two tests change vouchers on
 * the server and check what the pub's voucher list shows. One changes them before the section
 * opens, the other after it opens, through a push message. The detail's recycler holds the header
 * as row 0 and the voucher filter tabs in row 1.
 */
package sk.fenvitix.medusa.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ViewAnimator;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import sk.fenvitix.medusa.R;
import sk.fenvitix.medusa.ui.activity.CActivityMain;
import sk.fenvitix.medusa.ui.activity.CActivityPubDetail;
import sk.fenvitix.medusa.ui.customview.ENavItem;
import stubs.host.CHost;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class CFragmentOperationDetailTest extends AMainSectionTest
{
	@Test
	public void pubDetailShowsContactsHoursMapAndVouchers()
	{
		// CALL_PHONE is granted before the screen opens, so tapping the phone row starts the call
		// intent directly instead of requesting the permission.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
		CActivityMain main = openSection("jan@example.com", "secret1", ENavItem.OPERATIONS);
		click(row((RecyclerView) main.findViewById(R.id.frag_pubs_list), R.id.item_pub_text_title, "MEDUSA CASTLE"));
		CActivityPubDetail pub = open(main, CActivityPubDetail.class);
		RecyclerView detail = pub.findViewById(R.id.frag_pubs_detail_recycler);
		// rows returns the recycler's child views. The first is the header with name, description,
		// address and hours.
		View header = rows(detail).get(0);
		assertEquals("MEDUSA CASTLE", text(header, R.id.frag_pubs_detail_text_name));
		assertEquals("Pub under the castle hill.", text(header, R.id.frag_pubs_detail_text_desc));
		assertEquals("Zamocka 21\n81101 Bratislava\nSlovakia", text(header, R.id.frag_pubs_detail_text_address));
		assertEquals("Mo - Su: 10:00 - 22:00", text(header, R.id.frag_pubs_detail_text_hours));

		// Each contact tap starts one activity, which is read in order from the shadow's queue.
		click(header.findViewById(R.id.frag_pubs_detail_layout_phone));
		Intent call = shadowOf(pub).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("+421 2 5555 0102", call.getData().getSchemeSpecificPart());
		click(header.findViewById(R.id.frag_pubs_detail_layout_email));
		Intent mail = shadowOf(pub).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		// The mail intent carries the address in the EXTRA_EMAIL array, not in its data.
		assertArrayEquals(new String[] { "castle@medusa.example" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		click(header.findViewById(R.id.frag_pubs_detail_layout_web));
		Intent web = shadowOf(pub).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals("http://castle.medusa.example", web.getDataString());

		// The map menu action flips the header's animator to its second child, index 1.
		menu(pub, R.id.action_map_pubs_detail);
		assertEquals(1, ((ViewAnimator) header.findViewById(R.id.frag_pubs_detail_animator)).getDisplayedChild());
		// The map fragment is found by the tag it uses when it is not full screen.
		CFragmentOperationsMap map = (CFragmentOperationsMap) pub.getSupportFragmentManager().findFragmentByTag(CFragmentOperationsMap.TAG_NO_FULLSCREEN);
		final List<Marker> markers = new ArrayList<>();
		// getMapAsync delivers the map through a callback. The pump lets the callback run, and the
		// list collects the markers the map holds.
		map.getMapAsync((GoogleMap googleMap) -> markers.addAll(googleMap.getMarkers()));
		CHost.pump();
		// There is one marker, titled with the pub's name in normal case rather than the list's
		// upper case.
		assertEquals(1, markers.size());
		assertEquals("Medusa Castle", markers.get(0).getTitle());

		List<String> vouchers = texts(detail, R.id.item_voucher_text_name);
		// The names are sorted, so the check does not depend on the order in which the detail
		// lists vouchers.
		Collections.sort(vouchers);
		assertEquals(Arrays.asList("BEER FOR POINTS", "BURGER FOR POINTS", "GIFT CARD"), vouchers);
		TabLayout tabs = rows(detail).get(1).findViewById(R.id.item_voucher_filter_tabs);
		// Tab 2 is the drinks filter that the second test selects.
		assertEquals("All", tabs.getTabAt(0).getText().toString());
		assertEquals("Drinks", tabs.getTabAt(2).getText().toString());
	}

	@Test
	public void pubDetailListsVoucherOfTwoSegmentsOnce() throws Exception
	{
		// Voucher 12 belongs to two segments. The list must still show it once, giving three names
		// in total.
		mServer.putItem("vouchers", "{ \"identifier\": 12, \"title\": \"Beer for points\", \"description\": \"A half-litre of draught beer.\","
				+ " \"shortDescription\": \"Draught beer\", \"points\": 100, \"price\": 2.2, \"type\": \"DRINK\","
				+ " \"picture\": { \"url\": \"voucher-beer\" }, \"operations\": [1, 2, 3], \"segmentsIds\": [1, 2] }");
		CActivityMain main = openSection("jan@example.com", "secret1", ENavItem.OPERATIONS);
		click(row((RecyclerView) main.findViewById(R.id.frag_pubs_list), R.id.item_pub_text_title, "MEDUSA CASTLE"));
		RecyclerView detail = open(main, CActivityPubDetail.class).findViewById(R.id.frag_pubs_detail_recycler);
		List<String> vouchers = texts(detail, R.id.item_voucher_text_name);
		Collections.sort(vouchers);
		assertEquals(Arrays.asList("BEER FOR POINTS", "BURGER FOR POINTS", "GIFT CARD"), vouchers);

		((TabLayout) rows(detail).get(1).findViewById(R.id.item_voucher_filter_tabs)).getTabAt(2).select();
		CHost.pump();
		assertEquals(Arrays.asList("BEER FOR POINTS"), texts(detail, R.id.item_voucher_text_name));
	}

	@Test
	public void voucherMovedToAnotherPubLeavesThePubDetail() throws Exception
	{
		// The section opens first, so the voucher change below reaches the app only through the
		// push message.
		CActivityMain main = openSection("jan@example.com", "secret1", ENavItem.OPERATIONS);
		// Voucher 11 is now tied to operation 1 alone, which is not the castle pub, so it should
		// leave that pub's detail.
		mServer.putItem("vouchers", "{ \"identifier\": 11, \"title\": \"Burger for points\", \"description\": \"One house burger.\","
				+ " \"shortDescription\": \"House burger\", \"points\": 300, \"price\": 8.9, \"type\": \"FOOD\","
				+ " \"picture\": { \"url\": \"voucher-burger\" }, \"operations\": [1], \"segmentsIds\": [] }");
		// A push of type voucher naming id 11 makes the app take up the changed voucher. Pumping
		// lets the update land before the pub is opened.
		mServer.push("jan@example.com", "voucher", "Burger for points moved", "{\"id\":11}");
		CHost.pump();

		click(row((RecyclerView) main.findViewById(R.id.frag_pubs_list), R.id.item_pub_text_title, "MEDUSA CASTLE"));
		RecyclerView detail = open(main, CActivityPubDetail.class).findViewById(R.id.frag_pubs_detail_recycler);
		List<String> vouchers = texts(detail, R.id.item_voucher_text_name);
		Collections.sort(vouchers);
		assertEquals(Arrays.asList("BEER FOR POINTS", "GIFT CARD"), vouchers);
	}
}
