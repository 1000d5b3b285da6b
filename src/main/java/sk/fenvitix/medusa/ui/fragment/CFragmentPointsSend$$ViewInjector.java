/*
 * Binds the six views of the points-send layout onto the public widget fields of a
 * CFragmentPointsSend target, and clears them again. inject looks each id up in the source through
 * the ButterKnife finder and casts the result to that field's widget type; reset nulls exactly the
 * same fields.
 */
package sk.fenvitix.medusa.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import sk.fenvitix.medusa.R;

public class CFragmentPointsSend$$ViewInjector<T extends CFragmentPointsSend> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair looks up a required view, then casts it; the quoted field name is only used in the
    // finder's error message when the id is missing or the cast fails.
    view = finder.findRequiredView(source, R.id.frag_points_send_btn_no, "field 'mBtnNo'");
    target.mBtnNo = (Button) finder.castView(view, R.id.frag_points_send_btn_no, "field 'mBtnNo'");
    view = finder.findRequiredView(source, R.id.frag_points_send_btn_yes, "field 'mBtnYes'");
    target.mBtnYes = (Button) finder.castView(view, R.id.frag_points_send_btn_yes, "field 'mBtnYes'");
    view = finder.findRequiredView(source, R.id.frag_points_send_text_barcode, "field 'mTextBarcode'");
    target.mTextBarcode = (TextView) finder.castView(view, R.id.frag_points_send_text_barcode, "field 'mTextBarcode'");
    view = finder.findRequiredView(source, R.id.frag_points_send_text_card, "field 'mTextCard'");
    target.mTextCard = (TextView) finder.castView(view, R.id.frag_points_send_text_card, "field 'mTextCard'");
    view = finder.findRequiredView(source, R.id.frag_points_send_text_desc, "field 'mTextDesc'");
    target.mTextDesc = (TextView) finder.castView(view, R.id.frag_points_send_text_desc, "field 'mTextDesc'");
    view = finder.findRequiredView(source, R.id.frag_points_send_text_points, "field 'mTextPoints'");
    target.mTextPoints = (TextView) finder.castView(view, R.id.frag_points_send_text_points, "field 'mTextPoints'");
  }

  /**
   * Must null the same set of fields that inject fills, so adding a view to one method means
   * adding it to the other.
   */
  @Override public void reset(T target) {
    target.mBtnNo = null;
    target.mBtnYes = null;
    target.mTextBarcode = null;
    target.mTextCard = null;
    target.mTextDesc = null;
    target.mTextPoints = null;
  }
}
