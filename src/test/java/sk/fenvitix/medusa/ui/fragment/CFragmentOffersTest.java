/*
 * Adds an offer on the server, opens the offers list, and checks one offer's detail and the pub
 * filter reached from the find menu action. The added offer has no expiration and belongs to
 * operation 2 only. So it appears in the list filtered to that pub, and its detail shows unlimited
 * validity.
 */
package sk.fenvitix.medusa.ui.fragment;

import android.support.v7.widget.RecyclerView;

import org.junit.Test;

import java.util.Arrays;

import sk.fenvitix.medusa.R;
import sk.fenvitix.medusa.ui.activity.CActivityMain;
import sk.fenvitix.medusa.ui.activity.CActivityOfferDetail;
import sk.fenvitix.medusa.ui.customview.ENavItem;

import static org.junit.Assert.assertEquals;

public class CFragmentOffersTest extends AMainSectionTest
{
	@Test
	public void offersFindByPubAndDetailWithExpiryOrUnlimited() throws Exception
	{
		// The offer is put on the server before the section opens, so the first load already
		// includes it.
		mServer.putItem("offers", "{ \"identifier\": 23, \"title\": \"Welcome drink\", \"description\": \"A drink on the house.\","
				+ " \"shortDescription\": \"Welcome drink\", \"points\": 20, \"price\": 1.00, \"picture\": { \"url\": \"offer-menu\" },"
				+ " \"expiration\": null, \"operations\": [2] }");
		CActivityMain main = openSection("jan@example.com", "secret1", ENavItem.OFFERS);
		RecyclerView list = main.findViewById(R.id.frag_offers_list);
		// Offer names show in upper case, and the added offer comes first.
		assertEquals(Arrays.asList("WELCOME DRINK", "LUNCH MENU", "MEDUSA T-SHIRT"), texts(list, R.id.item_offer_text_name));

		click(row(list, R.id.item_offer_text_name, "LUNCH MENU"));
		RecyclerView detail = open(main, CActivityOfferDetail.class).findViewById(R.id.frag_offer_detail_recycler);
		assertEquals(Arrays.asList("Valid until 6/30/27"), texts(detail, R.id.item_offer_detail_text_duration));
		assertEquals(Arrays.asList("Soup and main course every weekday."), texts(detail, R.id.item_offer_detail_text_desc));
		assertEquals(Arrays.asList("MEDUSA RIVER", "MEDUSA SQUARE"), texts(detail, R.id.item_pub_text_title));

		// The find menu action switches the main activity to the pubs list. Tapping a pub there
		// returns to an offers list filtered to that pub.
		menu(main, R.id.action_find_vouchers);
		RecyclerView pubs = main.findViewById(R.id.frag_pubs_list);
		assertEquals(Arrays.asList("MEDUSA CASTLE", "MEDUSA RIVER", "MEDUSA SQUARE", "PIVÁREŇ U ŽABY"), texts(pubs, R.id.item_pub_text_title));
		click(row(pubs, R.id.item_pub_text_title, "MEDUSA CASTLE"));
		// The list is looked up again after the pub pick, so the assertion reads whichever list is
		// shown after the pick.
		list = main.findViewById(R.id.frag_offers_list);
		// Lunch menu drops out of the filtered list, so it is not offered at that pub.
		assertEquals(Arrays.asList("WELCOME DRINK", "MEDUSA T-SHIRT"), texts(list, R.id.item_offer_text_name));

		click(row(list, R.id.item_offer_text_name, "WELCOME DRINK"));
		detail = open(main, CActivityOfferDetail.class).findViewById(R.id.frag_offer_detail_recycler);
		// A null expiration shows as unlimited validity, where lunch menu showed a valid-until
		// date.
		assertEquals(Arrays.asList("Unlimited validity"), texts(detail, R.id.item_offer_detail_text_duration));
		assertEquals(Arrays.asList("MEDUSA CASTLE"), texts(detail, R.id.item_pub_text_title));
	}
}
