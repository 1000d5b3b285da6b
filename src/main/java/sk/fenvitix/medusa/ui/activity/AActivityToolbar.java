/*
 * Gives activities a Toolbar installed as the support action bar, whose title is shown in a custom
 * TextView inside a ViewAnimator instead of the built-in action-bar title. onCreate lets
 * AActivityDefault set the layout and bind the views first, then installs the toolbar and hides
 * the default title, and setTitle writes to the custom TextView. The toolbar also carries a fixed
 * transition name, so it can be shared as an element between activities that postpone their enter
 * transition.
 */
package sk.fenvitix.medusa.ui.activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.InjectView;

import sk.fenvitix.medusa.R;
import sk.fenvitix.medusa.utils.CFontUtils;

public abstract class AActivityToolbar extends AActivityDefault
{
    public final static String TAG = "AActivityToolbar";

    /**
     * AActivityDefault.makeSceneTransitionAnimation pairs the caller's toolbar with this name, and
     * setupViewsPostponedEnterTransition gives the entered activity's toolbar the same name, so
     * both sides must use this constant.
     */
    public final static String TOOLBAR_TRANSITION_NAME = "toolbar:transition:name";

    /**
     * VIEW_LOGO and VIEW_TITLE are child indices for mToolbarAnimator.setDisplayedChild and must
     * match the order of the animator's children in the layout.
     */
    protected static final int VIEW_LOGO = 0;

    protected static final int VIEW_TITLE = 1;

    @InjectView(R.id.toolbar)
    protected Toolbar mToolbar;
    @InjectView(R.id.toolbar_view_animator)
    protected ViewAnimator mToolbarAnimator;
    @InjectView(R.id.toolbar_title)
    protected TextView mToolbarTitle;

    protected CharSequence mTitle;

    /*
     * Methods
     */

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The base onCreate sets the content view and injects the views, so mToolbar and
        // mToolbarTitle can only be used after this call.
        super.onCreate(savedInstanceState);

        setupToolBar();
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null)
        {
            // The action bar's own title is emptied and hidden so that only mToolbarTitle shows
            // text.
            supportActionBar.setTitle("");
            supportActionBar.setDisplayShowTitleEnabled(false);
        }
        
        CFontUtils.overrideFont(mToolbarTitle, CFontUtils.EFontType.OSWALD_REGULAR);
    }

    /*
     * Setup toolbar
     */

    @SuppressLint("NewApi")
    private void setupToolBar()
    {
        setSupportActionBar(mToolbar);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            // raise the toolbar above the content
            mToolbar.setZ(16);
        }
    }

    @SuppressLint("NewApi")
    @Override
    protected void setupViewsPostponedEnterTransition()
    {
        // AActivityDefault.onCreate calls this after view injection but before setupToolBar, so
        // mToolbar is already bound here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && getPostponedEnterTransition())
        {
            // postponed transitions
            ViewCompat.setTransitionName(mToolbar, TOOLBAR_TRANSITION_NAME);
        }
    }

    /*
     * Setters
     */

    @Override
    public void setTitle(CharSequence title)
    {
        // Activity.setTitle(int) resolves the string and reaches this override, so both forms end
        // up in mToolbarTitle.
        mTitle = title;

        mToolbarTitle.setText(mTitle);
    }

    /**
     * setup back button in action bar
     */
    public void setupBackButton()
    {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
        {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDefaultDisplayHomeAsUpEnabled(true);
        }
    }

    /*
     * Getters
     */

    public Toolbar getToolbar()
    {
        return mToolbar;
    }

}
