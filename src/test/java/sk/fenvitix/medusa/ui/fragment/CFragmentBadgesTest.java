/*
 * Opens the badges section as Jan and checks the grid titles and that the achieved badge's title
 * uses a different colour from the others. It then checks that tapping the achieved badge opens
 * its detail screen with title, achieved date and description.
 */
package sk.fenvitix.medusa.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;

import java.util.Arrays;

import sk.fenvitix.medusa.R;
import sk.fenvitix.medusa.ui.activity.CActivityBadgeDetail;
import sk.fenvitix.medusa.ui.activity.CActivityMain;
import sk.fenvitix.medusa.ui.customview.ENavItem;

import static org.junit.Assert.assertEquals;

public class CFragmentBadgesTest extends AMainSectionTest
{
	@Test
	public void badgesGridAndAchievedDetail()
	{
		CActivityMain main = openSection("jan@example.com", "secret1", ENavItem.BADGES);
		RecyclerView grid = main.findViewById(R.id.frag_badges_list);
		// texts lays the grid out tall enough to hold every row, so the list contains all badges,
		// top down.
		assertEquals(Arrays.asList("First round", "Generous", "Tourist"), texts(grid, R.id.item_badge_text));
		// The achieved badge's title is white on its tile, the others dark gray.
		assertEquals(main.getResources().getColor(R.color.color_white),
				((TextView) row(grid, R.id.item_badge_text, "First round").findViewById(R.id.item_badge_text)).getCurrentTextColor());
		assertEquals(main.getResources().getColor(R.color.color_gray_dark),
				((TextView) row(grid, R.id.item_badge_text, "Tourist").findViewById(R.id.item_badge_text)).getCurrentTextColor());

		click(row(grid, R.id.item_badge_text, "First round"));
		View screen = open(main, CActivityBadgeDetail.class).getWindow().getDecorView();
		assertEquals("First round", text(screen, R.id.frag_badge_detail_text_title));
		// The achieved date is formatted in the UTC device zone set by the base class, which can
		// differ from the backend's local day.
		assertEquals("Achieved 10/5/26", text(screen, R.id.frag_badge_detail_text_achieved));
		assertEquals("Your first visit with the card.", text(screen, R.id.frag_badge_detail_text_desc));
	}
}
