/*
 * Backs the filter row in the vouchers list, which holds a text label and a tab strip with one tab
 * per voucher filter. The constructor binds the views, fills the tabs and forwards each tab
 * selection to the callback kept in mCallback. bindData sets that callback and selects the tab for
 * its current filter. setVisible shows or collapses the row, and the static helpers use the list's
 * first attached child to decide whether a sticky copy of the filter should show.
 */
package sk.fenvitix.medusa.ui.adapter.viewholder;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import sk.fenvitix.medusa.R;
import sk.fenvitix.medusa.ui.adapter.CRecyclerAdapterVouchers;
import sk.fenvitix.medusa.ui.fragment.filter.EVoucherFilter;
import sk.fenvitix.medusa.ui.fragment.filter.IVoucherFilterCallback;
import sk.fenvitix.medusa.utils.CFontUtils;
import sk.fenvitix.sequoia.ui.adapter.CAdapterCursorEmptyRecycler;

/**
 * The type C view holder voucher filter.
 */
public class CViewHolderVoucherFilter extends CAdapterCursorEmptyRecycler.CViewHolderBase {
    private static final String TAG = "CViewHolderVoucherFilter";

    /**
     * Fixed per-class base for stable item ids, taken from the tag string's hash.
     */
    private static final int HASH_TAG = TAG.hashCode();

    @InjectView(R.id.item_voucher_filter_layout)
    public LinearLayout mLayout;

    @InjectView(R.id.item_voucher_filter_text)
    public TextView mText;

    @InjectView(R.id.item_voucher_filter_tabs)
    public TabLayout mTabLayout;

    /**
     * Tracks the last state set, starting at true, so setVisible only touches the view when the
     * state changes.
     */
    private boolean mIsVisible = true;
    private IVoucherFilterCallback mCallback;

    /**
     * Instantiates a new voucher filter view holder.
     *
     * @param itemView the item view
     */
    public CViewHolderVoucherFilter(View itemView) {
        super(itemView);

        ButterKnife.inject(this, itemView);
        CFontUtils.overrideFont(mText, CFontUtils.EFontType.OSWALD_REGULAR);

        // The tabs must exist before the listener is added and before selectTab indexes into them.
        EVoucherFilter.addTabs(mTabLayout);

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // mCallback is null until bindData runs, so selections made before binding are
                // dropped.
                if (mCallback != null) {
                    mCallback.setFilter((EVoucherFilter) tab.getTag(), false);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Bind data.
     *
     * @param callback the callback
     */
    public void bindData(IVoucherFilterCallback callback) {
        // The callback is stored before selecting, so the tab selection below calls straight back
        // into setFilter with false. If that tab is already selected, only the empty reselect
        // handler fires.
        mCallback = callback;

        if (mCallback != null) {
            selectTab(mCallback.getFilter());
        }
    }

    private void selectTab(EVoucherFilter filter) {
        // Uses the filter's ordinal as the tab index, so tab order must match enum order. An index
        // outside the tabs gives null, and then nothing is selected.
        TabLayout.Tab tab = mTabLayout.getTabAt(filter.ordinal());

        if (tab != null) {
            tab.select();
        }
    }

    /**
     * Sets visible.
     *
     * @param visible the visible
     */
    public void setVisible(boolean visible) {
        if (mIsVisible != visible) {
            mIsVisible = visible;

            if (mIsVisible) {
                itemView.setVisibility(View.VISIBLE);
            } else {
                // GONE also drops the row from layout, unlike INVISIBLE.
                itemView.setVisibility(View.GONE);
            }

            itemView.requestLayout();
        }
    }

    /**
     * Resolve sticky visibility.
     *
     * @param rv       the rv
     * @param callback the callback
     */
    public static void resolveStickyVisibility(RecyclerView rv, IVoucherFilterCallback callback) {
        // Takes the attached child at index zero. With no children, the sticky filter is hidden.
        View view = rv.getChildAt(0);

        if (view != null) {
            resolveStickyVisibility(rv, view, callback);
        } else {
            callback.setStickyVisible(false);
        }
    }

    /**
     * Resolve sticky visibility.
     *
     * @param rv       the rv
     * @param view     the view
     * @param callback the callback
     */
    public static void resolveStickyVisibility(RecyclerView rv, View view, IVoucherFilterCallback callback) {
        RecyclerView.ViewHolder vh = rv.getChildViewHolder(view);

        // Shows the sticky filter only when that child has a live adapter position and is a filter
        // row, a voucher row or the empty placeholder. The position is NO_POSITION while the child
        // is being removed or is pending. Any other row type hides the sticky filter.
        if (vh != null && vh.getAdapterPosition() != RecyclerView.NO_POSITION
                && (vh instanceof CViewHolderVoucherFilter || vh instanceof CRecyclerAdapterVouchers.CViewHolderVoucher || vh instanceof CAdapterCursorEmptyRecycler.CViewHolderEmpty)) {
            callback.setStickyVisible(true);
        } else {
            callback.setStickyVisible(false);
        }

        Log.d(TAG, "ViewHolder: " + vh + " iteViewType: " + vh.getItemViewType());
    }

    public static long hashCode(int position) {
        // Computed in int arithmetic and then widened to long. Position 5 gives HASH_TAG*31+5, so
        // neighbouring positions get neighbouring ids.
        return HASH_TAG * 31 + position;
    }

}
