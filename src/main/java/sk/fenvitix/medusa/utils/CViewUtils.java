package sk.fenvitix.medusa.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import sk.fenvitix.medusa.R;

/**
 * Static view helpers: activity transitions, drawables, the soft keyboard and touches on the
 * compound drawables of an edit text.
 */
public class CViewUtils
{
	/**
	 * Callback for a touch on one compound drawable of an edit text.
	 */
	public interface IOnTouchDrawable
	{
		/**
		 * Called when the touch ends inside the drawable.
		 */
		void onTouch();

		/**
		 * @return which compound drawable is watched
		 */
		EDrawablePos getDrawablePos();

		/**
		 * Position of the compound drawable; the order is that of
		 * {@link android.widget.TextView#getCompoundDrawables()}.
		 */
		enum EDrawablePos
		{
			DRAWABLE_LEFT,
			DRAWABLE_TOP,
			DRAWABLE_RIGHT,
			DRAWABLE_BOTTOM
		}
	}

	/**
	 * No instances; every member is static.
	 */
	private CViewUtils()
	{
	}

	/**
	 * Applies the transition of a started activity; call right after startActivity.
	 *
	 * @param activity the starting activity
	 */
	public static void setStartActivityAnimation(Activity activity)
	{
		activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}

	/**
	 * Applies the transition of a finished activity; call right after finish.
	 *
	 * @param activity the finishing activity
	 */
	public static void setFinishActivityAnimation(Activity activity)
	{
		activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}

	/**
	 * Returns the drawable for the resource on every API level.
	 *
	 * @param context the context
	 * @param resId   the drawable resource
	 * @return the drawable
	 */
	public static Drawable getDrawable(Context context, @DrawableRes int resId)
	{
		return ContextCompat.getDrawable(context, resId);
	}

	/**
	 * Hides the soft keyboard shown for the view's window.
	 *
	 * @param context the context, may be null
	 * @param view    a view of the window with the keyboard, may be null
	 */
	public static void hideKeyboard(Context context, View view)
	{
		if (context == null)
		{
			return;
		}

		final InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm == null)
		{
			return;
		}

		View target = view;
		// A null view falls back to the current focus only for an activity; otherwise nothing is
		// hidden.
		if (target == null && context instanceof Activity)
		{
			target = ((Activity) context).getCurrentFocus();
		}
		if (target != null)
		{
			imm.hideSoftInputFromWindow(target.getWindowToken(), 0);
		}
	}

	/**
	 * Shows the soft keyboard for the focused view of the activity; with no focused view it is
	 * forced open.
	 *
	 * @param context the activity, may be null
	 */
	public static void showKeyboard(Context context)
	{
		if (context == null)
		{
			return;
		}

		final InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm == null)
		{
			return;
		}

		final View focus = context instanceof Activity ? ((Activity) context).getCurrentFocus() : null;
		if (focus != null)
		{
			imm.showSoftInput(focus, InputMethodManager.SHOW_IMPLICIT);
		}
		else
		{
			// SHOW_FORCED keeps the keyboard up until it is hidden explicitly, unlike
			// SHOW_IMPLICIT above.
			imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
		}
	}

	/**
	 * Watches touches on one compound drawable of the edit text: a touch that ends inside the
	 * drawable focuses the edit text and calls {@link IOnTouchDrawable#onTouch()}; that touch is
	 * consumed. Other touches reach the edit text as usual.
	 *
	 * @param editText the edit text
	 * @param listener the callback, also naming the watched drawable
	 */
	public static void setOnEditTouchDrawable(final EditText editText, final IOnTouchDrawable listener)
	{
		editText.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				// Only the final ACTION_UP is checked, so the touch counts where it ends and DOWN
				// and MOVE events always reach the edit text.
				if (listener == null || event.getAction() != MotionEvent.ACTION_UP)
				{
					return false;
				}

				final IOnTouchDrawable.EDrawablePos pos = listener.getDrawablePos();
				if (pos == null)
				{
					return false;
				}

				// The ordinal indexes getCompoundDrawables(), so EDrawablePos must keep the order
				// left, top, right, bottom; reordering the constants would watch the wrong side.
				final Drawable drawable = editText.getCompoundDrawables()[pos.ordinal()];
				// With no drawable on that side, the touch goes to the edit text unchanged.
				if (drawable == null)
				{
					return false;
				}

				// Rect.contains excludes the right and bottom edges, so a touch exactly on them
				// misses.
				if (getDrawableArea(editText, drawable, pos).contains((int) event.getX(), (int) event.getY()))
				{
					// Focus is requested before the callback so the callback already sees the edit
					// text focused.
					editText.requestFocus();
					listener.onTouch();
					// Consuming the touch keeps the edit text from acting on a touch that hit the
					// drawable.
					return true;
				}
				return false;
			}
		});
	}

	/**
	 * The area of the compound drawable in the view's coordinates (those of the touch event). The
	 * drawable fills its side, within the padding, along the whole length of the side.
	 */
	private static Rect getDrawableArea(EditText editText, Drawable drawable, IOnTouchDrawable.EDrawablePos pos)
	{
		final Rect bounds = drawable.getBounds();
		final int width = editText.getWidth();
		final int height = editText.getHeight();

		switch (pos)
		{
			case DRAWABLE_LEFT:
				// With paddingLeft 16 and a drawable 24 wide, x from 0 up to 40 hits over the full
				// height.
				return new Rect(0, 0, editText.getPaddingLeft() + bounds.width(), height);
			case DRAWABLE_TOP:
				return new Rect(0, 0, width, editText.getPaddingTop() + bounds.height());
			case DRAWABLE_RIGHT:
				// With width 300, paddingRight 16 and a drawable 24 wide, x from 260 up to 300
				// hits.
				return new Rect(width - editText.getPaddingRight() - bounds.width(), 0, width, height);
			case DRAWABLE_BOTTOM:
			// Default only catches DRAWABLE_BOTTOM, because pos is checked non-null before this is
			// called.
			default:
				return new Rect(0, height - editText.getPaddingBottom() - bounds.height(), width, height);
		}
	}
}
