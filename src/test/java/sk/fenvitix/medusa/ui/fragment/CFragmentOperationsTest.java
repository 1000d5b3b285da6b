/*
 * Lists the active pubs, filters them with a search typed without diacritics and opens the single
 * match. Filtering happens after the query changes, so the test polls until one row is left.
 */
package sk.fenvitix.medusa.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;

import org.junit.Test;

import java.util.Arrays;

import sk.fenvitix.medusa.R;
import sk.fenvitix.medusa.ui.activity.CActivityMain;
import sk.fenvitix.medusa.ui.activity.CActivityPubDetail;
import sk.fenvitix.medusa.ui.customview.ENavItem;
import stubs.host.CHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CFragmentOperationsTest extends AMainSectionTest
{
	@Test
	public void activePubsSearchedWithoutDiacriticsOpenDetail()
	{
		CActivityMain main = openSection("jan@example.com", "secret1", ENavItem.OPERATIONS);
		RecyclerView list = main.findViewById(R.id.frag_pubs_list);
		assertEquals(Arrays.asList("MEDUSA CASTLE", "MEDUSA RIVER", "MEDUSA SQUARE", "PIVÁREŇ U ŽABY"), texts(list, R.id.item_pub_text_title));
		// Every row shows the unknown-distance text in this run.
		assertEquals(Arrays.asList("Unknown distance", "Unknown distance", "Unknown distance", "Unknown distance"),
				texts(list, R.id.item_pub_text_distance));

		((SearchView) main.findViewById(R.id.frag_pubs_search)).setQuery("zaby", false);
		// The query "zaby" must match the accented name, so the filter compares names with their
		// diacritics set aside. Passing false only sets the query without submitting it.
		assertTrue(CHost.pumpUntil(() -> texts(list, R.id.item_pub_text_title).size() == 1));
		assertEquals(Arrays.asList("PIVÁREŇ U ŽABY"), texts(list, R.id.item_pub_text_title));

		click(row(list, R.id.item_pub_text_title, "PIVÁREŇ U ŽABY"));
		// The match opens the pub detail for pub id 5.
		assertEquals(Long.valueOf(5), open(main, CActivityPubDetail.class).getPubId());
	}
}
