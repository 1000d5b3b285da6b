/*
 * Binds the description TextView and the join Button of a tour detail row to
 * CViewHolderTourDetail, casting each to its declared type. A missing view is reported with the
 * quoted field name. reset clears both fields to null.
 */
package sk.fenvitix.medusa.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import sk.fenvitix.medusa.R;

/**
 * Injector for binding {@link sk.fenvitix.medusa.ui.adapter.CRecyclerAdapterTourDetail.CViewHolderTourDetail} fields in project
 */
public class CRecyclerAdapterTourDetail$CViewHolderTourDetail$$ViewInjector<T extends CRecyclerAdapterTourDetail.CViewHolderTourDetail> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Both fields go through castView because they are declared as typed widgets, not plain
        // View.
        view = finder.findRequiredView(source, R.id.item_tour_detail_text_desc, "field 'mTextDesc'");
        target.mTextDesc = finder.castView(view, R.id.item_tour_detail_text_desc, "field 'mTextDesc'");
        view = finder.findRequiredView(source, R.id.item_tour_detail_btn_join, "field 'mBtnJoin'");
        target.mBtnJoin = finder.castView(view, R.id.item_tour_detail_btn_join, "field 'mBtnJoin'");
    }

    @Override
    public void reset(T target) {
        target.mTextDesc = null;
        target.mBtnJoin = null;
    }
}
