/*
 * Binds the three views of a voucher filter row into the holder's public fields and clears them
 * again. inject looks up each view by its resource id, fails if any is absent, and casts it to the
 * field's type; reset nulls the same three fields.
 */
package sk.fenvitix.medusa.ui.adapter.viewholder;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import sk.fenvitix.medusa.R;

public class CViewHolderVoucherFilter$$ViewInjector<T extends CViewHolderVoucherFilter> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string only appears in the error raised when the view is missing or has
        // the wrong type.
        view = finder.findRequiredView(source, R.id.item_voucher_filter_layout, "field 'mLayout'");
        target.mLayout = finder.castView(view, R.id.item_voucher_filter_layout, "field 'mLayout'");
        view = finder.findRequiredView(source, R.id.item_voucher_filter_text, "field 'mText'");
        target.mText = finder.castView(view, R.id.item_voucher_filter_text, "field 'mText'");
        view = finder.findRequiredView(source, R.id.item_voucher_filter_tabs, "field 'mTabLayout'");
        target.mTabLayout = finder.castView(view, R.id.item_voucher_filter_tabs, "field 'mTabLayout'");
    }

    @Override
    public void reset(T target) {
        target.mLayout = null;
        target.mText = null;
        target.mTabLayout = null;
    }
}
