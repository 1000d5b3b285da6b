/*
 * Shows a list of offers read from a cursor, with an empty-state message when there are none, and
 * opens an offer's detail screen on tap. The constructor stores the URI path, creates the cursor
 * adapter, then injects the REST adapter. newInstanceCursorAdapter picks a row-holder type by that
 * path, and both variants share one layout and one binding routine in CCursorAdapterOffers.
 * Binding fills the CViewHolderOffer held in the row view's tag and gives it the activity and
 * offer server id, which its click listener later passes to the detail activity.
 */
package sk.fenvitix.medusa.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;

import java.util.Locale;

import javax.inject.Inject;

import sk.fenvitix.medusa.R;
import sk.fenvitix.medusa.application.CApplication;
import sk.fenvitix.medusa.model.domain.COffer;
import sk.fenvitix.medusa.service.integration.CRestAdapterMc;
import sk.fenvitix.medusa.ui.activity.CActivityOfferDetail;
import sk.fenvitix.medusa.ui.adapter.model.CRowHolderOffer;
import sk.fenvitix.medusa.ui.adapter.model.CRowHolderOfferForOperation;
import sk.fenvitix.medusa.utils.CConstant;
import sk.fenvitix.medusa.utils.CFontUtils;
import sk.fenvitix.medusa.utils.CTextUtils;
import sk.fenvitix.sequoia.ui.adapter.CAdapterCursorEmptyRecycler;
import sk.fenvitix.sequoia.ui.adapter.CCursorAdapter;
import sk.fenvitix.sequoia.ui.adapter.model.CRowHolderBase;

/**
 * Adapter for offers list
 */
public class CRecyclerAdapterOffers extends CAdapterCursorEmptyRecyclerFullMedusaLocation {

    /**
     * Read by the row binders each time a row is bound, to resolve offer pictures.
     */
    @Inject
    CRestAdapterMc mRestAdapter;

    /**
     * Path that selects which cursor adapter variant newInstanceCursorAdapter builds.
     */
    private String mUriPath;

    public CRecyclerAdapterOffers(final Activity activity, String uriPath, final CLocationGuard.IListenerLoader callback) {
        super(activity, null, callback);
        this.mUriPath = uriPath;

        initCursorAdapter();

        ( ( CApplication ) activity.getApplicationContext() ).getComponent ( )
                                                             .inject ( this );
    }

    @Override
    public CCursorAdapter <? extends CRowHolderBase> newInstanceCursorAdapter(final Context context, final Cursor cursor, final int flags, final DataSetObserver observer) {

        // The path chooses only the row holder used to read the cursor; layout and binding are the
        // same for both. Switching on a String calls hashCode, so mUriPath must not be null here.
        switch (mUriPath) {
            // The all-offers path and any unrecognised path share this branch, so a path such as
            // "offers" also reads rows with CRowHolderOffer.
            case "offer_with_all":
            default:
                return new CCursorAdapterOffers <CRowHolderOffer> (context, cursor, flags, observer) {

                    @Override
                    protected CRowHolderOffer newRowHolder() {
                        return new CRowHolderOffer();
                    }

                    @Override
                    protected void bindDataToView(final View view) {
                        // The context given to newInstanceCursorAdapter must be an Activity, or
                        // this cast fails; the click handler needs it to start the detail screen.
                        bindaData(mRowHolder.mOffer, mRestAdapter, ( Activity ) context, ( CViewHolderOffer ) view.getTag());
                    }

                };

            // Offers tied to an operation are read through CRowHolderOfferForOperation, which
            // exposes its offer as mOffer just like CRowHolderOffer.
            case "offers_for_operation_with_all":
                return new CCursorAdapterOffers <CRowHolderOfferForOperation> (context, cursor, flags, observer) {

                    @Override
                    protected CRowHolderOfferForOperation newRowHolder() {
                        return new CRowHolderOfferForOperation();
                    }

                    @Override
                    protected void bindDataToView(final View view) {
                        bindaData(mRowHolder.mOffer, mRestAdapter, ( Activity ) context, ( CViewHolderOffer ) view.getTag());
                    }

                };
        }
    }

    @Override
    public CViewHolderOffer newInstanceViewHolder(final View v, final int viewType) {
        return new CViewHolderOffer(v);
    }

    @Override
    protected int getStringResNoData() {
        return R.string.list_no_offers;
    }

    /**
     * Base for both cursor adapters. It fixes the row layout and provides bindaData, so subclasses
     * supply only the row-holder type and bindDataToView.
     */
    public abstract static class CCursorAdapterOffers<T extends CRowHolderBase> extends CCursorAdapter<T> {

        public CCursorAdapterOffers(final Context context, final Cursor c, final int flags, final DataSetObserver observer) {
            super(context, c, flags, observer);
        }

        @Override
        protected int getItemLayoutResource(final int position) {
            return CViewHolderOffer.getLayoutResource();
        }

        /**
         * Fills the views first, then records the activity and offer id that the row's click
         * listener reads. Holders are recycled, so both values are overwritten on every bind and a
         * tap opens the offer most recently bound to that row.
         */
        protected void bindaData(COffer offer, CRestAdapterMc adapter, Activity activity, CViewHolderOffer holder) {

            holder.bindData(offer, adapter);

            holder.activity = activity;
            holder.mOfferServerId = offer.getServerId();
        }
    }

    /**
     * ViewHolder used for offer cursor adapter
     */
    public static class CViewHolderOffer extends CAdapterCursorEmptyRecycler.CViewHolderBase {

        /**
         * Transition name set on each row's root view; that same view is passed along when the
         * detail activity is started.
         */
        public static final String EXTRA_LAYOUT = "EXTRA_LAYUOT";

        //**** views through view injection ****

        /**
         * offer picture ImageButton
         */
        @InjectView(R.id.item_offer_btn_actions)
        public ImageButton mImgBtnOffer;

        /**
         * offer name TextView
         */
        @InjectView(R.id.item_offer_text_name)
        public TextView mTextName;

        /**
         * offer description TextView
         */
        @InjectView(R.id.item_offer_text_desc)
        public TextView mTextDesc;

        /**
         * offer point layout
         */
        @InjectView(R.id.part_points_layout)
        public RelativeLayout mLayoutPoints;

        /**
         * offer price in points label TextView
         */
        @InjectView(R.id.part_points_text_label)
        public TextView mTextPointsLabel;

        /**
         * offer price in points value TextView
         */
        @InjectView(R.id.part_points_text_value)
        public TextView mTextPointsValue;

        /**
         * offer eur layout
         */
        @InjectView(R.id.part_eur_layout)
        public RelativeLayout mLayoutEur;

        /**
         * offer price in euros label TextView
         */
        @InjectView(R.id.part_eur_text_label)
        public TextView mTextEurLabel;

        /**
         * offer price in euros value TextView
         */
        @InjectView(R.id.part_eur_text_value)
        public TextView mTextEurValue;

        /**
         * Activity the click handler starts the detail screen from. It stays null until bindaData
         * sets it, and while it is null a tap does nothing.
         */
        public Activity activity;
        /**
         * Server id of the bound offer; it holds CConstant.KEY_INVALID_ID until bindaData sets it.
         */
        public long mOfferServerId = CConstant.KEY_INVALID_ID;

        public CViewHolderOffer(final View itemView) {
            super(itemView);

            // Views are injected before the font overrides below, which need them non-null.
            ButterKnife.inject(this, itemView);

            CFontUtils.overrideFont(mTextName, CFontUtils.EFontType.OSWALD_BOLD);
            CFontUtils.overrideFont(mTextDesc, CFontUtils.EFontType.OSWALD_LIGHT);
            CFontUtils.overrideFont(mTextPointsValue, CFontUtils.EFontType.OSWALD_BOLD);
            CFontUtils.overrideFont(mTextPointsLabel, CFontUtils.EFontType.OSWALD_LIGHT);
            CFontUtils.overrideFont(mTextEurValue, CFontUtils.EFontType.OSWALD_BOLD);
            CFontUtils.overrideFont(mTextEurLabel, CFontUtils.EFontType.OSWALD_LIGHT);

            // Every row gets the same transition name.
            ViewCompat.setTransitionName(itemView, EXTRA_LAYOUT);

            itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Holders that never pass through bindaData keep a null activity, so taps on
                    // them are ignored.
                    if (activity != null) {
                        CActivityOfferDetail.startActivity(activity, mOfferServerId, itemView);
                    }
                }
            });
        }

        /**
         * bind data to views
         *
         * @param offer   offer value object
         * @param adapter REST adapter
         */
        public void bindData(COffer offer, CRestAdapterMc adapter) {
            // The title is upper-cased with the device's default locale, so casing can differ
            // between locales.
            mTextName.setText(offer.getTitle().toUpperCase(Locale.getDefault()));
            mTextDesc.setText(offer.getDescriptionShort());

            // CTextUtils receives the points value, label and enclosing layout together and sets
            // them from the offer's points.
            CTextUtils.setTextViewPoints(offer.getPoints(), mTextPointsValue, mTextPointsLabel, mLayoutPoints);

            // The euro price goes to its value view and layout through the same kind of helper.
            CTextUtils.setTexViewBigDecimal(offer.getPrice(), mTextEurValue, mLayoutEur);

            // Loads the offer picture as a bitmap with no animation or transformation. The REST
            // adapter turns the picture name into a loadable source, and menu4 is shown while
            // loading and on error. The offer must have a picture object, because getName is
            // called on it before Glide starts.
            Glide
                .with(mImgBtnOffer.getContext())
                .load(adapter.getPicture(offer.getPicture()
                                              .getName()))
                .asBitmap()
                .dontAnimate()
                .dontTransform()
                .placeholder(R.drawable.menu4)
                .error(R.drawable.menu4)
                .into(mImgBtnOffer);
        }

        /**
         * static methods for getting layout resource id
         *
         * @return layout resource id
         */
        public static int getLayoutResource() {
            return R.layout.item_offer;
        }
    }
}
