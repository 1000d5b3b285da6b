package sk.fenvitix.sequoia.ui.font;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

/**
 * TypefaceSpan drawing with a given Typeface (for example one loaded from assets) instead of a
 * system font family.
 */
public class CCustomTypefaceSpan extends TypefaceSpan
{
	private final Typeface mTypeface;

	/**
	 * @param family name of the font family (kept by TypefaceSpan)
	 * @param tf typeface to draw with
	 */
	public CCustomTypefaceSpan(String family, Typeface tf)
	{
		super(family);
		mTypeface = tf;
	}

	@Override
	public void updateDrawState(TextPaint ds)
	{
		// Drawing and measuring apply the same typeface, so measured widths match the drawn text.
		applyCustomTypeFace(ds, mTypeface);
	}

	@Override
	public void updateMeasureState(TextPaint paint)
	{
		applyCustomTypeFace(paint, mTypeface);
	}

	/**
	 * Keeps the bold / italic style of the text the typeface does not have by itself.
	 */
	private static void applyCustomTypeFace(Paint paint, Typeface tf)
	{
		// Without a typeface the text keeps the paint's own.
		if (tf == null)
		{
			return;
		}

		Typeface old = paint.getTypeface();
		int oldStyle = old == null ? Typeface.NORMAL : old.getStyle();
		// These are the styles the text asks for that tf lacks. Old BOLD_ITALIC (3) with a BOLD tf
		// (1) gives 2, so only italic is simulated.
		int fake = oldStyle & ~tf.getStyle();

		if ((fake & Typeface.BOLD) != 0)
		{
			paint.setFakeBoldText(true);
		}
		if ((fake & Typeface.ITALIC) != 0)
		{
			// A negative skew slants the glyphs to the right, imitating italic.
			paint.setTextSkewX(-0.25f);
		}

		paint.setTypeface(tf);
	}
}
