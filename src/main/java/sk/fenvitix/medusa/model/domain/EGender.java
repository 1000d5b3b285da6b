package sk.fenvitix.medusa.model.domain;

import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

import sk.fenvitix.medusa.R;

/**
 * The enum {@link EGender}.
 */
public enum EGender
{
    /**
     * Each gender pairs a label string with an icon drawable.
     */
    MALE(R.string.gender_male,R.drawable.he), FEMALE(R.string.gender_female,R.drawable.she);

    int mResString;
    int mResIcon;

    /**
     * Unlike the other enums here, EGender has no parse method, so text values go through valueOf
     * directly.
     */
    EGender(@StringRes int mResString, @DrawableRes int mResIcon)
    {
        this.mResString = mResString;
        this.mResIcon = mResIcon;
    }

    /**
     * Gets the res icon.
     *
     * @return the res icon
     */
    public int getResIcon()
    {
        return mResIcon;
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
