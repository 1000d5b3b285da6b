/*
 * Renders an EAN-13 barcode into a Bitmap for Glide from the digits in a CBarcodeIdentifier. The
 * constructor turns Glide's target size into a bitmap size that depends on the fullscreen flag.
 * loadData then draws bars alone through ZXing's EAN13Writer, or bars plus digit groups through
 * CCustomEAN13Writer, and in fullscreen mode turns the result a quarter turn. getId joins the
 * barcode, both flags and the target size so Glide caches each variant apart.
 */
package sk.fenvitix.medusa.utils.glideutils.barcode;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.Log;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.EAN13Writer;

import sk.fenvitix.medusa.utils.CCustomEAN13Writer;

public class CBarcodeDataFetcher implements DataFetcher<Bitmap> {

    private static final String TAG = CBarcodeDataFetcher.class.getSimpleName();

    private final CBarcodeIdentifier mBarcodeIdentifier;

    private final int mWidth;
    private final int mHeight;
    private final boolean mFullscreen;
    private final boolean mIsWithNumber;

    int mWidthBitmap;
    int mHeightBitmap;

    public CBarcodeDataFetcher(final CBarcodeIdentifier barcodeIdentifier, final int width, final int height,
                               final boolean fullscreen, final boolean isWithNumber) {
        this.mBarcodeIdentifier = barcodeIdentifier;
        this.mWidth = width;
        this.mHeight = height;
        this.mFullscreen = fullscreen;
        this.mIsWithNumber = isWithNumber;

        // Fullscreen bitmaps are drawn sideways and rotated later, so the long side follows the
        // target height: a 1080x1920 target gives 1920x540, which ends up 540x1920. Otherwise the
        // width is kept and the height is a quarter of it, so 1080 gives 1080x270.
        if (mFullscreen) {
            mWidthBitmap = mHeight;
            mHeightBitmap = mWidth / 2;
        } else {
            mWidthBitmap = this.mWidth;
            mHeightBitmap = this.mWidth / 4;
        }

        Log.d(TAG, "Create barcode fullscreen: " + fullscreen + " mWidthBitmap " + mWidthBitmap + " mHeightBitmap " + mHeightBitmap);
    }

    @Override
    public Bitmap loadData(Priority priority) throws Exception {

        Bitmap bitmapBarcode;

        final String barcode = mBarcodeIdentifier.mBarcode;
        if (mIsWithNumber) {
            //with numbers
            bitmapBarcode = generateBitmapEAN13WithNumber(barcode);
        } else {
            //Wide screen
            bitmapBarcode = generateBitmapEAN13(barcode);
        }

        if (mFullscreen) {

            final Matrix matrix = new Matrix();
            matrix.preRotate(90);

            // Crops the rendered barcode to mWidthBitmap by mHeightBitmap from its top-left corner
            // and rotates it 90 degrees clockwise, which swaps the two dimensions.
            final Bitmap rotatedBitmap = Bitmap.createBitmap(bitmapBarcode, 0, 0, mWidthBitmap, mHeightBitmap, matrix, false);

            Log.d(TAG, "Create fullscreen barcode");
            return rotatedBitmap;
        } else {
            Log.d(TAG, "Create wide-screen barcode");
            return bitmapBarcode;
        }
    }

    @Nullable
    private Bitmap generateBitmapEAN13(final String barcode) {
        final EAN13Writer writer = new EAN13Writer();

        /*
        * Encode & render EAN13
        */
        BitMatrix bitMatrix;
        try {
            // ZXing rejects content that is not a valid EAN-13 digit string with
            // IllegalArgumentException; both exceptions are logged and the method returns null
            // instead of throwing.
            bitMatrix = writer.encode(barcode, BarcodeFormat.EAN_13, mWidthBitmap, mHeightBitmap);
        } catch (IllegalArgumentException ex) {
            Log.e(TAG, "Invalid Barcode: " + barcode + " " + ex.getMessage());
            return null;
        } catch (WriterException ex) {
            Log.e(TAG, "Invalid Barcode: " + barcode + " " + ex.getMessage());
            return null;
        }

        return toBitmap(bitMatrix);
    }

    @Nullable
    private Bitmap generateBitmapEAN13WithNumber(final String barcode) {
        final CCustomEAN13Writer writer = new CCustomEAN13Writer();

        /*
        * Encode & render EAN13
        */
        CCustomEAN13Writer.CBitMatrixWrapper bitMatrix;
        try {
            bitMatrix = writer.encodeAndRender(barcode, mWidthBitmap, mHeightBitmap);
        } catch (IllegalArgumentException ex) {
            Log.e(TAG, "Invalid Barcode: " + barcode + " " + ex.getMessage());
            return null;
        }

        // Starting text size is a quarter of the bitmap height, e.g. 67 for a 270 pixel tall
        // bitmap, before it is shrunk to fit.
        final int textScaling = (int) (mHeightBitmap * 0.25f);
        // Width given to each six-digit group: matrix width minus both paddings and three
        // getRowSize widths, halved. With width 1080, leftPadding 90 and getRowSize 34 this is
        // (1080 - 180 - 102) / 2 = 399.
        final int labelWidth = (bitMatrix.matrix.getWidth() - bitMatrix.leftPadding * 2 - bitMatrix.matrix.getRowSize() * 3) / 2;

        final Bitmap rawBitmap = toBitmap(bitMatrix.matrix);

        /*
        * Write text
        */
        final Canvas canvas = new Canvas(rawBitmap);
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(textScaling);
        // Sizing is measured once against the left six digits, and the same paint draws all three
        // groups, so they share one text size.
        setupTextSizeForWidth(labelWidth, paint, barcode.substring(1, 7));
        final int textBottomMarginFromBarcodeLine = 0;

        /*
        * Write first number
        */
        final String firstNumber = barcode.substring(0, 1);
        final Rect digit1Rect = new Rect();
        paint.getTextBounds(barcode, 0, 1, digit1Rect);
        // The lone first digit is right-aligned just left of where the left padding ends, leaving
        // a gap of half getRowSize.
        int xPosition = bitMatrix.leftPadding - digit1Rect.width() - bitMatrix.matrix.getRowSize() / 2;
        canvas.drawText(firstNumber, xPosition, rawBitmap.getHeight() - textBottomMarginFromBarcodeLine, paint);

        /*
         * Write second number
         */
        final String secondNumber = barcode.substring(1, 7);
        final Rect digit2Rect = new Rect();
        paint.getTextBounds(barcode, 1, 7, digit2Rect);
        // Start of the first digit group, right after the left guard bars
        final int labelStart = bitMatrix.leftPadding + bitMatrix.matrix.getRowSize();
        // Centres the left group in its slot, e.g. 360 pixels of text in a 399 pixel slot start 19
        // pixels in.
        xPosition = labelStart + (labelWidth - digit2Rect.width()) / 2;
        canvas.drawText(secondNumber, xPosition, rawBitmap.getHeight() - textBottomMarginFromBarcodeLine, paint);

        /*
         * Write third number
         */
        final String thirdNumber = barcode.substring(7, 13);
        final Rect digit3Rect = new Rect();
        paint.getTextBounds(barcode, 7, 13, digit3Rect);
        // The right group's slot begins one getRowSize past the end of the left slot and is
        // centred the same way.
        xPosition = labelStart + labelWidth + bitMatrix.matrix.getRowSize();
        xPosition += (labelWidth - digit3Rect.width()) / 2;
        canvas.drawText(thirdNumber, xPosition, rawBitmap.getHeight() - textBottomMarginFromBarcodeLine, paint);

        return rawBitmap;
    }

    /**
     * Each set module becomes a black pixel and each clear one white, with one setPixel call per
     * pixel; RGB_565 has no alpha channel, so the bitmap is opaque.
     */
    public static Bitmap toBitmap(final BitMatrix matrix) {
        final int height = matrix.getHeight();
        final int width = matrix.getWidth();

        final Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                bmp.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return bmp;
    }

    private static void setupTextSizeForWidth(final float desiredWidth, final Paint paint, final String text) {

        final Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);

        // Example: a desired width of 399 against a measured 450 gives 0.887, rounded to 0.9, so
        // size 67 becomes 60.3. A ratio of 1 or more leaves the size alone, and rounding to the
        // nearest tenth can put the factor slightly above the ratio.
        float ratio = desiredWidth / bounds.width();

        Log.d(TAG, "Desired ratio text size: " + ratio);

        // Only shrink the text, rounded to one decimal place
        if (ratio < 1) {

            final float desiredTextSizeRounded = Math.round(ratio * 10) / 10f;

            // Set the paint for that size.
            paint.setTextSize(desiredTextSizeRounded * paint.getTextSize());
        }
    }

    @Override
    public void cleanup() {
        // Nothing to cleanup here
    }

    @Override
    public String getId() {
        // Becomes part of Glide's cache key, e.g. 5901234123457:1:0:1080x1920, so other sizes or
        // flags get separate entries.
        return mBarcodeIdentifier.mBarcode + ":" + (mFullscreen ? "1" : "0") + ":" + (mIsWithNumber ? "1" : "0") + ":" + mWidth + "x" + mHeight;
    }

    @Override
    public void cancel() {
        // Nothing to cancel here
    }

}
