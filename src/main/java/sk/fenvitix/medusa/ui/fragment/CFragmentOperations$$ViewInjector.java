/*
 * Binds the search view and list of a CFragmentOperations to views found by resource id in the
 * given source, and reset sets both fields back to null; inject needs the layout to be inflated
 * already.
 */
package sk.fenvitix.medusa.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;

import butterknife.ButterKnife;

import sk.fenvitix.medusa.R;

public class CFragmentOperations$$ViewInjector<T extends sk.fenvitix.medusa.ui.fragment.CFragmentOperations> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, quoting the field description, when the id is not found, so a layout
    // missing either id cannot be bound.
    view = finder.findRequiredView(source, R.id.frag_pubs_search, "field 'mSearchView'");
    target.mSearchView = (SearchView) finder.castView(view, R.id.frag_pubs_search, "field 'mSearchView'");
    view = finder.findRequiredView(source, R.id.frag_pubs_list, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.frag_pubs_list, "field 'mRecyclerView'");
  }

  @Override public void reset(T target) {
    target.mSearchView = null;
    target.mRecyclerView = null;
  }
}
