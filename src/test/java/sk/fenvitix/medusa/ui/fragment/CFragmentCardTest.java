/*
 * Drives the card screen end to end under Robolectric. Each test logs in through the shared base
 * class, opens the card entry from the navigation drawer and reads the rendered views from the
 * window's decor view. The first test also opens both info dialogs and decodes the generated
 * barcode image. It then edits the server's copy of the account through reflection and triggers a
 * pull-to-refresh, checking that the new values reach the screen. The helpers pump the host and
 * advance the main looper after each action, so every assertion runs after the work that action
 * posted.
 */
package sk.fenvitix.medusa.ui.fragment;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.oned.EAN13Reader;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import sk.fenvitix.medusa.AAppTest;
import sk.fenvitix.medusa.R;
import sk.fenvitix.medusa.ui.activity.CActivityMain;
import sk.fenvitix.medusa.ui.customview.ENavItem;
import stubs.host.CHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CFragmentCardTest extends AAppTest
{
	@Test
	public void myCardShowsAccountDialogsAndBarcodeAndRefreshes() throws Exception
	{
		// Login and the main activity come first, because the drawer helper needs the activity's
		// drawer and its list to exist.
		CActivityMain main = loginAndOpen("jan@example.com", "secret1", CActivityMain.class);
		openDrawerItem(main, ENavItem.MY_CARD);
		View screen = main.getWindow().getDecorView();
		assertEquals("Ing. Jan Novak", text(screen, R.id.frag_card_text_name));
		assertEquals("Dunajska 5", text(screen, R.id.frag_card_text_address));
		assertEquals("1250", text(screen, R.id.part_points_text_value));
		assertEquals("Silver", text(screen, R.id.frag_card_text_card_type));
		assertEquals("Valid until 6/30/27", text(screen, R.id.frag_card_text_valid));
		assertEquals("1750 €", text(screen, R.id.frag_card_text_money));
		// The rating bar shows hearts out of a maximum of ten, with three filled for this account.
		RatingBar hearts = screen.findViewById(R.id.frag_card_rating_heart);
		assertEquals(10, hearts.getMax());
		assertEquals(3, hearts.getProgress());

		// Each status row opens a dialog. dialogText reads the dialog and closes it again, so the
		// next click starts with no dialog open.
		screen.findViewById(R.id.frag_card_layout_status).performClick();
		CHost.pump();
		assertEquals("Collect points to reach a higher card status and enjoy more benefits.", dialogText());
		screen.findViewById(R.id.frag_card_layout_presto_status).performClick();
		CHost.pump();
		assertEquals("Presto status gives you extra benefits in every pub of the network.", dialogText());

		ImageView barcode = screen.findViewById(R.id.frag_card_img_barcode);
		// The barcode bitmap is set some time after the screen shows, so the test polls until the
		// image view has a drawable before decoding it.
		assertTrue(CHost.pumpUntil(() -> barcode.getDrawable() != null));
		assertEquals("8581000001010", scan(barcode));

		// the server's data change; the user pulls the card down to refresh it
		Object user = mServer.getUser("jan@example.com");
		set(user, "mPoints", 1400L);
		((ObjectNode) get(user, user.getClass(), "mPersonalData")).put("name", "Janko");
		set(user, "mCard", "8581000001041");
		SwipeRefreshLayout swipe = screen.findViewById(R.id.frag_card_swiperefresh);
		// The drag moves the finger from y = 10 to y = 600, far enough for the layout to enter its
		// refreshing state.
		pull(swipe);
		assertTrue(swipe.isRefreshing());
		// the layout reports the pull when its spinner has moved into place
		((SwipeRefreshLayout.OnRefreshListener) get(swipe, SwipeRefreshLayout.class, "mListener")).onRefresh();
		CHost.pump();
		// The name field is rebuilt from the edited personal data and keeps the title prefix it
		// had before the refresh.
		assertEquals("Ing. Janko Novak", text(screen, R.id.frag_card_text_name));
		assertEquals("1400", text(screen, R.id.part_points_text_value));
		// The new barcode arrives later than the text fields. Each poll advances the main looper
		// by 100 ms and decodes again, and the poll passes once the image holds the new code.
		assertTrue(CHost.pumpUntil(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			return "8581000001041".equals(scan(barcode));
		}));
		// A further 1.5 s of looper time lets the refresh finish, after which the spinner must be
		// off.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		assertFalse(swipe.isRefreshing());
	}

	@Test
	public void goldStatusDialogTellsTheHighestStatus()
	{
		// A second account whose card type is Gold. Its status dialog uses a different text from
		// the Silver one.
		CActivityMain main = loginAndOpen("firma@example.com", "secret3", CActivityMain.class);
		openDrawerItem(main, ENavItem.MY_CARD);
		View screen = main.getWindow().getDecorView();
		assertEquals("Gold", text(screen, R.id.frag_card_text_card_type));
		screen.findViewById(R.id.frag_card_layout_status).performClick();
		CHost.pump();
		assertEquals("You have reached the highest card status. Enjoy all the benefits!", dialogText());
	}

	/**
	 * Text of the dialog on top, which a tap on it closes.
	 */
	private static String dialogText()
	{
		// Robolectric keeps the most recently created dialog, so this reads whichever dialog the
		// last click opened.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// The dialog's layout is taken as one view group under the content frame, with the message
		// text as its first child. A different layout would make these casts fail.
		ViewGroup content = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
		String text = ((TextView) content.getChildAt(0)).getText().toString();
		// Clicking the content closes the dialog, and the next assertion checks that it did.
		content.performClick();
		assertFalse(dialog.isShowing());
		return text;
	}

	/**
	 * Simulates a downward swipe that starts 10 pixels from the top, at the view's horizontal
	 * centre.
	 */
	private static void pull(View view)
	{
		long time = SystemClock.uptimeMillis();
		float x = view.getWidth() / 2f;
		view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, 10, 0));
		// Sends thirty MOVE events at y = 20, 40, up to 600. Each event is stamped y milliseconds
		// after the DOWN, so the finger moves one pixel per millisecond.
		for (int y = 20; y <= 600; y += 20)
		{
			view.dispatchTouchEvent(MotionEvent.obtain(time, time + y, MotionEvent.ACTION_MOVE, x, y, 0));
		}
		// The UP comes at 700 ms and ends the gesture at the last position, y = 600.
		view.dispatchTouchEvent(MotionEvent.obtain(time, time + 700, MotionEvent.ACTION_UP, x, 600, 0));
	}

	/**
	 * Returns the EAN-13 text of the image, or null when the drawable is not a bitmap or no
	 * barcode can be read. Because of the null, it can be called repeatedly inside a polling loop.
	 */
	private static String scan(ImageView image)
	{
		if (!(image.getDrawable() instanceof BitmapDrawable))
		{
			return null;
		}
		Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
		int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
		// Copies the bitmap's ARGB pixels row by row, with a stride equal to the width, into the
		// buffer that ZXing's luminance source reads.
		bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
		try
		{
			return new EAN13Reader().decode(new BinaryBitmap(new HybridBinarizer(
					new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
		}
		catch (Exception e)
		{
			// Any decode failure, such as ZXing finding no barcode, counts as nothing read yet.
			return null;
		}
	}

	/**
	 * Opens the left drawer, taps the row at the item's adapter position and waits for the screen
	 * that row opens.
	 */
	private static void openDrawerItem(CActivityMain main, ENavItem item)
	{
		((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START);
		// Pumping after opening lets the drawer's list lay out. findViewHolderForAdapterPosition
		// returns null for a row that is not bound, and the click would then throw.
		CHost.pump();
		RecyclerView drawer = main.findViewById(R.id.left_drawer);
		drawer.findViewHolderForAdapterPosition(item.getPosition()).itemView.performClick();
		// Advances the main looper 400 ms so that work the click posts with a delay runs before
		// the final pump.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		CHost.pump();
	}

	/**
	 * Reads a private field declared on the given class. This lets a caller reach a field declared
	 * on a superclass of the target's runtime class.
	 */
	private static Object get(Object target, Class<?> clazz, String name) throws Exception
	{
		Field field = clazz.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(target);
	}

	/**
	 * Writes a private field looked up on the target's runtime class only. A field inherited from
	 * a superclass is not found, and getDeclaredField throws NoSuchFieldException.
	 */
	private static void set(Object target, String name, Object value) throws Exception
	{
		Field field = target.getClass().getDeclaredField(name);
		field.setAccessible(true);
		field.set(target, value);
	}
}
