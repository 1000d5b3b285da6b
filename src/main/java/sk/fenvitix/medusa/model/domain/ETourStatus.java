package sk.fenvitix.medusa.model.domain;

import android.support.annotation.StringRes;

import sk.fenvitix.medusa.R;

/**
 * Enum for tour de medusa list status.
 */
public enum ETourStatus
{

    AVAILABLE(R.string.tour_de_medusa_available), JOINED(R.string.tour_de_medusa_joined);

    int mResString;

    ETourStatus(@StringRes int mResString)
    {
        this.mResString = mResString;
    }

    /**
     * Parses the.
     *
     * @param text the text
     * @return the tour status
     */
    public static ETourStatus parse(String text)
    {
        // Exact constant name required; other text throws IllegalArgumentException, null throws
        // NullPointerException.
        return ETourStatus.valueOf(text);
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


}
