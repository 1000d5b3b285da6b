package sk.fenvitix.medusa.utils.glideutils;

import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;

/**
 * Image view target working with drawable resource 
 *
 */
public class CCustomDrawableImageViewTargetVertical extends GlideDrawableImageViewTarget {

	public static final String TAG = "CCustomDrawableImageViewTargetVertical";
	
	/*
	 * Parent frame layout if needed
	 */
	private FrameLayout mParentFrameLayout;
	
	/*
	 * Border background
	 */
	private int mBackgroundResource;
	
	/**
	 * Default constructor
	 * @param view imageView
	 * @param backgroundResource resource for background
	 */
	public CCustomDrawableImageViewTargetVertical(final ImageView view, final int backgroundResource) {
		super(view);
		mBackgroundResource = backgroundResource;
	}
	
	/**
	 * Set parent frame layout
	 * @param frameLayout parent frame layout
	 */
	public void setParentFrameLayout(FrameLayout frameLayout) {
		this.mParentFrameLayout = frameLayout;
	}
	
	@Override
	public void onLoadStarted(Drawable placeholder) {
		super.onLoadStarted(placeholder);
		// Clears the border while loading; it is restored in onResourceReady.
		getView().setBackgroundResource(0);
	}
	
	@Override
	public void onResourceReady(final GlideDrawable resource, final GlideAnimation<? super GlideDrawable> animation) {
		super.onResourceReady(resource, animation);
				
		if(mParentFrameLayout != null) {
			// Unlike the horizontal target, the parent width caps both sides, so the image stays
			// square within the frame's width.
			int parentWidth = mParentFrameLayout.getWidth();
			getView().setMaxHeight(parentWidth);
			getView().setMaxWidth(parentWidth);
		}
		getView().setBackgroundResource(mBackgroundResource);
	}
	
	
}
