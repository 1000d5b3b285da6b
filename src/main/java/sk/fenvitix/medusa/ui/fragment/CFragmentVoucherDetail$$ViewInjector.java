/*
 * Binds the voucher detail fragment's recycler field to the required view
 * frag_voucher_detail_recycler found in the source, and reset nulls the field again so the
 * fragment stops holding that view.
 */
package sk.fenvitix.medusa.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import sk.fenvitix.medusa.R;

public class CFragmentVoucherDetail$$ViewInjector<T extends CFragmentVoucherDetail> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.frag_voucher_detail_recycler, "field 'mRecycler'");
    target.mRecycler = finder.castView(view, R.id.frag_voucher_detail_recycler, "field 'mRecycler'");
  }

  @Override public void reset(T target) {
    target.mRecycler = null;
  }
}
