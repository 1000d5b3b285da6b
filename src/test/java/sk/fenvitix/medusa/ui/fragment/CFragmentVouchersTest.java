/*
 * Drives the main screen's vouchers section for a signed-in user and checks three things. The list
 * must show only the vouchers of the user's segment or of no segment, each with its pub count. A
 * voucher row must open its detail with the pubs that accept it. A pub row there must open that
 * pub's detail. The second test reaches the same list from a push notification, so both entry
 * points must give the same rows.
 */
package sk.fenvitix.medusa.ui.fragment;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import sk.fenvitix.medusa.R;
import sk.fenvitix.medusa.ui.activity.CActivityMain;
import sk.fenvitix.medusa.ui.activity.CActivityPubDetail;
import sk.fenvitix.medusa.ui.activity.CActivityVoucherDetail;
import sk.fenvitix.medusa.ui.customview.ENavItem;
import stubs.host.CHost;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class CFragmentVouchersTest extends AMainSectionTest
{
	@Test
	public void vouchersOfUserSegmentsOpenDetailAndAcceptingPub()
	{
		CActivityMain main = openSection("jan@example.com", "secret1", ENavItem.VOUCHERS);
		RecyclerView list = main.findViewById(R.id.frag_vouchers_list);

		// Jan (segment 1) gets the segment 1 voucher and those without segment, not the party
		// (segment 2).
		assertEquals(Arrays.asList("BEER FOR POINTS", "BURGER FOR POINTS", "GIFT CARD"), texts(list, R.id.item_voucher_text_name));
		// Bubble texts line up by index with the names above: beer and burger are accepted in 3
		// pubs, the gift card in 2.
		assertEquals(Arrays.asList("3 PUBS", "3 PUBS", "2 PUBS"), texts(list, R.id.part_bubble_text));

		click(row(list, R.id.item_voucher_text_name, "BEER FOR POINTS"));
		CActivityVoucherDetail detail = open(main, CActivityVoucherDetail.class);
		RecyclerView pubs = detail.findViewById(R.id.frag_voucher_detail_recycler);
		assertEquals(Arrays.asList("BEER FOR POINTS"), texts(pubs, R.id.item_voucher_text_name));
		// Description, price and points are joined by no-break spaces (U+00A0), not plain ones, so
		// the expected text must use the same character.
		assertEquals(Arrays.asList("A half-litre of draught beer.\u00A02.20\u00A0€\u00A0+\u00A0100\u00A0points"), texts(pubs, R.id.item_voucher_detail_text_desc));
		assertEquals(Arrays.asList("MEDUSA CASTLE", "MEDUSA RIVER", "MEDUSA SQUARE"), texts(pubs, R.id.item_pub_text_title));

		click(row(pubs, R.id.item_pub_text_title, "MEDUSA RIVER"));
		CActivityPubDetail pub = open(detail, CActivityPubDetail.class);
		// The detail activity carries the pub's id as a Long; MEDUSA RIVER is pub 1 in the served
		// data.
		assertEquals(Long.valueOf(1), pub.getPubId());
		assertEquals(Arrays.asList("MEDUSA RIVER"), texts((RecyclerView) pub.findViewById(R.id.frag_pubs_detail_recycler), R.id.frag_pubs_detail_text_name));
	}

	@Test
	public void vouchersOpenedFromNotificationShowUserSegmentVouchers()
	{
		typeCredentials(launch(), "jan@example.com", "secret1");
		// The returned id is the notification id parsed below; pumping lets the app handle the
		// push before the notification is looked up.
		String id = mServer.push("jan@example.com", "voucher", "A new voucher", "{\"id\":12}");
		CHost.pump();

		NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// The saved intent of the notification's content intent is what a tap would start, so
		// building the main activity with it reproduces opening from the notification.
		Intent intent = shadowOf(shadowOf(manager).getNotification(Integer.parseInt(id)).contentIntent).getSavedIntent();
		CActivityMain main = Robolectric.buildActivity(CActivityMain.class, intent).setup().get();
		// Pumped again so the list is filled before its rows are read.
		CHost.pump();
		RecyclerView list = main.findViewById(R.id.frag_vouchers_list);
		assertEquals(Arrays.asList("BEER FOR POINTS", "BURGER FOR POINTS", "GIFT CARD"), texts(list, R.id.item_voucher_text_name));
	}
}
