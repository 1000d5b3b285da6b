/*
 * Fills the view fields of a tour list row holder. inject looks up each required view by its
 * resource id inside source through the ButterKnife Finder, casts it to the field's declared type
 * and assigns it to the target. The quoted field names label each lookup in the Finder's error
 * reporting. reset sets the same nine fields back to null, which releases the holder's references
 * to the row views.
 */
package sk.fenvitix.medusa.ui.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import sk.fenvitix.medusa.R;

/**
 * T is bounded by CViewHolderTour, so every assignment below writes that holder's public view
 * fields directly.
 */
public class CRecyclerAdapterTours$CViewHolderTour$$ViewInjector<T extends CRecyclerAdapterTours.CViewHolderTour> implements ButterKnife.Injector<T> {
  /**
   * Each view is a required lookup, so the row layout must contain all nine ids; the same local
   * variable is reused for every lookup before each cast.
   */
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_tour_layout, "field 'mLayout'");
    target.mLayout = finder.castView(view, R.id.item_tour_layout, "field 'mLayout'");
    view = finder.findRequiredView(source, R.id.item_tour_layout_point, "field 'mLayoutPoints'");
    target.mLayoutPoints = finder.castView(view, R.id.item_tour_layout_point, "field 'mLayoutPoints'");
    view = finder.findRequiredView(source, R.id.item_tour_button_bonuses, "field 'mBtnBonus'");
    target.mBtnBonus = finder.castView(view, R.id.item_tour_button_bonuses, "field 'mBtnBonus'");
    view = finder.findRequiredView(source, R.id.item_tour_text_title, "field 'mTextTitle'");
    target.mTextTitle = finder.castView(view, R.id.item_tour_text_title, "field 'mTextTitle'");
    view = finder.findRequiredView(source, R.id.item_tour_text_desc, "field 'mTextDesc'");
    target.mTextDesc = finder.castView(view, R.id.item_tour_text_desc, "field 'mTextDesc'");
    view = finder.findRequiredView(source, R.id.item_tour_text_pubs, "field 'mTextPubs'");
    target.mTextPubs = finder.castView(view, R.id.item_tour_text_pubs, "field 'mTextPubs'");
    // The reward and points ids use a part_ prefix rather than item_tour_, yet they are still
    // looked up under the same row source as the other views.
    view = finder.findRequiredView(source, R.id.part_bubble_text, "field 'mTextReward'");
    target.mTextReward = finder.castView(view, R.id.part_bubble_text, "field 'mTextReward'");
    view = finder.findRequiredView(source, R.id.part_points_text_label, "field 'mTextPointsLabel'");
    target.mTextPointsLabel = finder.castView(view, R.id.part_points_text_label, "field 'mTextPointsLabel'");
    view = finder.findRequiredView(source, R.id.part_points_text_value, "field 'mTextPointsValue'");
    target.mTextPointsValue = finder.castView(view, R.id.part_points_text_value, "field 'mTextPointsValue'");
  }

  /**
   * This clears exactly the fields that inject assigned, one for one.
   */
  public void reset(T target) {
    target.mLayout = null;
    target.mLayoutPoints = null;
    target.mBtnBonus = null;
    target.mTextTitle = null;
    target.mTextDesc = null;
    target.mTextPubs = null;
    target.mTextReward = null;
    target.mTextPointsLabel = null;
    target.mTextPointsValue = null;
  }
}
