/*
 * Turns a cursor of offers into detail rows of a headered RecyclerView. Each row shows the shared
 * offer summary plus a description and an expiry line. Header creation and binding are passed
 * straight to the superclass. The cursor adapter reads the CViewHolderOfferDetail stored as the
 * row view's tag, lets its embedded CViewHolderOffer fill the summary fields, then fills the
 * detail-only fields. The constructor creates the cursor adapter and then injects the REST adapter
 * from the application component.
 */
package sk.fenvitix.medusa.ui.adapter;

import android.content.Context;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import javax.inject.Inject;

import sk.fenvitix.medusa.R;
import sk.fenvitix.medusa.application.CApplication;
import sk.fenvitix.medusa.service.integration.CRestAdapterMc;
import sk.fenvitix.medusa.ui.adapter.model.CRowHolderOffer;
import sk.fenvitix.medusa.utils.CFontUtils;
import sk.fenvitix.medusa.utils.CUtils;
import sk.fenvitix.sequoia.ui.adapter.CCursorAdapter;
import sk.fenvitix.sequoia.ui.adapter.model.CRowHolderBase;

public class CRecyclerAdapterOfferDetail extends CRecyclerAdapterHeadered {

    /**
     * REST adapter
     */
    @Inject
    CRestAdapterMc mRestAdapter;


    public CRecyclerAdapterOfferDetail (FragmentActivity activity, RecyclerView.Adapter <? extends RecyclerView.ViewHolder> adapter ) {
        super ( activity, adapter );
        initCursorAdapter();
        ((CApplication) activity.getApplicationContext ( )).getComponent ( ).inject ( this );
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderHeader ( ViewGroup parent, int viewType ) {
        return onCreateViewHolderSuper ( parent, viewType );
    }

    @Override
    public void onBindViewHolderHeader ( RecyclerView.ViewHolder holder, int position ) {
        onBindViewHolderSuper ( holder, position );

    }

    @Override
    public RecyclerView.ViewHolder newInstanceViewHolder ( View v, int viewType ) {
        return new CViewHolderOfferDetail ( v);
    }

    @Override
    public CCursorAdapter<? extends CRowHolderBase> newInstanceCursorAdapter ( final Context context, final Cursor cursor, final int flags, final DataSetObserver observer ) {
        return new CCursorAdapter <CRowHolderOffer> ( context, cursor, flags, observer ) {

            @Override
            protected void bindDataToView ( final View view ) {

                // The row view's tag must hold a CViewHolderOfferDetail for this view; any other
                // tag makes the cast fail.
                final CViewHolderOfferDetail holder = (CViewHolderOfferDetail) view.getTag ( );

                // The embedded summary holder fills name, short description, prices and picture
                // from the same offer, using the injected REST adapter to resolve the picture.
                holder.baseHolder.bindData ( mRowHolder.mOffer, mRestAdapter );

                holder.mTextDesc.setText ( mRowHolder.mOffer.getDescription ( ) );

                // An offer with no expiration shows the unlimited-validity text instead of a date.
                if (mRowHolder.mOffer.getExpiration ( )  == null ) {
                    holder.mTextDuration.setText ( R.string.fragment_offer_detail_unlimited_validity );
                }
                else {
                    // Otherwise the expiry date, formatted for the current locale by CUtils, is
                    // substituted into the duration format string taken from a voucher-detail
                    // resource.
                    holder.mTextDuration.setText ( String.format ( mContext.getText ( R.string.fragment_voucher_detail_duration ).toString ( ), CUtils.formatDateAccordingToLocale ( mContext, mRowHolder.mOffer.getExpiration ( ) ) ) );
                }
            }

            @Override
            protected int getItemLayoutResource ( final int position ) {
                // Every row uses the same layout regardless of position.
                return CRecyclerAdapterOfferDetail.CViewHolderOfferDetail.getLayoutResource ( );
            }

            @Override
            protected CRowHolderOffer newRowHolder ( ) {
                return new CRowHolderOffer ( );
            }
        };
    }

    public static class CViewHolderOfferDetail extends RecyclerView.ViewHolder {

        /**
         * Summary holder built over the same item view, so the detail layout must also contain
         * every id CViewHolderOffer binds.
         */
        CRecyclerAdapterOffers.CViewHolderOffer baseHolder;

        /**
         * date button
         */
        @InjectView(R.id.item_offer_detail_btn_date)
        public ImageButton mBtnDate;

        /**
         * info button
         */
        @InjectView(R.id.item_offer_detail_btn_info)
        public ImageButton mBtnInfo;

        /**
         * text view offer expiration
         */
        @InjectView(R.id.item_offer_detail_text_duration)
        public TextView mTextDuration;

        /**
         * text view offer description
         */
        @InjectView(R.id.item_offer_detail_text_desc)
        public TextView mTextDesc;

        /**
         * accepted pubs TextView
         */
        @InjectView(R.id.item_offer_detail_text_pubs_accept)
        public TextView mTextPubsAccept;

        public CViewHolderOfferDetail(final View itemView) {
            super ( itemView );

            // Built before this holder's own injection; its constructor injects and styles the
            // summary views from the same itemView.
            baseHolder = new CRecyclerAdapterOffers.CViewHolderOffer(itemView);

            // Fills the five detail fields. The font overrides below need these fields non-null,
            // so this call must come first.
            ButterKnife.inject ( this, itemView );

            CFontUtils.overrideFont(mTextDesc, CFontUtils.EFontType.OSWALD_LIGHT);
            CFontUtils.overrideFont(mTextDuration, CFontUtils.EFontType.OSWALD_REGULAR);
            CFontUtils.overrideFont(mTextPubsAccept, CFontUtils.EFontType.OSWALD_REGULAR);
        }

        /**
         * static method for getting layout resource id
         * @return layout resource id
         */
        public static int getLayoutResource(){
            return R.layout.item_offer_detail;
        }
    }
}
