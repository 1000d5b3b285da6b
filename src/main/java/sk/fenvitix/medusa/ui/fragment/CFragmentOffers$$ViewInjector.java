/*
 * Binds the offers list for CFragmentOffers. inject finds R.id.frag_offers_list in the source,
 * which fails if the layout lacks that view, and casts it into mRecyclerView; reset sets the field
 * back to null.
 */
package sk.fenvitix.medusa.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import sk.fenvitix.medusa.R;

public class CFragmentOffers$$ViewInjector<T extends sk.fenvitix.medusa.ui.fragment.CFragmentOffers> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.frag_offers_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.frag_offers_list, "field 'mRecyclerView'");
  }

  @Override public void reset(T target) {
    target.mRecyclerView = null;
  }
}
