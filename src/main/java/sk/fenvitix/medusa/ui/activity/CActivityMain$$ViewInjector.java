/*
 * Binds three views from the activity's layout into CActivityMain's drawer fields after the parent
 * class has bound its own; reset clears the same three fields so the activity stops holding these
 * views.
 */
package sk.fenvitix.medusa.ui.activity;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import sk.fenvitix.medusa.R;

public class CActivityMain$$ViewInjector<T extends CActivityMain>
  extends AActivityToolbar$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binds first, so the parent's fields are set before these three.
    super.inject(finder, target, source);

    View view;
    // ButterKnife's findRequiredView fails, naming the quoted field, if the id is absent; castView
    // then checks the type.
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'mDrawerLayout'");
    view = finder.castView(view, R.id.drawer_layout, "field 'mDrawerLayout'");
    target.mDrawerLayout = (DrawerLayout) view;
    view = finder.findRequiredView(source, R.id.left_drawer_scrimInsetsFrameLayout, "field 'mDrawerLeftLayout'");
    view = finder.castView(view, R.id.left_drawer_scrimInsetsFrameLayout, "field 'mDrawerLeftLayout'");
    target.mDrawerLeftLayout = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.left_drawer, "field 'mDrawerLeftList'");
    view = finder.castView(view, R.id.left_drawer, "field 'mDrawerLeftList'");
    target.mDrawerLeftList = (RecyclerView) view;
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.mDrawerLayout = null;
    target.mDrawerLeftLayout = null;
    target.mDrawerLeftList = null;
  }
}
