/*
 * Passes a Bitmap that a fetcher has already rendered straight through as Glide's decoded
 * resource, wrapped in a BitmapResource tied to the shared bitmap pool so Glide can recycle it
 * when released. getId gives Glide a fixed key for this decoder.
 */
package sk.fenvitix.medusa.utils.glideutils.barcode;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.io.IOException;

/**
 * Resource decoder for barcode bitmaps
 */
public class CBarcodeResourceDecoder implements ResourceDecoder<Bitmap, Bitmap> {

    private static final String TAG = CBarcodeResourceDecoder.class.getSimpleName();

    private static final String ID = "CBarcodeResourceDecoder.sk.qbsw.medusa.utils.glideutils.barcode";

    private final BitmapPool mBitmapPool;

    private String id;

    public CBarcodeResourceDecoder(final Context context) {
        // Glide.get returns the singleton, building it first if needed, so creating this decoder
        // can start Glide.
        mBitmapPool = Glide.get(context).getBitmapPool();
    }

    @Override
    public Resource<Bitmap> decode(Bitmap source, int width, int height) throws IOException {

        Log.d(TAG, "decode bitmap " + source + " for mWidthBitmap: " + width + " height: " + height);

        // Width and height are only logged; the bitmap is not scaled here.
        return BitmapResource.obtain(source, mBitmapPool);
    }

    @Override
    public String getId() {
        // Filled lazily, but the result is always the ID constant.
        if (id == null) {
            id = ID;
        }
        return id;
    }
}
