package sk.fenvitix.medusa.utils.glideutils;

import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;

/**
 * Image view target working with drawable resource
 */
public class CCustomDrawableImageViewTarget extends GlideDrawableImageViewTarget {

	public static final String TAG = "CCustomDrawableImageViewTarget";

	/*
	 * Parent frame layout if needed
	 */
	private FrameLayout mParentFrameLayout;

	/*
	 * Border background
	 */
	private int mBackgroundResource;

	/*
	 * Text view if needed (description under logo)
	 */
	private TextView mTextView;

	/*
	 * String prepared for text view if needed (description under logo)
	 */
	private String mText;

	/**
	 * Default constructor
	 * 
	 * @param view
	 *            imageView
	 * @param backgroundResource
	 *            resource for background
	 */
	public CCustomDrawableImageViewTarget(final ImageView view, final int backgroundResource) {
		super(view);
		mBackgroundResource = backgroundResource;
	}

	/**
	 * Set parent frame layout
	 * 
	 * @param frameLayout
	 *            parent frame layout
	 */
	public void setParentFrameLayout(FrameLayout frameLayout) {
		this.mParentFrameLayout = frameLayout;
	}

	/**
	 * Set only if needed (description under logo)
	 * 
	 * @param textView
	 *            text view
	 * @param text
	 *            text prepared to render
	 */
	public void setTextResources(TextView textView, String text) {
		mTextView = textView;
		mText = text;
	}

	@Override
	public void onLoadStarted(Drawable placeholder) {
		super.onLoadStarted(placeholder);
		// Clears the border while loading so the placeholder is not framed; the border comes back
		// only once a resource is ready.
		getView().setBackgroundResource(0);

		if (mTextView != null) {
			// Clears the description so text from an earlier load of this view is not shown next
			// to the placeholder.
			mTextView.setText("");
		}
	}

	@Override
	public void onResourceReady(final GlideDrawable resource, final GlideAnimation<? super GlideDrawable> animation) {
		super.onResourceReady(resource, animation);

		// The parent height caps both width and height, keeping the image square and inside the
		// frame; with no parent set, no cap is applied.
		if (mParentFrameLayout != null) {
			int parentHeight = mParentFrameLayout.getHeight();
			getView().setMaxWidth(parentHeight);
			getView().setMaxHeight(parentHeight);
		}
		getView().setBackgroundResource(mBackgroundResource);

		// The description is shown only when both the view and the text were set through
		// setTextResources.
		if (mTextView != null && mText != null) {
			mTextView.setText(mText);
		}
	}
}
