package sk.fenvitix.medusa.model.domain;

import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

import sk.fenvitix.medusa.R;

/**
 * The enum {@link EAccountStatusCode}.
 */
public enum EAccountStatusCode
{

    /**
     * Each level carries its label, header image and dialog text; only GOLD uses a separate dialog
     * string.
     */
    BASIC(R.string.account_status_code_basic, R.drawable.header2, R.string.fragment_card_dialog_status), SILVER(R.string.account_status_code_silver, R.drawable.header3, R.string.fragment_card_dialog_status), GOLD(R.string.account_status_code_gold, R.drawable.header4, R.string.fragment_card_dialog_status_gold);

    @StringRes
    private final int mResString;
    @DrawableRes
    private final int mResIcon;
    @StringRes
    private final int mResStringDialog;

    /**
     * Instantiates a new account status code.
     *
     * @param mResString       the m res string
     * @param mResIcon         the m res icon
     * @param mResStringDialog the m res string dialog
     */
    EAccountStatusCode(@StringRes int mResString, @DrawableRes int mResIcon, @StringRes int mResStringDialog)
    {
        this.mResString = mResString;
        this.mResIcon = mResIcon;
        this.mResStringDialog = mResStringDialog;
    }

    /**
     * Parses the.
     *
     * @param text the text
     * @return the account status code
     */
    public static EAccountStatusCode parse(String text)
    {
        // Needs the exact constant name; any other text, including a different case, throws
        // IllegalArgumentException, and null throws NullPointerException.
        return EAccountStatusCode.valueOf(text);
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
     * Gets the res icon.
     *
     * @return the res icon
     */
    public int getResIcon()
    {
        return mResIcon;
    }

    /**
     * Gets the res string dialog.
     *
     * @return the res string dialog
     */
    public int getResStringDialog()
    {
        return mResStringDialog;
    }
}
