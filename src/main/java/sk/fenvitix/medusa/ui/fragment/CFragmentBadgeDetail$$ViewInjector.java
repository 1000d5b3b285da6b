/*
 * Binds CFragmentBadgeDetail's five view fields to views looked up by ID in the given source, and
 * nulls them again on reset. ButterKnife.inject and ButterKnife.reset in AFragmentDefault invoke
 * these two methods during view creation and destruction.
 */
package sk.fenvitix.medusa.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import sk.fenvitix.medusa.R;

public class CFragmentBadgeDetail$$ViewInjector<T extends sk.fenvitix.medusa.ui.fragment.CFragmentBadgeDetail> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the layout lacks the ID;
    // mLayoutBadge keeps the plain View type, while the other four fields are cast to TextView.
    view = finder.findRequiredView(source, R.id.frag_badge_detail_layout, "field 'mLayoutBadge'");
    target.mLayoutBadge = view;
    view = finder.findRequiredView(source, R.id.item_badge_text, "field 'mTextViewBadgeName'");
    target.mTextViewBadgeName = finder.castView(view, R.id.item_badge_text, "field 'mTextViewBadgeName'");
    view = finder.findRequiredView(source, R.id.frag_badge_detail_text_achieved, "field 'mTextAchieved'");
    target.mTextAchieved = finder.castView(view, R.id.frag_badge_detail_text_achieved, "field 'mTextAchieved'");
    view = finder.findRequiredView(source, R.id.frag_badge_detail_text_desc, "field 'mTextDesc'");
    target.mTextDesc = finder.castView(view, R.id.frag_badge_detail_text_desc, "field 'mTextDesc'");
    view = finder.findRequiredView(source, R.id.frag_badge_detail_text_title, "field 'mTextTitle'");
    target.mTextTitle = finder.castView(view, R.id.frag_badge_detail_text_title, "field 'mTextTitle'");
  }

  /**
   * Clears all five fields, so after onDestroyView the fragment no longer references the old
   * views.
   */
  @Override public void reset(T target) {
    target.mLayoutBadge = null;
    target.mTextViewBadgeName = null;
    target.mTextAchieved = null;
    target.mTextDesc = null;
    target.mTextTitle = null;
  }
}
