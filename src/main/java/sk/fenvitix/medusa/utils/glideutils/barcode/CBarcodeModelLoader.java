/*
 * Gives Glide one CBarcodeDataFetcher per request, with the fullscreen and number flags fixed for
 * every barcode this loader serves.
 */
package sk.fenvitix.medusa.utils.glideutils.barcode;

import android.graphics.Bitmap;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;

/**
 * Model loader for Glide library
 */
public class CBarcodeModelLoader implements ModelLoader<CBarcodeIdentifier, Bitmap> {

    private final boolean mFullscreen;
    private final boolean mIsWithNumber;

    public CBarcodeModelLoader(final boolean fullscreen, final boolean isWithNumber) {
        this.mFullscreen = fullscreen;
        this.mIsWithNumber = isWithNumber;
    }

    @Override
    public DataFetcher<Bitmap> getResourceFetcher(final CBarcodeIdentifier model, final int width, final int height) {
        // A new fetcher is built per call because its bitmap size comes from this request's width
        // and height.
        return new CBarcodeDataFetcher(model, width, height, mFullscreen, mIsWithNumber);
    }
}
