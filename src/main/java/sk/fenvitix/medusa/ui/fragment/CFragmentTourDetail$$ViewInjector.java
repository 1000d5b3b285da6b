/*
 * Binds the single RecyclerView of the tour-detail layout to the target's mRecycler through the
 * ButterKnife finder, and reset clears that field again.
 */
package sk.fenvitix.medusa.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import sk.fenvitix.medusa.R;

public class CFragmentTourDetail$$ViewInjector<T extends CFragmentTourDetail> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.frag_tour_detail_recycler, "field 'mRecycler'");
    target.mRecycler = (RecyclerView) finder.castView(view, R.id.frag_tour_detail_recycler, "field 'mRecycler'");
  }

  @Override public void reset(T target) {
    target.mRecycler = null;
  }
}
