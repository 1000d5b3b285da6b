/*
 * Binds the event row's four child views onto a CViewHolderEvent. inject looks up each id in the
 * source, casts the view and stores it in the matching public field. reset clears those fields
 * again.
 */
package sk.fenvitix.medusa.ui.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import sk.fenvitix.medusa.R;

public class CRecyclerAdapterEvents$CViewHolderEvent$$ViewInjector<T extends CRecyclerAdapterEvents.CViewHolderEvent> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // Each view is required, so a missing id or a view of the wrong type makes inject fail.
        // The quoted field name only labels that error.
        target.mBtnBonus = (ImageButton)finder.castView((View)finder.findRequiredView(source, R.id.item_event_imgbtn, "field \'mBtnBonus\'"), R.id.item_event_imgbtn, "field \'mBtnBonus\'");
        target.mTextTitle = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.item_event_text_title, "field \'mTextTitle\'"), R.id.item_event_text_title, "field \'mTextTitle\'");
        target.mTextDateDay = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.item_event_text_date_day, "field \'mTextDateDay\'"), R.id.item_event_text_date_day, "field \'mTextDateDay\'");
        target.mTextDateMonth = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.item_event_text_date_month, "field \'mTextDateMonth\'"), R.id.item_event_text_date_month, "field \'mTextDateMonth\'");
    }

    @Override
    public void reset(T target) {
        // After reset the holder no longer refers to any row view, and the fields stay null until
        // inject runs again.
        target.mBtnBonus = null;
        target.mTextTitle = null;
        target.mTextDateDay = null;
        target.mTextDateMonth = null;
    }
}
