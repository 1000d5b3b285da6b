/*
 * Binds the message row's title, date and arrow image onto a CViewHolderMessage. inject looks up
 * and casts each required view, and reset nulls the three fields.
 */
package sk.fenvitix.medusa.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import sk.fenvitix.medusa.R;

public class CRecyclerAdapterMessages$CViewHolderMessage$$ViewInjector<T extends CRecyclerAdapterMessages.CViewHolderMessage> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // A missing id or a wrong view type makes inject fail, with the quoted field name naming
        // the field.
        target.mTextTitle = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.item_message_text_title, "field \'mTextTitle\'"), R.id.item_message_text_title, "field \'mTextTitle\'");
        target.mImgNext = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.item_message_img_next, "field \'mImgNext\'"), R.id.item_message_img_next, "field \'mImgNext\'");
        target.mTextDate = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.item_message_text_date, "field \'mTextDate\'"), R.id.item_message_text_date, "field \'mTextDate\'");
    }

    @Override
    public void reset(T target) {
        target.mTextTitle = null;
        target.mImgNext = null;
        target.mTextDate = null;
    }
}
