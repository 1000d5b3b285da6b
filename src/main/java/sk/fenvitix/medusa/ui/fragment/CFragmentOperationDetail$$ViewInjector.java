/*
 * Binds the views of CFragmentOperationDetail. inject finds the recycler
 * (R.id.frag_pubs_detail_recycler) and the filter layout (R.id.item_voucher_filter_layout) in the
 * source, which fails if either view is missing, and casts each into its field. reset sets both
 * fields back to null, so the fragment keeps no views from a discarded layout.
 */
package sk.fenvitix.medusa.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import sk.fenvitix.medusa.R;

public class CFragmentOperationDetail$$ViewInjector<T extends sk.fenvitix.medusa.ui.fragment.CFragmentOperationDetail> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.frag_pubs_detail_recycler, "field 'mRecycler'");
    target.mRecycler = finder.castView(view, R.id.frag_pubs_detail_recycler, "field 'mRecycler'");
    view = finder.findRequiredView(source, R.id.item_voucher_filter_layout, "field 'mLayoutFilter'");
    target.mLayoutFilter = finder.castView(view, R.id.item_voucher_filter_layout, "field 'mLayoutFilter'");
  }

  @Override public void reset(T target) {
    target.mRecycler = null;
    target.mLayoutFilter = null;
  }
}
