package sk.fenvitix.medusa.utils;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.oned.EAN13Reader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import sk.fenvitix.medusa.utils.glideutils.barcode.CBarcodeIdentifier;
import sk.fenvitix.medusa.utils.glideutils.barcode.CBarcodeModelLoader;

import static org.junit.Assert.assertEquals;

/**
 * The card screens draw the card number as an EAN-13 barcode that a scanner reads back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CBarcodeTest
{
	@Test
	public void cardBarcodeScansBackToTheCardNumber() throws Exception
	{
		for (boolean fullscreen : new boolean[] { false, true })
		{
			Bitmap bitmap = new CBarcodeModelLoader(fullscreen, true)
					.getResourceFetcher(new CBarcodeIdentifier("8581000001010"), 600, 800)
					.loadData(Priority.NORMAL);
			if (fullscreen)
			{
				android.graphics.Matrix matrix = new android.graphics.Matrix();
				matrix.preRotate(-90);
				bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
			}
			int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
			bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
			BinaryBitmap scanned = new BinaryBitmap(new HybridBinarizer(
					new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)));
			assertEquals("8581000001010", new EAN13Reader().decode(scanned).getText());
		}
	}
}
