/*
 * Connects the header row's views to the public fields of a CViewHolderPubDetail, and later
 * releases them. The holder's constructor calls ButterKnife.inject(this, itemView), which reaches
 * inject here with that item view as source. Each lookup finds one id in the inflated layout and
 * casts the result to the field's declared type. reset clears every field that inject assigned.
 * Because the fields are assigned from outside the holder, they must stay non-private.
 */
package sk.fenvitix.medusa.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.ButterKnife;

import sk.fenvitix.medusa.R;

/**
 * T is bound to the holder type so that the target's view fields can be written to directly.
 */
public class CRecyclerAdapterOperationDetail$CViewHolderPubDetail$$ViewInjector<T extends CRecyclerAdapterOperationDetail.CViewHolderPubDetail> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails when an id is missing from the layout in source. The quoted field name
   * is the description the Finder reports in that case. The binding order follows the field order
   * and has no dependency between steps.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.frag_pubs_detail_text_name, "field 'mTextName'");
    target.mTextName = finder.castView(view, R.id.frag_pubs_detail_text_name, "field 'mTextName'");
    view = finder.findRequiredView(source, R.id.frag_pubs_detail_text_desc, "field 'mTextDesc'");
    target.mTextDesc = finder.castView(view, R.id.frag_pubs_detail_text_desc, "field 'mTextDesc'");
    view = finder.findRequiredView(source, R.id.frag_pubs_detail_text_address, "field 'mTextAdress'");
    target.mTextAdress = finder.castView(view, R.id.frag_pubs_detail_text_address, "field 'mTextAdress'");
    view = finder.findRequiredView(source, R.id.frag_pubs_detail_text_hours, "field 'mTextHours'");
    target.mTextHours = finder.castView(view, R.id.frag_pubs_detail_text_hours, "field 'mTextHours'");
    view = finder.findRequiredView(source, R.id.frag_pubs_detail_text_reservation, "field 'mTextReservation'");
    target.mTextReservation = finder.castView(view, R.id.frag_pubs_detail_text_reservation, "field 'mTextReservation'");
    view = finder.findRequiredView(source, R.id.frag_pubs_detail_layout_phone, "field 'mLayoutPhone'");
    target.mLayoutPhone = finder.castView(view, R.id.frag_pubs_detail_layout_phone, "field 'mLayoutPhone'");
    view = finder.findRequiredView(source, R.id.frag_pubs_detail_btn_phone, "field 'mBtnPhone'");
    target.mBtnPhone = finder.castView(view, R.id.frag_pubs_detail_btn_phone, "field 'mBtnPhone'");
    view = finder.findRequiredView(source, R.id.frag_pubs_detail_layout_email, "field 'mLayoutEmail'");
    target.mLayoutEmail = finder.castView(view, R.id.frag_pubs_detail_layout_email, "field 'mLayoutEmail'");
    view = finder.findRequiredView(source, R.id.frag_pubs_detail_text_email, "field 'mTextEmail'");
    target.mTextEmail = finder.castView(view, R.id.frag_pubs_detail_text_email, "field 'mTextEmail'");
    view = finder.findRequiredView(source, R.id.frag_pubs_detail_btn_email, "field 'mBtnEmail'");
    target.mBtnEmail = finder.castView(view, R.id.frag_pubs_detail_btn_email, "field 'mBtnEmail'");
    view = finder.findRequiredView(source, R.id.frag_pubs_detail_layout_web, "field 'mLayoutWeb'");
    target.mLayoutWeb = finder.castView(view, R.id.frag_pubs_detail_layout_web, "field 'mLayoutWeb'");
    view = finder.findRequiredView(source, R.id.frag_pubs_detail_text_web, "field 'mTextWeb'");
    target.mTextWeb = finder.castView(view, R.id.frag_pubs_detail_text_web, "field 'mTextWeb'");
    view = finder.findRequiredView(source, R.id.frag_pubs_detail_btn_web, "field 'mBtnWeb'");
    target.mBtnWeb = finder.castView(view, R.id.frag_pubs_detail_btn_web, "field 'mBtnWeb'");
    view = finder.findRequiredView(source, R.id.frag_pubs_detail_animator, "field 'mAnimator'");
    target.mAnimator = finder.castView(view, R.id.frag_pubs_detail_animator, "field 'mAnimator'");
    view = finder.findRequiredView(source, R.id.frag_pubs_detail_btn_image, "field 'mBtnImage'");
    target.mBtnImage = finder.castView(view, R.id.frag_pubs_detail_btn_image, "field 'mBtnImage'");
    view = finder.findRequiredView(source, R.id.frag_pubs_detail_img_icon, "field 'mImgIcon'");
    target.mImgIcon = finder.castView(view, R.id.frag_pubs_detail_img_icon, "field 'mImgIcon'");
    // mViewColorOperation is declared as a plain View, so the found view is assigned without a
    // cast.
    view = finder.findRequiredView(source, R.id.frag_pubs_detail_view_color, "field 'mViewColorOperation'");
    target.mViewColorOperation = view;
    view = finder.findRequiredView(source, R.id.frag_pubs_detail_frame_map, "field 'mFrameMap'");
    target.mFrameMap = finder.castView(view, R.id.frag_pubs_detail_frame_map, "field 'mFrameMap'");
  }

  /**
   * Nulls all eighteen view references that inject assigned, so the holder keeps no views once it
   * is unbound.
   */
  @Override public void reset(T target) {
    target.mTextName = null;
    target.mTextDesc = null;
    target.mTextAdress = null;
    target.mTextHours = null;
    target.mTextReservation = null;
    target.mLayoutPhone = null;
    target.mBtnPhone = null;
    target.mLayoutEmail = null;
    target.mTextEmail = null;
    target.mBtnEmail = null;
    target.mLayoutWeb = null;
    target.mTextWeb = null;
    target.mBtnWeb = null;
    target.mAnimator = null;
    target.mBtnImage = null;
    target.mImgIcon = null;
    target.mViewColorOperation = null;
    target.mFrameMap = null;
  }
}
