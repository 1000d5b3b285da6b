package sk.fenvitix.medusa.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v4.util.LruCache;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import sk.fenvitix.medusa.R;
import sk.fenvitix.sequoia.ui.font.CCustomTypefaceSpan;

/**
 * The type C font utils.
 */
public class CFontUtils
{
	/**  The constant TAG. */
	public static final String TAG = "CFontUtils";

	/** The cache. */
	public static LruCache<EFontType, Typeface> mFontCache = new LruCache<EFontType, Typeface>(EFontType.values().length);

	/**
	 * The enum E font type.
	 */
	public enum EFontType
	{
		/**  The Roboto regular. */
		ROBOTO_REGULAR("fonts/Roboto-Regular.ttf"),
		/**  The Roboto light. */
		ROBOTO_LIGHT("fonts/Roboto-Light.ttf"),
		/**  The Roboto condensed bold. */
		ROBOTO_CONDENSED_BOLD("fonts/RobotoCondensed-Bold.ttf"),
		/**  The Roboto condensed regular. */
		ROBOTO_CONDENSED_REGULAR("fonts/RobotoCondensed-Regular.ttf"),
		/**  The Roboto condensed light. */
		ROBOTO_CONDENSED_LIGHT("fonts/RobotoCondensed-Light.ttf"),
		/**  The Oswald regular. */
		OSWALD_REGULAR("fonts/Oswald-Regular-Q.ttf"),
		/**  The Oswald light font type. */
		OSWALD_LIGHT("fonts/Oswald-Light-Q.ttf"),
		/**  The Oswald bold font type. */
		OSWALD_BOLD("fonts/Oswald-Bold-Q.ttf");

		/**  The M font path. */
		public String mFontPath;

		/**
		 * Instantiates a new E font type.
		 *
		 * @param fontPath  the font path
		 */
		EFontType(String fontPath)
		{
			mFontPath = fontPath;
		}
	}

	/**
	 * Method is doing cache and returning Typeface with given EFontType.
	 *
	 * @param fontType the font type
	 * @param context  the context
	 * @return the typeface, or null when the font type is null
	 */
	public static Typeface getFont(EFontType fontType, Context context)
	{
		if (fontType != null)
		{
			// The check and the insert are not atomic, so concurrent callers may each load the
			// same font. The last put wins.
			Typeface font = mFontCache.get(fontType);
			if (font == null)
			{
				// Uses the application context, so the cached Typeface keeps no reference to an
				// Activity.
				font = Typeface.createFromAsset(context.getApplicationContext().getAssets(), fontType.mFontPath);
				mFontCache.put(fontType, font);
			}

			return font;
		}

		return null;
	}

	/**
	 * Override font.
	 *
	 * @param textView the text view
	 * @param fontType the font type
	 */
	public static void overrideFont(@NonNull TextView textView, @NonNull EFontType fontType)
	{
		// Errors are only logged, so callers never see an exception from this method.
		try
		{
			if (textView != null)
			{
				Context context = textView.getContext();
				// A null context skips the font change without logging anything.
				if (context != null)
				{
					Typeface typeface = CFontUtils.getFont(fontType, context);
					if (typeface != null)
					{
						overrideFont(textView, typeface);
					}
					else
					{
						Log.e(TAG, "Error typeface font is null!");
					}
				}
			}
			else
			{
				Log.e(TAG, "Error textView is null!");
			}
		}
		catch (Exception e)
		{
			Log.e(TAG, "Error in overriding font" + "\n" + e.getMessage());
		}
	}

	/**
	 * Override font.
	 *
	 * @param textView       the text view
	 * @param customTypeface the custom typeface
	 */
	public static void overrideFont(@NonNull TextView textView, @NonNull Typeface customTypeface)
	{
		try
		{
			Typeface oldTypeface = textView.getTypeface();
			// Keeps the old typeface's style, such as bold or italic, when it has one.
			// setTypeface(tf, style) may synthesize that style on the new face.
			if (oldTypeface != null)
			{
				textView.setTypeface(customTypeface, oldTypeface.getStyle());
			}
			else
			{
				textView.setTypeface(customTypeface);
			}
		}
		catch (Exception e)
		{
			Log.e(TAG, "Error in overriding font");
		}
	}

	/**
	 * Override fonts.
	 *
	 * @param v              the v
	 * @param customTypeface the custom typeface
	 */
	public static void overrideFonts(View v, Typeface customTypeface)
	{
		try
		{
			// Walks the whole view tree depth-first, so every TextView in it is restyled. Only the
			// first failure is logged, and it stops the remaining walk.
			if (v instanceof ViewGroup)
			{
				ViewGroup vg = (ViewGroup) v;

				for (int i = 0; i < vg.getChildCount(); i++)
				{
					View child = vg.getChildAt(i);
					overrideFonts(child, customTypeface);
				}
			}
			else if (v instanceof TextView)
			{
				overrideFont((TextView) v, customTypeface);
			}
		}
		catch (Exception e)
		{
			Log.e(TAG, String.valueOf(e.getMessage()), e);
		}
	}

	/**
	 * Override fonts in dialog.
	 *
	 * @param dialog         the dialog
	 * @param customTypeface the custom typeface
	 */
	public static void overrideFontsInDialog(Dialog dialog, Typeface customTypeface)
	{
		if (dialog != null)
		{
			try
			{
				// After restyling the message view, the whole dialog root is restyled as well.
				// Restyling the title below repeats the walk over the same root.
				View v = dialog.findViewById(android.R.id.message);

				if (v != null)
				{
					overrideFonts(v, customTypeface);
					View rootViewMessage = v.getRootView();
					if (v != null)
					{
						overrideFonts(rootViewMessage, customTypeface);
					}
				}

				v = dialog.findViewById(android.R.id.title);
				if (v != null)
				{
					overrideFonts(v, customTypeface);
					View rootViewTitle = v.getRootView();
					if (v != null)
					{
						overrideFonts(rootViewTitle, customTypeface);
					}
				}
			}
			catch (Exception e)
			{
				Log.e(TAG, String.valueOf(e.getMessage()), e);
			}
		}
	}

	/**
	 * Sets spannable bold regular.
	 *
	 * @param textView  the text view
	 * @param firstStr  the first str
	 * @param secondStr the second str
	 */
	public static void setSpannableBoldRegular(TextView textView, String firstStr, String secondStr)
	{
		SpannableStringBuilder str = new SpannableStringBuilder(firstStr + secondStr);
		// Both fonts are looked up through the shared cache, so repeated calls do not reload the
		// assets.
		CCustomTypefaceSpan oswaldBold = new CCustomTypefaceSpan(EFontType.OSWALD_BOLD.name(), getFont(EFontType.OSWALD_BOLD, textView.getContext()));
		CCustomTypefaceSpan oswaldLight = new CCustomTypefaceSpan(EFontType.OSWALD_LIGHT.name(), getFont(EFontType.OSWALD_LIGHT, textView.getContext()));

		// The first part is styled bold and the rest light. An empty firstStr or secondStr gives a
		// zero-length span.
		str.setSpan(oswaldBold, 0, firstStr.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		str.setSpan(oswaldLight, firstStr.length(), firstStr.length() + secondStr.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		textView.setText(str);
	}

	/**
	 * Sets spannable regular light.
	 *
	 * @param textView  the text view
	 * @param firstStr  the first str
	 * @param secondStr the second str
	 */
	public static void setSpannableRegularLight(TextView textView, String firstStr, String secondStr)
	{
		SpannableStringBuilder str = new SpannableStringBuilder(firstStr + secondStr);
		CCustomTypefaceSpan oswaldRegular = new CCustomTypefaceSpan(EFontType.OSWALD_REGULAR.name(), getFont(EFontType.OSWALD_REGULAR, textView.getContext()));
		CCustomTypefaceSpan oswaldSpan = new CCustomTypefaceSpan(EFontType.OSWALD_LIGHT.name(), getFont(EFontType.OSWALD_LIGHT, textView.getContext()));

		str.setSpan(oswaldRegular, 0, firstStr.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		str.setSpan(oswaldSpan, firstStr.length(), firstStr.length() + secondStr.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		textView.setText(str);
	}

	/**
	 * Sets spannable bold light by regex.
	 *
	 * @param textView     the text view
	 * @param textString   the text string
	 * @param matchedString the matched string
	 */
	public static void setSpannableBoldLightByRegex(TextView textView, String textString, String matchedString)
	{
		SpannableStringBuilder str = new SpannableStringBuilder(textString);

		try
		{
			int textLength = textString.length();
			int matchLength = matchedString.length();
			// The search runs on the diacritic-stripped text while the spans are applied to the
			// original text. This relies on stripping keeping character offsets unchanged.
			int startMatcherPos = CUtils.removeDiacriticsText(textString).indexOf(matchedString);
			int indexOfEnd = startMatcherPos + matchLength;

			// If nothing matches, the text is still set at the end, only without styling.
			if (startMatcherPos != -1)
			{
				CCustomTypefaceSpan oswaldBold = new CCustomTypefaceSpan(EFontType.OSWALD_BOLD.name(), getFont(EFontType.OSWALD_BOLD, textView.getContext()));
				CCustomTypefaceSpan oswaldLightStart = new CCustomTypefaceSpan(EFontType.OSWALD_LIGHT.name(), getFont(EFontType.OSWALD_LIGHT, textView.getContext()));
				CCustomTypefaceSpan oswaldLightEnd = new CCustomTypefaceSpan(EFontType.OSWALD_LIGHT.name(), getFont(EFontType.OSWALD_LIGHT, textView.getContext()));

				ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(textView.getContext().getResources().getColor(R.color.color_gray_dark));

				// The leading light span is skipped when the match starts at index 0, and the
				// trailing one is skipped when the match ends the string.
				if (startMatcherPos != 0)
				{
					str.setSpan(oswaldLightStart, 0, startMatcherPos, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
				}
				str.setSpan(oswaldBold, startMatcherPos, indexOfEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
				str.setSpan(foregroundColorSpan, startMatcherPos, indexOfEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
				if (indexOfEnd != textLength)
				{
					str.setSpan(oswaldLightEnd, indexOfEnd, textLength, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
				}
			}
		}
		catch (Exception e)
		{
			Log.e(TAG, "Exception spannable: " + e.getMessage());
		}

		textView.setText(str);
	}
}
