/*
 * Binds the five views of an offer-detail row to the matching public fields of its view holder,
 * and clears them again. inject looks each view up by resource id in the source and casts it to
 * the field's type. reset nulls the same five fields so the holder drops its view references.
 */
package sk.fenvitix.medusa.ui.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import sk.fenvitix.medusa.R;

public class CRecyclerAdapterOfferDetail$CViewHolderOfferDetail$$ViewInjector<T extends CRecyclerAdapterOfferDetail.CViewHolderOfferDetail> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, final Object source) {
        // Each lookup is required. findRequiredView fails with the quoted field description when
        // the id is absent from the source, and castView fails if the view is not of the declared
        // type, so a layout lacking any of these ids cannot be bound.
        target.mBtnDate = (ImageButton) finder.castView((View) finder.findRequiredView(source, R.id.item_offer_detail_btn_date, "field \'mBtnDate\'"), R.id.item_offer_detail_btn_date, "field \'mBtnDate\'");
        target.mBtnInfo = (ImageButton) finder.castView((View) finder.findRequiredView(source, R.id.item_offer_detail_btn_info, "field \'mBtnInfo\'"), R.id.item_offer_detail_btn_info, "field \'mBtnInfo\'");
        target.mTextDuration = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.item_offer_detail_text_duration, "field \'mTextDuration\'"), R.id.item_offer_detail_text_duration, "field \'mTextDuration\'");
        target.mTextDesc = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.item_offer_detail_text_desc, "field \'mTextDesc\'"), R.id.item_offer_detail_text_desc, "field \'mTextDesc\'");
        target.mTextPubsAccept = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.item_offer_detail_text_pubs_accept, "field \'mTextPubsAccept\'"), R.id.item_offer_detail_text_pubs_accept, "field \'mTextPubsAccept\'");
    }

    @Override
    public void reset(final T target) {
        target.mBtnDate = null;
        target.mBtnInfo = null;
        target.mTextDuration = null;
        target.mTextDesc = null;
        target.mTextPubsAccept = null;
    }
}
