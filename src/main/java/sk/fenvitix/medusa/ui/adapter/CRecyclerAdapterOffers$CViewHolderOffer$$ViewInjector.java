/*
 * Binds the nine views of an offer summary row to the public fields of CViewHolderOffer, and
 * clears them again. These views include the points and euro price sections. inject finds each
 * view by resource id in the source and casts it to its field type. reset sets the same nine
 * fields to null.
 */
package sk.fenvitix.medusa.ui.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import sk.fenvitix.medusa.R;

public class CRecyclerAdapterOffers$CViewHolderOffer$$ViewInjector <T extends CRecyclerAdapterOffers.CViewHolderOffer> implements ButterKnife.Injector <T> {

    @Override
    public void inject ( final ButterKnife.Finder finder, final T target, Object source ) {
        // Every lookup is required, so the source layout must contain all nine ids. A missing id,
        // or a view of another type, makes injection fail with the quoted field description.
        target.mImgBtnOffer = (ImageButton) finder.castView( (View) finder.findRequiredView(source, R.id.item_offer_btn_actions, "field 'mImgBtnOffer'"), R.id.item_offer_btn_actions, "field 'mImgBtnOffer'");
        target.mTextName = (TextView) finder.castView( (View) finder.findRequiredView(source, R.id.item_offer_text_name, "field 'mTextName'"), R.id.item_offer_text_name, "field 'mTextName'");
        target.mTextDesc = (TextView) finder.castView( (View) finder.findRequiredView(source, R.id.item_offer_text_desc, "field 'mTextDesc'"), R.id.item_offer_text_desc, "field 'mTextDesc'");
        // The points and euro fields use part_ ids rather than item_offer_ ids. Any layout bound
        // by this holder, the offer-detail row included, has to contain those sections too.
        target.mLayoutPoints = (RelativeLayout) finder.castView( (View) finder.findRequiredView(source, R.id.part_points_layout, "field 'mLayoutPoints'"), R.id.part_points_layout, "field 'mLayoutPoints'");
        target.mTextPointsLabel = (TextView) finder.castView( (View) finder.findRequiredView(source, R.id.part_points_text_label, "field 'mTextPointsLabel'"), R.id.part_points_text_label, "field 'mTextPointsLabel'");
        target.mTextPointsValue = (TextView) finder.castView( (View) finder.findRequiredView(source, R.id.part_points_text_value, "field 'mTextPointsValue'"), R.id.part_points_text_value, "field 'mTextPointsValue'");
        target.mLayoutEur = (RelativeLayout) finder.castView( (View) finder.findRequiredView(source, R.id.part_eur_layout, "field 'mLayoutEur'"), R.id.part_eur_layout, "field 'mLayoutEur'");
        target.mTextEurLabel = (TextView) finder.castView( (View) finder.findRequiredView(source, R.id.part_eur_text_label, "field 'mTextEurLabel'"), R.id.part_eur_text_label, "field 'mTextEurLabel'");
        target.mTextEurValue = (TextView) finder.castView( (View) finder.findRequiredView(source, R.id.part_eur_text_value, "field 'mTextEurValue'"), R.id.part_eur_text_value, "field 'mTextEurValue'");
    }

    @Override
    public void reset ( final T target ) {
        // After reset the holder must not be bound again until inject runs, since bindData
        // dereferences these fields.
        target.mImgBtnOffer = null;
        target.mTextName = null;
        target.mTextDesc = null;
        target.mLayoutPoints = null;
        target.mTextPointsLabel = null;
        target.mTextPointsValue = null;
        target.mLayoutEur = null;
        target.mTextEurLabel = null;
        target.mTextEurValue = null;
    }
}
