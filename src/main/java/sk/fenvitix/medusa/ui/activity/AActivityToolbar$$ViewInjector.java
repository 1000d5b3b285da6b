/*
 * Binds the three toolbar views of an AActivityToolbar subclass to its fields and clears them
 * again on reset. AActivityDefault.onCreate calls ButterKnife.inject right after setContentView,
 * so every id below must exist in the layout returned by getLayoutResource.
 */
package sk.fenvitix.medusa.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.ButterKnife;

import sk.fenvitix.medusa.R;

public class AActivityToolbar$$ViewInjector<T extends AActivityToolbar>
    implements ButterKnife.Injector<T>
{

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source)
    {
        // findRequiredView requires the id to be present in the layout; the field-name text is
        // only used to describe the missing view in the error.
        target.mToolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source,
            R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
        target.mToolbarAnimator = (ViewAnimator) finder.castView((View) finder.findRequiredView(source,
            R.id.toolbar_view_animator, "field 'mToolbarAnimator'"), R.id.toolbar_view_animator,
            "field 'mToolbarAnimator'");
        target.mToolbarTitle = (TextView) finder.castView((View) finder.findRequiredView(source,
            R.id.toolbar_title, "field 'mToolbarTitle'"), R.id.toolbar_title, "field 'mToolbarTitle'");
    }

    @Override
    public void reset(final T target)
    {
        // Nulling the fields drops the activity's references to its views.
        target.mToolbar = null;
        target.mToolbarAnimator = null;
        target.mToolbarTitle = null;
    }
}
