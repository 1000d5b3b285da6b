/*
 * Puts a single placeholder row in front of a cursor-backed recycler whenever the cursor has no
 * rows, and drives that row's view animator from loader and cursor events. Counts, ids and view
 * types are rewritten so type 0 belongs to the placeholder and data rows move up by one. The event
 * listeners exist only once the placeholder has been bound; events that arrive earlier are counted
 * and replayed on that bind.
 */
package sk.fenvitix.sequoia.ui.adapter;

import android.content.Context;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import sk.fenvitix.sequoia.ui.R;
import sk.fenvitix.sequoia.ui.customview.CViewAnimatorManager;
import sk.fenvitix.sequoia.utils.CNetworkingUtils;

/**
 * <b>CAdapterCursorEmptyRecycler</b>
 * <p/>
 * base adapter for recycler which handle empty view
 *
 */
public abstract class CAdapterCursorEmptyRecycler extends CAdapterCursorRecycler<CAdapterCursorEmptyRecycler.CViewHolderBase> {

    /**
     * log tag
     */
    @SuppressWarnings("UnusedDeclaration")
    public static final String TAG = "CAdapterCursorEmptyRecycler";

    /**
     * listeners of the empty view and counters of events that came before it was bound
     */
    private IOnCursorChange mOnCursorChangeListener;
    /**
     * Both listeners are rebuilt on every bind of the empty row, so events go to the holder bound
     * last; each counter tracks events of its kind seen while the listeners were still null.
     */
    private IOnLoaderChange mOnLoaderChangeListener;
    private int mOnCursorChangeCounter = 0;
    private int mOnCursorResetCounter = 0;
    private int mOnLoaderCreateCounter = 0;
    private int mOnLoaderStartCounter = 0;

    /**
     * view type for empty view if in recycler view, all items are missing
     */
    @SuppressWarnings("UnusedDeclaration")
    public static final int VIEW_TYPE_EMPTY = 0;
    public static final int VIEW_COUNT_EMPTY = 1;

    public CAdapterCursorEmptyRecycler(Context context, Cursor c) {
        super(context, c);
    }

    @Override
    public int getItemCount() {
        int count = getItemCountCursor();
        // An empty cursor yields 1 item, the empty row, so the list is never blank; 5 rows still
        // yield 5.
        return count == 0 ? VIEW_COUNT_EMPTY : count;
    }

    /**
     * Real row count, without the empty row.
     */
    protected int getItemCountCursor() {
        return super.getItemCount();
    }

    /**
     * flag if is cursor of this adapter empty
     *
     * @return true if empty
     */
    @SuppressWarnings("BooleanMethodIsAlwaysInverted")
    protected boolean isEmptyCursor() {
        return getItemCountCursor() == 0;
    }

    @Override
    public long getItemId(int position) {
        // The empty row gets id 0, as stable ids are enabled and there is no cursor row to ask.
        return isEmptyCursor() ? 0 : super.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Data types are shifted past VIEW_TYPE_EMPTY; with the default base type 0 a data row
        // reports 1, which is also the type the base onCreateViewHolder then receives.
        return (isEmptyCursor()) ? VIEW_TYPE_EMPTY : super.getItemViewType(position) + 1;
    }

    @Override
    public CViewHolderBase onCreateViewHolder(ViewGroup parent, int viewType) {
        return (viewType == VIEW_TYPE_EMPTY) ? onCreateViewHolderEmpty(parent, viewType) : super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(CViewHolderBase holder, int position) {
        if(holder.getItemViewType() == VIEW_TYPE_EMPTY){
            // The cast relies on onCreateViewHolderEmpty, and any override of it, returning a
            // CViewHolderEmpty.
            onBindViewHolderEmpty((CViewHolderEmpty) holder, position);
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    protected void onBindViewHolderEmpty(final CViewHolderEmpty holder, int position) {
        if (holder != null) {
            mOnCursorChangeListener = new IOnCursorChange() {
                @Override public void onCursorReset() {
                    holder.mViewAnimator.showViewLoading();
                }

                @Override public void onCursorChange() {
                    // A non-null cursor shows the data view when networking is on and the reset
                    // view otherwise, even when that cursor has no rows.
                    if (CNetworkingUtils.getIfIsNetworkingOn(mContext)) {
                        holder.mViewAnimator.showViewData();
                    } else {
                        holder.mViewAnimator.showViewReset();
                    }
                }
            };
            mOnLoaderChangeListener = new IOnLoaderChange() {
                @Override
                public void onLoaderStart() {
                    mOnCursorChangeListener.onCursorReset();
                }

                @Override
                public void onLoaderCreate() {
                    mOnCursorChangeListener.onCursorReset();
                }
            };
            // Buffered events replay at most once each, in this fixed order rather than arrival
            // order, then their counters clear; e.g. a change and a reset counted in either order
            // end in the loading view, as the reset replays last.
            if (mOnLoaderStartCounter > 0) {
                mOnLoaderChangeListener.onLoaderStart();
                mOnLoaderStartCounter = 0;
            }
            if (mOnLoaderCreateCounter > 0) {
                mOnLoaderChangeListener.onLoaderCreate();
                mOnLoaderCreateCounter = 0;
            }
            if (mOnCursorChangeCounter > 0) {
                mOnCursorChangeListener.onCursorChange();
                mOnCursorChangeCounter = 0;
            }
            if (mOnCursorResetCounter > 0) {
                mOnCursorChangeListener.onCursorReset();
                mOnCursorResetCounter = 0;
            }
        }
    }

    /**
     * create view holder for first row of recycler view in case there is nothing to show
     *
     * @param parent view holder parent
     * @param viewType type of view
     * @return custom view holder, must extend base class {@link CViewHolderEmpty}
     */
    protected CViewHolderEmpty onCreateViewHolderEmpty(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listview_item_empty, parent, false);
        // The row takes the recycler's current height to fill its visible area; if the parent is
        // not yet laid out that height is 0.
        ViewGroup.LayoutParams  params  = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, parent.getHeight());
        view.setLayoutParams(params);

        return new CViewHolderEmpty(view, parent);
    }

    /**
     * cursor reset interface
     */
    public interface IOnCursorChange {
        void onCursorReset();
        void onCursorChange();
    }

    /**
     *
     * loader change interface
     */
    public interface IOnLoaderChange {
        void onLoaderStart();
        void onLoaderCreate();
    }

    /**
     * Both loader callbacks lead to onCursorReset, i.e. the loading view.
     */
    public void onLoaderStart(){
        if(mOnLoaderChangeListener != null){
            mOnLoaderChangeListener.onLoaderStart();
        } else {
            ++mOnLoaderStartCounter;
        }
    }

    public void onLoaderCreate(){
        if(mOnLoaderChangeListener != null){
            mOnLoaderChangeListener.onLoaderCreate();
        } else {
            ++mOnLoaderCreateCounter;
        }
    }

    @Override
    public void swapCursor(Cursor cursor) {
        // A null cursor counts as a reset, any other cursor as a change; the event is handled or
        // counted before the base adapter swaps the cursor.
        if (cursor == null) {
            if (mOnCursorChangeListener != null) {
                mOnCursorChangeListener.onCursorReset();
            } else {
                ++mOnCursorResetCounter;
            }
        } else {
            if (mOnCursorChangeListener != null) {
                mOnCursorChangeListener.onCursorChange();
            } else {
                ++mOnCursorChangeCounter;
            }
        }
        super.swapCursor(cursor);
    }

    /**
     * <b>CViewHolderBase</b>
     * <p/>
     * base view holder of this adapter
     */
    public static class CViewHolderBase extends RecyclerView.ViewHolder {


        public CViewHolderBase(View itemView) {
            super(itemView);

        }
    }

    /**
     * <b>CViewHolderEmpty</b>
     * <p/>
     * view holder of the empty row
     */
    public static class CViewHolderEmpty extends CViewHolderBase {

        public CViewAnimatorManager mViewAnimator;

        public CViewHolderEmpty(View rootView, ViewGroup rvParent) {
            super(rootView);
            // A new empty row starts in the loading view until an event moves it on.
            mViewAnimator = new CViewAnimatorManager(rootView, null, rvParent);
            mViewAnimator.showViewLoading();

        }
    }
}
