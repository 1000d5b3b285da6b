/*
 * Lists pub operations in a RecyclerView, with one row layout and one holder type shared by five
 * data shapes. The uri path given to the constructor picks, in newInstanceCursorAdapter, which row
 * holder reads the cursor and how its row becomes a COperation. Every variant ends in the shared
 * bindDataToView. That method fills the color strips, title, description and distance to the user,
 * and sets a click that opens offers, vouchers or pub detail depending on the caller. The tour
 * variant also starts its own loader to find the next unvisited stop, then restyles each row as
 * visited, next or pending.
 */
package sk.fenvitix.medusa.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.location.Location;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.Locale;

import javax.inject.Inject;

import sk.fenvitix.medusa.R;
import sk.fenvitix.medusa.database.connection.CDatabaseHelper;
import sk.fenvitix.medusa.model.converter.CConverter;
import sk.fenvitix.medusa.model.domain.COperation;
import sk.fenvitix.medusa.model.domain.CTourOperation;
import sk.fenvitix.medusa.ui.activity.AActivityDefault;
import sk.fenvitix.medusa.ui.activity.CActivityPubDetail;
import sk.fenvitix.medusa.ui.adapter.model.CRowHolderOperation;
import sk.fenvitix.medusa.ui.adapter.model.CRowHolderOperationDetail;
import sk.fenvitix.medusa.ui.adapter.model.CRowHolderOperationForOffer;
import sk.fenvitix.medusa.ui.adapter.model.CRowHolderOperationForTour;
import sk.fenvitix.medusa.ui.adapter.model.CRowHolderOperationForVoucher;
import sk.fenvitix.medusa.ui.fragment.CFragmentOffers;
import sk.fenvitix.medusa.ui.fragment.CFragmentOperations;
import sk.fenvitix.medusa.ui.fragment.CFragmentVouchers;
import sk.fenvitix.medusa.utils.CConstant;
import sk.fenvitix.medusa.utils.CFontUtils;
import sk.fenvitix.medusa.utils.CTextUtils;
import sk.fenvitix.sequoia.ui.adapter.CAdapterCursorEmptyRecycler;
import sk.fenvitix.sequoia.ui.adapter.CCursorAdapter;
import sk.fenvitix.sequoia.ui.adapter.model.CRowHolderBase;
import sk.fenvitix.sequoia.ui.loader.CLoaderManager;
import sk.fenvitix.sequoia.ui.loader.IOnLoadData;

/**
 * Adapter used in {@link sk.fenvitix.medusa.ui.fragment.CFragmentOperations}.
 */
public class CRecyclerAdapterOperations extends CAdapterCursorEmptyRecyclerFullMedusaLocation {
    public static final String TAG = "CRecyclerAdapterOperations";

    /**
     * {@link CDatabaseHelper}
     */
    @Inject
    CDatabaseHelper mDbHelper;

    /**
     * uri path
     */
    private String mUriPath;
    /**
     * from where adapter was called
     */
    private CFragmentOperations.EOperationsCaller mCaller;


    public CRecyclerAdapterOperations(final Activity activity, final String uriPath, final CFragmentOperations.EOperationsCaller caller,
                                      final CLocationGuard.IListenerLoader listenerLoader) {
        super(activity, null, listenerLoader);

        mUriPath = uriPath;

        mCaller = caller;

        // Called only after mUriPath and mCaller are assigned, because newInstanceCursorAdapter
        // switches on mUriPath and passes mCaller to the adapter it builds.
        initCursorAdapter();

        mIsFullscreen = false;
    }

    @Override
    public CCursorAdapter<? extends CRowHolderBase> newInstanceCursorAdapter(Context context, Cursor c, int flags, DataSetObserver observer) {
        CCursorAdapterOperation cca = null;

        // Only the five listed paths are handled. A null mUriPath throws at the switch itself, and
        // any other value leaves cca null, so the setCaller call below throws a
        // NullPointerException.
        switch (mUriPath) {
            case "operations_for_voucher_with_all": {
                cca = new CCursorAdapterOperation<CRowHolderOperationForVoucher>(context, c, flags, observer) {
                    @Override
                    protected CRowHolderOperationForVoucher newRowHolder() {
                        return new CRowHolderOperationForVoucher();
                    }

                    @Override
                    protected void bindDataToView(View view) {
                        // Uses the operation embedded in the voucher row. mLocationUser is read at
                        // bind time, so each bind shows the distance from the latest known user
                        // location.
                        bindDataToView(view, mRowHolder.mOperationVoucher.getOperation(), mLocationUser);
                    }
                };
                break;
            }
            case "operations_for_offer_with_all": {
                cca = new CCursorAdapterOperation<CRowHolderOperationForOffer>(context, c, flags, observer) {
                    @Override
                    protected CRowHolderOperationForOffer newRowHolder() {
                        return new CRowHolderOperationForOffer();
                    }

                    @Override
                    protected void bindDataToView(View view) {
                        bindDataToView(view, mRowHolder.mOperationOffer.getOperation(), mLocationUser);
                    }
                };
                break;
            }
            // Tour rows add a second query that finds the next stop to visit, and they color each
            // row from that result and the row's visited flag.
            case "operations_for_tour_with_all": {
                cca = new CCursorAdapterOperation<CRowHolderOperationForTour>(context, c, flags, observer) {
                    // Created lazily on the first bind, so the next-stop loader is set up and
                    // started only once for each cursor adapter instance.
                    private CLoaderManager mLoaderManager = null;
                    // Server id of the first unvisited operation in the tour, in _id order, as on
                    // the tour map. It stays null until the loader returns a row.
                    private Long mOperationIdEnabled = null;

                    @Override
                    protected CRowHolderOperationForTour newRowHolder() {
                        return new CRowHolderOperationForTour();
                    }

                    @Override
                    protected void bindDataToView(View view) {
                        bindDataToView(view, mRowHolder.mTourOperation.getOperation(), mLocationUser);

                        CViewHolderOperation holder = (CViewHolderOperation) view.getTag();

                        if (mLoaderManager == null) {
                            // mDbHelper is filled by member injection. If that has not run yet,
                            // the outer adapter is injected through the activity component here.
                            // The view's context must therefore be an AActivityDefault, otherwise
                            // the cast throws.
                            if (mDbHelper == null) {
                                ((AActivityDefault) view.getContext()).getActivityComponent().inject(CRecyclerAdapterOperations.this);
                            }

                            mLoaderManager = new CLoaderManager.CLoaderManagerBuilder(
                                    mDbHelper.getUriForPath("operations_for_tour_with_all"), CConstant.KEY_LOADER_OPERATIONS_FOR_TOUR_NEXT, (AActivityDefault) view.getContext(), new IOnLoadData<Cursor>() {
                                @Override
                                public void onLoadData(Cursor result) {
                                    if (result != null) {
                                        // The query keeps active operations of this tour whose
                                        // c_visited is at most 0 or NULL, ordered by _id
                                        // ascending, so the first row is the next stop. Example:
                                        // _id 1 visited 1, _id 2 visited 0, _id 3 NULL gives _id
                                        // 2.
                                        CTourOperation nextOperation = (CTourOperation) mDbHelper.mapCursorFirst("operations_for_tour_with_all", result);

                                        if (nextOperation != null) {
                                            // If no unvisited stop exists, or the result is null,
                                            // mOperationIdEnabled keeps its previous value and no
                                            // refresh is posted.
                                            mOperationIdEnabled = nextOperation.getOperation().getServerId();

                                            // defer the list refresh through a handler
                                            Handler uiHandler = new Handler();
                                            // new Handler() uses the calling thread's Looper, so
                                            // onLoadData has to run on a looper thread. The
                                            // refresh re-binds every row, including rows bound
                                            // before the next id was known, so they pick up the
                                            // next-stop style.
                                            uiHandler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    CRecyclerAdapterOperations.this.notifyDataSetChanged();
                                                }
                                            }, 1);
                                        }
                                    }
                                }
                            }).setSelection("t_tour_operation.c_tour =?  AND t_operation.c_active = 1  AND (t_tour_operation.c_visited <=?  OR t_tour_operation.c_visited IS NULL )")
                                    .setGetSelectionArgs(new CLoaderManager.IGetStrings() {
                                        @Override
                                        public String[] getStrings() {
                                            // The two arguments fill c_tour and the c_visited
                                            // bound. mRowHolder is read when the loader asks for
                                            // them, so the tour id comes from the row bound at
                                            // that moment, which is correct as long as every row
                                            // belongs to the same tour.
                                            return new String[]{String.valueOf(mRowHolder.mTourOperation.getTour().getId()), String.valueOf(0)};
                                        }
                                    }).setOrderBy("t_tour_operation._id ASC ").build();

                            mLoaderManager.startLoader();
                        }

                        // getVisited is a Boolean and may be null, which the style test below
                        // treats the same as FALSE.
                        Boolean visited = mRowHolder.mTourOperation.getVisited();
                        // This is false for every row until the loader has stored an id, so before
                        // that all unvisited rows are drawn gray.
                        boolean next = mRowHolder.mTourOperation.getOperation().getServerId().equals(mOperationIdEnabled);

                        // Only an explicit TRUE counts as visited; the next stop to visit has the
                        // same style without the visited mark. The others are gray.
                        if (visited != null && visited || next) {
                            // Both branches set every color, background and the visited icon,
                            // because holders are recycled and would otherwise keep the previous
                            // row's style.
                            int color = ContextCompat.getColor(view.getContext(), R.color.color_black);

                            holder.mTextAddress.setTextColor(color);
                            holder.mTextDistance.setTextColor(color);
                            holder.mTextTitle.setTextColor(color);
                            holder.itemView.setBackgroundResource(R.drawable.selector_white_grayl);

                            // The check icon marks visited stops only. The next stop shares their
                            // black style but has no icon.
                            holder.mImgVisited.setVisibility(next ? View.GONE : View.VISIBLE);
                        } else {
                            int color = ContextCompat.getColor(view.getContext(), R.color.color_gray_tour_text);

                            holder.mTextAddress.setTextColor(color);
                            holder.mTextDistance.setTextColor(color);
                            holder.mTextTitle.setTextColor(color);
                            holder.itemView.setBackgroundResource(R.drawable.selector_tour_gray_grayd);

                            holder.mImgVisited.setVisibility(View.GONE);
                        }
                    }
                };
                break;
            }
            case "operation_base": {
                cca = new CCursorAdapterOperation<CRowHolderOperation>(context, c, flags, observer) {
                    @Override
                    protected CRowHolderOperation newRowHolder() {
                        return new CRowHolderOperation();
                    }

                    @Override
                    protected void bindDataToView(View view) {
                        // The plain row holder has no embedded operation, so CConverter builds the
                        // COperation from the holder's columns.
                        bindDataToView(view, CConverter.convertRowHolderToOperation(mRowHolder), mLocationUser);
                    }
                };
                break;
            }
            case "operation_detail": {
                cca = new CCursorAdapterOperation<CRowHolderOperationDetail>(context, c, flags, observer) {
                    @Override
                    protected CRowHolderOperationDetail newRowHolder() {
                        return new CRowHolderOperationDetail();
                    }

                    @Override
                    protected void bindDataToView(View view) {
                        // The detail row holder is converted through its own CConverter method
                        // before the shared binding runs.
                        bindDataToView(view, CConverter.convertRowHolderToOperationDetail(mRowHolder), mLocationUser);
                    }
                };
                break;
            }
        }

        // Every variant receives the caller, which its click listener reads when a row is tapped.
        cca.setCaller(mCaller);

        return cca;
    }

    @Override
    public CViewHolderOperation newInstanceViewHolder(View view, int viewType) {
        // viewType is ignored because every variant uses the same layout and holder.
        return new CViewHolderOperation(view);
    }

    /**
     * class for part of view shared for all modes (list item inflation)
     */
    static public abstract class CCursorAdapterOperation<T extends CRowHolderBase> extends CCursorAdapter<T> {
        /**
         * from where adapter was called
         */
        private CFragmentOperations.EOperationsCaller mCaller;
        /**
         * String used when location is unknown
         */
        private String mUnknownStr;

        public CCursorAdapterOperation(Context context, Cursor c, int flags, DataSetObserver observer) {
            super(context, c, flags, observer);

            // Loaded once per adapter and handed to CTextUtils.getDistanceString for each row, as
            // the text used when the distance cannot be given.
            mUnknownStr = context.getString(R.string.position_unknown);
        }

        public CCursorAdapterOperation(Context context, Cursor c, boolean autoRequery, DataSetObserver observer) {
            super(context, c, autoRequery, observer);

            // The autoRequery constructor loads the same text as the flags constructor, so both
            // ways of building the adapter bind distances alike.
            mUnknownStr = context.getString(R.string.position_unknown);
        }

        public void setCaller(CFragmentOperations.EOperationsCaller caller) {
            mCaller = caller;
        }

        /**
         * Fills the parts of a row common to every variant. It expects the view's tag to be a
         * CViewHolderOperation. Color.parseColor throws IllegalArgumentException if
         * getColorIdentity returns a string it cannot parse. The title is upper-cased with the
         * default locale.
         */
        public void bindDataToView(View view, COperation operation, Location locUser) {
            final CViewHolderOperation holder = (CViewHolderOperation) view.getTag();

            int color = Color.parseColor(operation.getColorIdentity());
            // Copied into a final local so the click listener created below keeps this row's id
            // even after the holder is re-bound to another row.
            final long pubId = operation.getServerId();

            holder.mViewLeft.setBackgroundColor(color);
            holder.mViewRight.setBackgroundColor(color);

            holder.mTextTitle.setText(operation.getTitle().toUpperCase(Locale.getDefault()));
            holder.mTextAddress.setText(operation.getDescription());

            // set distance between my location and operation location
            holder.mLocationPlace.setLatitude(operation.getLatitude());
            // The holder's single Location is reused on each bind instead of allocating one, and
            // it is passed as the destination for the distance text.
            holder.mLocationPlace.setLongitude(operation.getLongitude());

            holder.mTextDistance.setText(CTextUtils.getDistanceString(locUser, holder.mLocationPlace, mUnknownStr));

            // A new listener is set on every bind, replacing the previous row's listener together
            // with its pubId.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (holder != null && holder.itemView != null) {
                        // Clears the pressed state before navigating, so the row is not left drawn
                        // pressed.
                        holder.itemView.setPressed(false);
                    }

                    final Context context = v.getContext();

                    // Navigation needs AActivityDefault for switchContent and startActivity. A
                    // click from any other context does nothing.
                    if (context != null && context instanceof AActivityDefault) {
                        final AActivityDefault activity = (AActivityDefault) context;

                        switch (mCaller) {
                            case FROM_OFFERS: {
                                // Opening from the offers list shows the offers of the tapped pub,
                                // and the vouchers case shows its vouchers.
                                activity.switchContent(CFragmentOffers.newInstance(pubId), CFragmentOffers.TAG, true);
                                break;
                            }
                            case FROM_VOUCHERS: {
                                activity.switchContent(CFragmentVouchers.newInstance(pubId), CFragmentVouchers.TAG, true);
                                break;
                            }
                            default: {
                                // Any other caller opens pub detail. The title view is passed
                                // along, and the holder gives it the transition name EXTRA_TEXT.
                                CActivityPubDetail.startActivity(activity, pubId, holder.mTextTitle);
                            }
                        }
                    }
                }
            });
        }

        @Override
        protected int getItemLayoutResource(final int viewType) {
            // All five variants inflate this same layout, which is why one holder type can serve
            // them all.
            return R.layout.item_operation;
        }
    }

    /**
     * view holder
     */
    static public class CViewHolderOperation extends CAdapterCursorEmptyRecycler.CViewHolderBase {
        /**
         * Transition name of the title view
         */
        public static final String EXTRA_TEXT = "EXTRA_TEXT";

        @InjectView(R.id.item_pub_color_left)
        public View mViewLeft;
        @InjectView(R.id.item_pub_color_right)
        public View mViewRight;

        @InjectView(R.id.item_pub_text_address)
        public TextView mTextAddress;
        @InjectView(R.id.item_pub_text_distance)
        public TextView mTextDistance;
        @InjectView(R.id.item_pub_text_title)
        public TextView mTextTitle;
        @InjectView(R.id.item_pub_img_visited)
        public ImageView mImgVisited;

        /**
         * Each holder owns one Location that bindDataToView refills with the row's coordinates.
         */
        Location mLocationPlace = new Location("point");

        public CViewHolderOperation(View view) {
            super(view);

            // Fills the @InjectView fields and must run before the font overrides below, which use
            // those fields.
            ButterKnife.inject(this, view);

            CFontUtils.overrideFont(mTextTitle, CFontUtils.EFontType.OSWALD_REGULAR);
            CFontUtils.overrideFont(mTextAddress, CFontUtils.EFontType.OSWALD_LIGHT);
            CFontUtils.overrideFont(mTextDistance, CFontUtils.EFontType.OSWALD_LIGHT);

            // Every holder gives its title the same transition name, EXTRA_TEXT.
            ViewCompat.setTransitionName(mTextTitle, EXTRA_TEXT);
        }
    }
}
