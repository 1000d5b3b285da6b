package sk.fenvitix.medusa.model.domain;

import android.support.annotation.StringRes;

import sk.fenvitix.medusa.R;

/**
 * The enum {@link EDays}.
 */
public enum EDays
{
    MON(R.string.day_monday), TUE(R.string.day_tuesday), WED(R.string.day_wednesday), THU(R.string.day_thursday), FRI(R.string.day_friday), SAT(R.string.day_saturday), SUN(R.string.day_sunday);

    int mResString;

    EDays(@StringRes int mResString)
    {
        this.mResString = mResString;
    }

    /**
     * Gets the res string.
     *
     * @return the res string
     */
    public int getResString()
    {
        return mResString;
    }

    /**
     * Parses the.
     *
     * @param text the text
     * @return the e days
     */
    public static EDays parse(String text)
    {
        // Null maps to null rather than failing, unlike the other parse methods here.
        if (text == null)
        {
            return null;
        }
        // Non-null text must be an exact name such as "MON", otherwise IllegalArgumentException is
        // thrown.
        return EDays.valueOf(text);
    }
}
