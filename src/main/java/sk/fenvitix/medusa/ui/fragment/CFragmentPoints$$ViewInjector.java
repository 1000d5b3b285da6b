/*
 * Binds six views of the points layout to the public fields of a CFragmentPoints target, and
 * clears them again. inject looks up each id in the source through the finder, casts the view to
 * the field's type and stores it. The description string names the field in any error the finder
 * reports. reset nulls the same six fields, so the fragment must not use its views after reset
 * until inject runs again.
 */
package sk.fenvitix.medusa.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import sk.fenvitix.medusa.R;

public class CFragmentPoints$$ViewInjector<T extends CFragmentPoints> implements ButterKnife.Injector<T> {
    @Override
    @SuppressWarnings("unchecked")
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A required lookup fails on a missing id instead of returning null, so every field is
        // non-null once inject returns.
        view = finder.findRequiredView(source, R.id.frag_points_layout_card, "field 'mLayoutCard'");
        target.mLayoutCard = (RelativeLayout) finder.castView(view, R.id.frag_points_layout_card, "field 'mLayoutCard'");
        view = finder.findRequiredView(source, R.id.frag_points_layout_fb, "field 'mLayoutFb'");
        target.mLayoutFb = (RelativeLayout) finder.castView(view, R.id.frag_points_layout_fb, "field 'mLayoutFb'");
        view = finder.findRequiredView(source, R.id.frag_points_edit_points, "field 'mEditPoints'");
        target.mEditPoints = (EditText) finder.castView(view, R.id.frag_points_edit_points, "field 'mEditPoints'");
        view = finder.findRequiredView(source, R.id.frag_points_text_card, "field 'mTextCard'");
        target.mTextCard = (TextView) finder.castView(view, R.id.frag_points_text_card, "field 'mTextCard'");
        view = finder.findRequiredView(source, R.id.frag_points_text_desc, "field 'mTextDesc'");
        target.mTextDesc = (TextView) finder.castView(view, R.id.frag_points_text_desc, "field 'mTextDesc'");
        view = finder.findRequiredView(source, R.id.frag_points_text_fb, "field 'mTextFb'");
        target.mTextFb = (TextView) finder.castView(view, R.id.frag_points_text_fb, "field 'mTextFb'");
    }

    @Override
    public void reset(T target) {
        // Field order mirrors inject, and a view added to the binding needs a line in both
        // methods.
        target.mLayoutCard = null;
        target.mLayoutFb = null;
        target.mEditPoints = null;
        target.mTextCard = null;
        target.mTextDesc = null;
        target.mTextFb = null;
    }
}
