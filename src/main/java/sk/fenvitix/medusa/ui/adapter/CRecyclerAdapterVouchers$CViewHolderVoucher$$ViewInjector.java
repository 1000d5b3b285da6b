/*
 * Binds the ten views of a voucher list row to the public fields of a CViewHolderVoucher, and
 * clears them again. inject looks up each view by its resource id under the given source and casts
 * it to the field's type. reset sets the same fields back to null, so a holder should not be used
 * after reset until inject runs again.
 */
package sk.fenvitix.medusa.ui.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import sk.fenvitix.medusa.R;

public class CRecyclerAdapterVouchers$CViewHolderVoucher$$ViewInjector<T extends CRecyclerAdapterVouchers.CViewHolderVoucher> implements butterknife.ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails with an error that carries the quoted field description when the
        // id is absent, rather than leaving the field null, so every id below must exist in the
        // inflated row.
        view = finder.findRequiredView(source, R.id.item_voucher_button_bonuses, "field 'mBtnBonus'");
        target.mBtnBonus = finder.castView(view, R.id.item_voucher_button_bonuses, "field 'mBtnBonus'");
        view = finder.findRequiredView(source, R.id.item_voucher_text_name, "field 'mTextName'");
        target.mTextName = finder.castView(view, R.id.item_voucher_text_name, "field 'mTextName'");
        view = finder.findRequiredView(source, R.id.item_voucher_text_desc, "field 'mTextDesc'");
        target.mTextDesc = finder.castView(view, R.id.item_voucher_text_desc, "field 'mTextDesc'");
        // The pub count and the points and EUR blocks use part_ ids, so the row layout must
        // contain views with these ids alongside the item_voucher ones.
        view = finder.findRequiredView(source, R.id.part_bubble_text, "field 'mTextPubs'");
        target.mTextPubs = finder.castView(view, R.id.part_bubble_text, "field 'mTextPubs'");
        view = finder.findRequiredView(source, R.id.part_points_layout, "field 'mLayoutPoints'");
        target.mLayoutPoints = finder.castView(view, R.id.part_points_layout, "field 'mLayoutPoints'");
        view = finder.findRequiredView(source, R.id.part_points_text_label, "field 'mTextPointsLabel'");
        target.mTextPointsLabel = finder.castView(view, R.id.part_points_text_label, "field 'mTextPointsLabel'");
        view = finder.findRequiredView(source, R.id.part_points_text_value, "field 'mTextPointsValue'");
        target.mTextPointsValue = finder.castView(view, R.id.part_points_text_value, "field 'mTextPointsValue'");
        view = finder.findRequiredView(source, R.id.part_eur_layout, "field 'mLayoutEur'");
        target.mLayoutEur = finder.castView(view, R.id.part_eur_layout, "field 'mLayoutEur'");
        view = finder.findRequiredView(source, R.id.part_eur_text_label, "field 'mTextEurLabel'");
        target.mTextEurLabel = finder.castView(view, R.id.part_eur_text_label, "field 'mTextEurLabel'");
        view = finder.findRequiredView(source, R.id.part_eur_text_value, "field 'mTextEurValue'");
        target.mTextEurValue = finder.castView(view, R.id.part_eur_text_value, "field 'mTextEurValue'");
    }

    @Override
    public void reset(T target) {
        // Nulls every field that inject filled, so the holder keeps no view references afterward.
        target.mBtnBonus = null;
        target.mTextName = null;
        target.mTextDesc = null;
        target.mTextPubs = null;
        target.mLayoutPoints = null;
        target.mTextPointsLabel = null;
        target.mTextPointsValue = null;
        target.mLayoutEur = null;
        target.mTextEurLabel = null;
        target.mTextEurValue = null;
    }
}
