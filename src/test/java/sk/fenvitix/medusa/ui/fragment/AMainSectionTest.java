package sk.fenvitix.medusa.ui.fragment;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import org.joda.time.DateTimeZone;
import org.junit.After;
import org.junit.Before;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import sk.fenvitix.medusa.AAppTest;
import sk.fenvitix.medusa.R;
import sk.fenvitix.medusa.ui.activity.CActivityMain;
import sk.fenvitix.medusa.ui.customview.ENavItem;
import stubs.host.CHost;

import static org.robolectric.Shadows.shadowOf;

/**
 * Opens sections of the main screen as the user does (login, then a drawer row) and reads lists.
 * The device runs in UTC, so the backend's Bratislava times show an hour or two earlier.
 */
public abstract class AMainSectionTest extends AAppTest
{
	/**
	 * The previous defaults are saved so each test restores them and other tests keep the JVM's
	 * zone.
	 */
	private TimeZone mTimeZone;
	private DateTimeZone mDateTimeZone;

	@Before
	public void setDeviceTimeZone()
	{
		mTimeZone = TimeZone.getDefault();
		mDateTimeZone = DateTimeZone.getDefault();
		// Both the JDK and Joda defaults are set, so times read the same whichever API formats
		// them.
		TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
		DateTimeZone.setDefault(DateTimeZone.UTC);
	}

	@After
	public void restoreTimeZone()
	{
		TimeZone.setDefault(mTimeZone);
		DateTimeZone.setDefault(mDateTimeZone);
	}

	/**
	 * Logs in and opens the item's section by its drawer row, which selects it once the drawer
	 * has closed.
	 */
	protected CActivityMain openSection(String email, String password, ENavItem item)
	{
		CActivityMain main = loginAndOpen(email, password, CActivityMain.class);
		RecyclerView drawer = main.findViewById(R.id.left_drawer);
		drawer.scrollToPosition(item.getPosition());
		// Measuring and laying out right after the scroll creates the row's view holder without
		// waiting for a layout pass.
		drawer.measure(View.MeasureSpec.makeMeasureSpec(drawer.getWidth(), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(drawer.getHeight(), View.MeasureSpec.EXACTLY));
		drawer.layout(drawer.getLeft(), drawer.getTop(), drawer.getRight(), drawer.getBottom());
		drawer.findViewHolderForAdapterPosition(item.getPosition()).itemView.performClick();
		// 350 ms lets the selection that follows the drawer closing run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(350));
		CHost.pump();
		return main;
	}

	/**
	 * Chooses an item of the activity's toolbar menu.
	 */
	protected static void menu(Activity activity, int itemId)
	{
		((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(itemId, 0);
		CHost.pump();
	}

	/**
	 * The rows of a list (laid out tall enough to hold them all), without rows being removed.
	 */
	protected static List<View> rows(RecyclerView list)
	{
		// A height of 10000 fits every row; at the real height, rows off screen would be missing.
		list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
		list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getTop() + 10000);
		List<View> rows = new ArrayList<>();
		for (int i = 0; i < list.getChildCount(); i++)
		{
			// Children with no adapter position are rows being removed, so they are left out.
			if (list.getChildAdapterPosition(list.getChildAt(i)) != RecyclerView.NO_POSITION)
			{
				rows.add(list.getChildAt(i));
			}
		}
		// The next layout pass returns the list to its real size.
		list.requestLayout();
		return rows;
	}

	/**
	 * The texts of the text view with this id in the rows that have one, top down.
	 */
	protected static List<String> texts(RecyclerView list, int textId)
	{
		List<String> texts = new ArrayList<>();
		for (View row : rows(list))
		{
			TextView text = row.findViewById(textId);
			if (text != null)
			{
				texts.add(text.getText().toString());
			}
		}
		return texts;
	}

	/**
	 * The row whose text view with this id shows the text.
	 */
	protected static View row(RecyclerView list, int textId, String text)
	{
		for (View row : rows(list))
		{
			TextView view = row.findViewById(textId);
			if (view != null && view.getText().toString().equals(text))
			{
				return row;
			}
		}
		// Fails the test when no row shows the text.
		throw new AssertionError("no row " + text);
	}

	/**
	 * Clicks the row and pumps.
	 */
	protected static void click(View view)
	{
		view.performClick();
		CHost.pump();
	}
}
