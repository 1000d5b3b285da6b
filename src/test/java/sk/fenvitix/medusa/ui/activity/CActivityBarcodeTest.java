/*
 * Opens the card section from the drawer, waits for the card's barcode image, taps it, and checks
 * that the full-screen barcode screen draws an EAN-13 code that a ZXing reader decodes to the
 * expected digits. The full-screen image is drawn turned across the screen, so the test rotates
 * the bitmap back before scanning it.
 */
package sk.fenvitix.medusa.ui.activity;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.oned.EAN13Reader;

import java.time.Duration;

import org.junit.Test;

import sk.fenvitix.medusa.AAppTest;
import sk.fenvitix.medusa.R;
import sk.fenvitix.medusa.ui.customview.ENavItem;
import stubs.host.CHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CActivityBarcodeTest extends AAppTest
{
	@Test
	public void cardBarcodeOpensFullScreen() throws Exception
	{
		CActivityMain main = loginAndOpen("jan@example.com", "secret1", CActivityMain.class);
		((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START);
		CHost.pump();
		((RecyclerView) main.findViewById(R.id.left_drawer)).findViewHolderForAdapterPosition(ENavItem.MY_CARD.getPosition()).itemView.performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		CHost.pump();
		ImageView cardBarcode = main.findViewById(R.id.frag_card_img_barcode);
		// pumpUntil reports whether the condition became true, here once the barcode image has
		// been loaded into the view.
		assertTrue(CHost.pumpUntil(() -> cardBarcode.getDrawable() != null));
		cardBarcode.performClick();

		CActivityBarcode barcode = open(main, CActivityBarcode.class);
		ImageView image = barcode.findViewById(R.id.frag_barcode_image);
		// Each round advances the looper 100 ms so that delayed drawing work posted by the barcode
		// screen can run between pumps.
		assertTrue(CHost.pumpUntil(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			return image.getDrawable() != null;
		}));
		// the full-screen barcode is drawn across the screen: turned back, a scanner reads it
		Bitmap drawn = ((BitmapDrawable) image.getDrawable()).getBitmap();
		Matrix turn = new Matrix();
		// A -90 degree rotation turns the drawn bitmap back a quarter turn so the bars stand
		// vertical, as the row-scanning one-dimensional reader needs.
		turn.preRotate(-90);
		Bitmap bitmap = Bitmap.createBitmap(drawn, 0, 0, drawn.getWidth(), drawn.getHeight(), turn, false);
		// getPixels fills ARGB ints row by row with a stride equal to the width, the layout
		// RGBLuminanceSource expects.
		int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
		bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
		// decode throws if no EAN-13 code is found, which is why the test method declares
		// Exception.
		assertEquals("8581000001010", new EAN13Reader().decode(new BinaryBitmap(new HybridBinarizer(
				new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText());
	}
}
