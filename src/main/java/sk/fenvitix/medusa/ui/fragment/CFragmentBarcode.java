/*
 * Shows a barcode value as a bitmap in a single image view. newInstance stores the value in the
 * argument bundle, and onActivityCreated reads it back. Unless the value is empty,
 * onActivityCreated schedules loadImage on the view so that the view's width and height set the
 * bitmap size. loadImage runs the value through Glide with barcode-specific loader and decoder
 * classes.
 */
package sk.fenvitix.medusa.ui.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapEncoder;
import com.bumptech.glide.load.resource.bitmap.StreamBitmapDecoder;
import com.bumptech.glide.load.resource.file.FileToStreamDecoder;

import sk.fenvitix.medusa.R;
import sk.fenvitix.medusa.ui.activity.AActivityDefault;
import sk.fenvitix.medusa.utils.glideutils.barcode.CBarcodeIdentifier;
import sk.fenvitix.medusa.utils.glideutils.barcode.CBarcodeModelLoader;
import sk.fenvitix.medusa.utils.glideutils.barcode.CBarcodeResourceDecoder;

public class CFragmentBarcode extends AFragmentDefault{

    @InjectView(R.id.frag_barcode_image)
    ImageView mImgBarcode;

    /**
     * Barcode value from the arguments; it stays null when the fragment has no argument bundle.
     */
    private String mBarcode;

    /**
     * creates new fragment barcode
     * @param barcode barcode image value
     * @return new created fragment
     */
    public static CFragmentBarcode newInstance(String barcode)
    {
        Bundle arguments = new Bundle();
        // This key must match the one read back in onActivityCreated.
        arguments.putString("sk.fenvitix.medusa.KEY_ARGUMENT_BARCODE", barcode);

        CFragmentBarcode fragmentBarcode = new CFragmentBarcode();
        fragmentBarcode.setArguments(arguments);

        return fragmentBarcode;
    }

    @Override
    protected void injectComponent(AActivityDefault activity)
    {
    }

    @Override
    protected void clearInjectedComponent()
    {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments();
        if(args!=null){
            mBarcode = args.getString("sk.fenvitix.medusa.KEY_ARGUMENT_BARCODE","");
        }
        // An empty value, which is also the default when the key is absent, leaves the image view
        // unloaded.
        if("".equals(mBarcode)){
            return;
        }

        // Deferring the load through the view's message queue reads its width and height on a
        // later pass rather than inside this callback, where they may still be zero.
        mImgBarcode.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadImage(mImgBarcode.getWidth(),mImgBarcode.getHeight());
            }
        },1);



    }

    @Override
    public void onPause() {
        mImgBarcode.removeCallbacks(null);
        super.onPause();
    }

    private void loadImage(int width, int height)
    {
        // The custom model loader and decoder turn the CBarcodeIdentifier into a Bitmap.
        // FileToStreamDecoder and BitmapEncoder read and write that bitmap in Glide's disk cache.
        // override requests exactly the view's measured size.
        Glide.with(this)
                .using(new CBarcodeModelLoader(true, true), Bitmap.class)
                .load(new CBarcodeIdentifier(mBarcode))
                .as(Bitmap.class)
                .decoder( new CBarcodeResourceDecoder( getContext() ) )
                .cacheDecoder( new FileToStreamDecoder<Bitmap>( new StreamBitmapDecoder( getContext( ) ) ) )
                .encoder(new BitmapEncoder())
                .override(width,height)
                .into(mImgBarcode);
    }

    @Override
    protected int getLayoutResource()
    {
        return R.layout.fragment_barcode;
    }
}
