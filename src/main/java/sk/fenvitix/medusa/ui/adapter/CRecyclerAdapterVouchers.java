/*
 * Shows vouchers from a database cursor in a RecyclerView, with one filter header row fixed at
 * position 0 ahead of the cursor rows. Before handing a position to the superclass, the adapter
 * shifts it by the header count. When the cursor is empty, it shows the header plus an empty-state
 * row. Each voucher row is bound by the cursor adapter built in newInstanceCursorAdapter, which
 * calls CViewHolderVoucher.bindData and sets a click that opens the voucher detail screen. Each
 * view holder also runs its own loader, which counts the active operations linked to its voucher
 * and writes that count into the row.
 */
package sk.fenvitix.medusa.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;

import java.util.Locale;

import sk.fenvitix.medusa.R;
import sk.fenvitix.medusa.database.connection.CDatabaseHelper;
import sk.fenvitix.medusa.model.domain.CVoucher;
import sk.fenvitix.medusa.service.integration.CRestAdapterMc;
import sk.fenvitix.medusa.ui.activity.AActivityDefault;
import sk.fenvitix.medusa.ui.activity.CActivityVoucherDetail;
import sk.fenvitix.medusa.ui.adapter.model.CRowHolderVoucher;
import sk.fenvitix.medusa.ui.adapter.viewholder.CViewHolderVoucherFilter;
import sk.fenvitix.medusa.ui.fragment.filter.IVoucherFilterCallback;
import sk.fenvitix.medusa.utils.CConstant;
import sk.fenvitix.medusa.utils.CFontUtils;
import sk.fenvitix.medusa.utils.CTextUtils;
import sk.fenvitix.sequoia.ui.adapter.CAdapterCursorEmptyRecycler;
import sk.fenvitix.sequoia.ui.adapter.CCursorAdapter;
import sk.fenvitix.sequoia.ui.adapter.model.CRowHolderBase;
import sk.fenvitix.sequoia.ui.loader.CLoaderManager;
import sk.fenvitix.sequoia.ui.loader.IOnLoadData;

/**
 * Recycler adapter for operation's vouchers
 */
public class CRecyclerAdapterVouchers extends CAdapterCursorEmptyRecyclerFullMedusaLocation {
    
    /**
     * Only read by the switch in newInstanceCursorAdapter, where a null value would throw
     * NullPointerException.
     */
    private final String mUriPath;
    private final CRestAdapterMc mRestAdapter;
    private final CDatabaseHelper mDbHelper;
    /**
     * View type of the filter header row; onCreateViewHolder and onBindViewHolder branch on it
     * before falling back to the superclass.
     */
    private final static int VIEW_TYPE_VOUCHER_FILTER = -99;
    /**
     * Number of header rows placed before the cursor rows; every position shift in this class uses
     * this count through getViewCountVoucherFilter.
     */
    private final static int VIEW_COUNT_VOUCHER_FILTER = 1;
    /**
     * Handed to the filter header holder each time it is bound.
     */
    private IVoucherFilterCallback mCallBack;
    
    public CRecyclerAdapterVouchers (Activity activity, CRestAdapterMc restAdapter, CDatabaseHelper dbHelper, String uriPath, CLocationGuard.IListenerLoader listenerLoader, IVoucherFilterCallback callBack) {
        super(activity, null, listenerLoader);
        mRestAdapter = restAdapter;
        mDbHelper = dbHelper;
        mUriPath = uriPath;
        mCallBack = callBack;
        initCursorAdapter();
        // Restarts holder numbering at 0, so the loader keys built from mPosition begin again for
        // each new adapter.
        CViewHolderVoucher.resetPositionHolder();
    }
    
    @Override
    public CCursorAdapter<? extends CRowHolderBase> newInstanceCursorAdapter (Context context, Cursor c, int flags, DataSetObserver dataSetObserver) {
        
        // Every case, including default, returns the same voucher cursor adapter, so the path does
        // not change which adapter is built.
        switch (mUriPath) {
            case "voucher_with_all":
            case "vouchers_for_operation_with_all":
            default:
                return new CCursorAdapterVouchers<CRowHolderVoucher>(context, c, flags, dataSetObserver) {
                    @Override
                    protected CRowHolderVoucher newRowHolder () {
                        return new CRowHolderVoucher();
                    }
                    
                    @Override
                    protected void bindDataToView (View view) {
                        // Takes the voucher from the current row holder and the view holder stored
                        // as the view's tag, then delegates to CCursorAdapterVouchers.bindData.
                        bindData(mRowHolder.mVoucher, mRestAdapter, mDbHelper, (CViewHolderVoucher) view.getTag());
                    }
                };
        }
    }
    
    @Override
    public CViewHolderVoucher newInstanceViewHolder (View v, int viewType) {
        return new CViewHolderVoucher(v);
    }
    
    /** Voucher cursor holder */
    public static class CViewHolderVoucher extends CViewHolderBase {
        /**
         * Used as the log tag and, through HASH_TAG, to offset item ids.
         */
        public static final String TAG = CRecyclerAdapterVouchers.class.getSimpleName() + "$" + CViewHolderVoucher.class.getSimpleName();
        private final static int HASH_TAG = TAG.hashCode();
        
        public static final String EXTRA_LAYOUT = "EXTRA_LAYOUT";
        /**
         * Position holder
         */
        private static int POSITION_HOLDER;
        /**
         * Creation order of this holder since the last reset; it is appended to the loader key so
         * each holder gets its own loader, e.g. the third holder created uses the key built from
         * KEY_LOADER_OPERATIONS_FOR_VOUCHER_LIST and 2.
         */
        private final int mPosition;
        
        @InjectView(R.id.item_voucher_button_bonuses) public ImageButton mBtnBonus;
        @InjectView(R.id.item_voucher_text_name) public TextView mTextName;
        @InjectView(R.id.item_voucher_text_desc) public TextView mTextDesc;
        @InjectView(R.id.part_bubble_text) public TextView mTextPubs;
        
        @InjectView(R.id.part_points_layout) public RelativeLayout mLayoutPoints;
        @InjectView(R.id.part_points_text_label) public TextView mTextPointsLabel;
        @InjectView(R.id.part_points_text_value) public TextView mTextPointsValue;
        
        @InjectView(R.id.part_eur_layout) public RelativeLayout mLayoutEur;
        @InjectView(R.id.part_eur_text_label) public TextView mTextEurLabel;
        @InjectView(R.id.part_eur_text_value) public TextView mTextEurValue;
        
        private CLoaderManager mLoader;
        /**
         * Server id of the voucher bound last; the selection-args callback reads it each time the
         * loader queries, so a restart picks up the new voucher.
         */
        private long mVoucherServerId;
        
        /**
         * Reset position holder
         */
        static void resetPositionHolder () {
            POSITION_HOLDER = 0;
        }
        
        public CViewHolderVoucher (View v) {
            super(v);
            // The views must be injected before the font overrides below touch them.
            ButterKnife.inject(this, v);
            
            // font
            CFontUtils.overrideFont(mTextName, CFontUtils.EFontType.OSWALD_BOLD);
            CFontUtils.overrideFont(mTextDesc, CFontUtils.EFontType.OSWALD_LIGHT);
            CFontUtils.overrideFont(mTextPubs, CFontUtils.EFontType.OSWALD_LIGHT);
            CFontUtils.overrideFont(mTextPointsValue, CFontUtils.EFontType.OSWALD_BOLD);
            CFontUtils.overrideFont(mTextPointsLabel, CFontUtils.EFontType.OSWALD_LIGHT);
            CFontUtils.overrideFont(mTextEurValue, CFontUtils.EFontType.OSWALD_BOLD);
            CFontUtils.overrideFont(mTextEurLabel, CFontUtils.EFontType.OSWALD_LIGHT);
            
            // Post-increment: the first holder gets 0 and the counter moves to 1, so the logged
            // value is one above this holder's position.
            mPosition = POSITION_HOLDER++;
            Log.d(TAG, "VOUCHER POSITION_HOLDER: " + POSITION_HOLDER);
            // Every voucher row uses the same transition name, and the item view is what gets
            // passed to the detail screen on click.
            ViewCompat.setTransitionName(v, EXTRA_LAYOUT);
        }
        
        /**
         * Binds the voucher to the views.
         * @param voucher
         * @param textSearchPhrase
         * @param restAdapter
         * @param dbHelper
         * @param animate
         */
        public void bindData(final CVoucher voucher, String textSearchPhrase, CRestAdapterMc restAdapter, CDatabaseHelper dbHelper, boolean animate) {
            // A null title stays null; otherwise the title is upper-cased in the device locale
            // before it is shown or highlighted.
            String voucherName = voucher.getTitle();
            if (voucherName != null) {
                voucherName = voucherName.toUpperCase(Locale.getDefault());
            }
            // With no search phrase the name is set plainly; otherwise matches of the phrase are
            // styled through setSpannableBoldLightByRegex.
            if (TextUtils.isEmpty(textSearchPhrase)) {
                mTextName.setText(voucherName);
            }
            else {
                CFontUtils.setSpannableBoldLightByRegex(mTextName, voucherName, textSearchPhrase);
            }
            // Clears the pub count first, so a recycled row does not show the previous voucher's
            // count while the loader runs.
            mTextPubs.setText("");
            // Must be stored before the loader starts or restarts, because its selection args are
            // read from this field.
            mVoucherServerId = voucher.getServerId();
            // The loader is built once per holder; later binds of the same holder only restart it
            // with the updated voucher id.
            if (mLoader == null) {
                // loader
                AActivityDefault activity = ((AActivityDefault) itemView.getContext());
                mLoader = new CLoaderManager.CLoaderManagerBuilder(dbHelper.getUriForPath("operations_for_voucher_with_all"), CConstant.KEY_LOADER_OPERATIONS_FOR_VOUCHER_LIST + mPosition,
                                activity, new IOnLoadData<Cursor>() {
                            @Override
                            public void onLoadData (Cursor data) {
                                // A null cursor clears the count instead of showing zero.
                                if (data != null) {
                                    CTextUtils.setPubCount(mTextPubs, data.getCount(), true);
                                }
                                else {
                                    mTextPubs.setText("");
                                }
                            }
                        }).setSelection("t_voucher.c_server_id =?  AND t_operation.c_active = 1 ")
                        .setGetSelectionArgs(new CLoaderManager.IGetStrings() {
                            @Override
                            public String[] getStrings () {
                                // Built on each query, so the argument follows mVoucherServerId
                                // rather than the id at construction time.
                                return new String[] {String.valueOf(mVoucherServerId)};
                            }
                        }).build();
                // start
                mLoader.startLoader();
            }
            else {
                // restart
                mLoader.restartLoader();
            }
            
            // set desc
            mTextDesc.setText(voucher.getDescriptionShort());
            
            // set point layout
            CTextUtils.setTextViewPoints(voucher.getPoints(), mTextPointsValue, mTextPointsLabel, mLayoutPoints);
            
            // set EUR layout
            CTextUtils.setTexViewBigDecimal(voucher.getPrice(), mTextEurValue, mLayoutEur);
            
            // set icon
            String iconName = voucher.getPicture()
                    .getName();
            // The picture name comes from voucher.getPicture() above, so every bound voucher must
            // have a picture; the REST adapter turns that name into a Glide URL.
            GlideUrl imagePath = restAdapter.getPicture(iconName);
            Log.d(TAG, "GlideUrl: " + imagePath.toStringUrl());
            DrawableRequestBuilder builder = Glide.with(mBtnBonus.getContext())
                    .load(imagePath);
            // Animated binds cross-fade and show menu3 while loading or on error; non-animated
            // binds skip animation and set no placeholder.
            if (animate) {
                builder.crossFade()
                        .placeholder(R.drawable.menu3)
                        .error(R.drawable.menu3);
            }
            else {
                builder.dontAnimate();
            }
            builder.into(mBtnBonus);
        }
        
        public static long hashCode (long id) {
            // Offsets a row id by a constant derived from TAG, e.g. id 7 becomes HASH_TAG * 31 +
            // 7; getItemId applies it to voucher rows, while the header row uses
            // CViewHolderVoucherFilter.hashCode.
            return HASH_TAG * 31L + id;
        }
        
        public static int getLayoutResource () {
            return R.layout.item_voucher;
        }
    }
    
    /**
     * Cursor adapter for vouchers
     */
    public static abstract class CCursorAdapterVouchers<T extends CRowHolderBase> extends CCursorAdapter<T> {
        
        /**
         * Constructor
         * 
         * @param context
         * @param cursor
         * @param flags
         * @param dataSetObserver
         */
        public CCursorAdapterVouchers (Context context, Cursor cursor, int flags, DataSetObserver dataSetObserver) {
            super(context, cursor, flags, dataSetObserver);
        }
        
        @Override
        protected int getItemLayoutResource (int viewType) {
            // Every view type gets the same item_voucher layout.
            return CViewHolderVoucher.getLayoutResource();
        }
        
        protected void bindData (CVoucher voucher, CRestAdapterMc restAdapter, CDatabaseHelper dbHelper, final CViewHolderVoucher viewHolder) {
            // List rows never pass a search phrase and always animate the icon.
            viewHolder.bindData(voucher, null, restAdapter, dbHelper, true);
            // Captured per bind, and each bind replaces the listener, so a click opens the voucher
            // currently shown in the row.
            final long voucherServerId = voucher.getServerId();
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick (View v) {
                    Context context = v.getContext();
                    // Only an AActivityDefault context starts the detail screen; with any other
                    // context the click does nothing.
                    if (context != null && context instanceof AActivityDefault) {
                        CActivityVoucherDetail.startActivity((AActivityDefault) context, voucherServerId, viewHolder.itemView);
                    }
                }
            });
        }
    }
    
    @Override
    public CViewHolderBase onCreateViewHolder (ViewGroup parent, int viewType) {
        // Empty and header types are created here; all other types go to the superclass.
        if (viewType == VIEW_TYPE_EMPTY) {
            return onCreateViewHolderEmpty(parent, viewType);
        }
        else if (viewType == VIEW_TYPE_VOUCHER_FILTER) {
            return newInstanceViewHolderHeader(parent);
        }
        // create a new view
        return super.onCreateViewHolder(parent, viewType);
    }
    
    @NonNull
    private CViewHolderBase newInstanceViewHolderHeader (ViewGroup parent) {
        // Inflated with attachToRoot false, because RecyclerView attaches the item view itself.
        View headerFilterVoucher = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_vouchers_filter, parent, false);
        return new CViewHolderVoucherFilter(headerFilterVoucher);
    }
    
    @Override
    public void onBindViewHolder (CViewHolderBase holder, int position) {
        final int viewType = holder.getItemViewType();
        if (viewType == VIEW_TYPE_EMPTY) {
            onBindViewHolderEmpty((CViewHolderEmpty) holder, position);
        }
        else if (viewType == VIEW_TYPE_VOUCHER_FILTER) {
            onBindViewHolderHeaderFilter((CViewHolderVoucherFilter) holder, position);
        }
        else {
            // Turns the adapter position into a cursor index: with one header, position 1 binds
            // cursor row 0.
            position = position - getViewCountVoucherFilter();
            super.onBindViewHolder(holder, position);
        }
    }
    
    private void onBindViewHolderHeaderFilter (CViewHolderVoucherFilter holder, int position) {
        holder.bindData(mCallBack);
    }
    
    @Override
    public int getItemCount () {
        // Example: a cursor of 5 vouchers gives 6 rows; an empty cursor gives the header plus
        // VIEW_COUNT_EMPTY rows.
        int itemCount = getItemCountCursor();
        if (itemCount == 0) {
            // filter header plus the empty row
            return getViewCountVoucherFilter() + VIEW_COUNT_EMPTY;
        }
        else {
            return itemCount + getViewCountVoucherFilter();
        }
    }
    
    @Override
    public int getItemCountCursor () {
        return super.getItemCountCursor();
    }
    
    public int getViewCountVoucherFilter () {
        return VIEW_COUNT_VOUCHER_FILTER;
    }
    
    @Override
    public long getItemId (int position) {
        long idRow;
        
        if (getItemCount() == 0) {
            idRow = 0;
        }
        else {
            // Position 0 is the header; e.g. position 3 maps to cursor row 2, and that row's id is
            // passed through CViewHolderVoucher.hashCode.
            if (position < getViewCountVoucherFilter()) {
                idRow = CViewHolderVoucherFilter.hashCode(position);
            }
            else {
                // The position passed to super is shifted by the header count, as in
                // onBindViewHolder and getItemViewType.
                idRow = CViewHolderVoucher.hashCode(super.getItemId(position - getViewCountVoucherFilter()));
            }
        }
        return idRow;
    }
    
    @Override
    public int getItemViewType (int position) {
        // The header occupies position 0 whether or not the cursor is empty; the remaining
        // positions are the empty row or shifted cursor rows.
        if (isEmptyCursor()) {
            if (position < getViewCountVoucherFilter()) {
                return VIEW_TYPE_VOUCHER_FILTER;
            }
            else {
                return VIEW_TYPE_EMPTY;
            }
        }
        else {
            if (position < getViewCountVoucherFilter()) {
                return VIEW_TYPE_VOUCHER_FILTER;
            }
            else {
                return super.getItemViewType(position - getViewCountVoucherFilter());
            }
        }
    }
}
