/*
 * Binds the vouchers list field to the required view frag_vouchers_list found in the source,
 * casting it to the field's type, and reset nulls the field again.
 */
package sk.fenvitix.medusa.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import sk.fenvitix.medusa.R;

public class CFragmentVouchers$$ViewInjector<T extends CFragmentVouchers> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.frag_vouchers_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.frag_vouchers_list, "field 'mRecyclerView'");
  }

  @Override public void reset(T target) {
    target.mRecyclerView = null;
  }
}
