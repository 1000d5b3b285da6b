/*
 * Binds the fragment's search view and list view from its inflated layout into its two fields, and
 * clears both fields again on reset.
 */
package sk.fenvitix.medusa.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;

import butterknife.ButterKnife;

import sk.fenvitix.medusa.R;

public class CFragmentVouchersFind$$ViewInjector<T extends CFragmentVouchersFind> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at runtime if the layout has no view with this id; the quoted text
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.frag_pubs_search, "field 'mSearchView'");
    target.mSearchView = finder.castView(view, R.id.frag_pubs_search, "field 'mSearchView'");
    view = finder.findRequiredView(source, R.id.frag_pubs_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.frag_pubs_list, "field 'mRecyclerView'");
  }

  /**
   * Clears both view fields so the fragment no longer points at views from a torn-down layout.
   */
  @Override public void reset(T target) {
    target.mSearchView = null;
    target.mRecyclerView = null;
  }
}
