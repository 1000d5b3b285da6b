/*
 * Binds the RecyclerView with id frag_events_list into a CFragmentEvents target, and reset clears
 * the reference again.
 */
package sk.fenvitix.medusa.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import sk.fenvitix.medusa.R;

public class CFragmentEvents$$ViewInjector<T extends sk.fenvitix.medusa.ui.fragment.CFragmentEvents> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws, naming the field, if the layout lacks this id, so the field is
    // never left silently null.
    target.mRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.frag_events_list, "field 'mRecyclerView'"), R.id.frag_events_list, "field 'mRecyclerView'");
  }

  @Override public void reset(T target) {
    target.mRecyclerView = null;
  }
}
