/*
 * Fills the three view fields of a voucher detail row holder: inject finds each required view by
 * id in source, casts it and assigns it to the target, and reset sets all three back to null.
 */
package sk.fenvitix.medusa.ui.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import sk.fenvitix.medusa.R;

public class CRecyclerAdapterVoucherDetail$CViewHolderVoucherDetail$$ViewInjector<T extends CRecyclerAdapterVoucherDetail.CViewHolderVoucherDetail> implements ButterKnife.Injector<T> {
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_voucher_detail_btn_info, "field 'mBtnInfo'");
    target.mBtnInfo = finder.castView(view, R.id.item_voucher_detail_btn_info, "field 'mBtnInfo'");
    view = finder.findRequiredView(source, R.id.item_voucher_detail_text_desc, "field 'mTextDesc'");
    target.mTextDesc = finder.castView(view, R.id.item_voucher_detail_text_desc, "field 'mTextDesc'");
    view = finder.findRequiredView(source, R.id.item_voucher_detail_text_pubs_accept, "field 'mTextPubsAccept'");
    target.mTextPubsAccept = finder.castView(view, R.id.item_voucher_detail_text_pubs_accept, "field 'mTextPubsAccept'");
  }

  public void reset(T target) {
    target.mBtnInfo = null;
    target.mTextDesc = null;
    target.mTextPubsAccept = null;
  }
}
