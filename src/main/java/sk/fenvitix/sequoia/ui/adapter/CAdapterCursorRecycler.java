/*
 * Adapts a cursor to a RecyclerView by handing view creation, binding, counts and ids to a
 * CCursorAdapter built by the subclass. initCursorAdapter must run before swapCursor or any view
 * holder is created, since those use the cursor adapter without a null check; until then the count
 * is 0. Changes reported to the cursor adapter's observer trigger a full notifyDataSetChanged.
 */
package sk.fenvitix.sequoia.ui.adapter;

import android.content.Context;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import sk.fenvitix.sequoia.ui.adapter.model.CRowHolderBase;

/**
 * <b>CAdapterCursorRecycler</b>
 * <p/>
 * simple adapter based on cursors
 *
 */
public abstract class CAdapterCursorRecycler<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * log tag
     */
    @SuppressWarnings("UnusedDeclaration")
    public static final String TAG = "CAdapterCursorRecycler";

    /**
     * context
     */
    protected Context mContext;

    /**
     * cursor adapter
     */
    private CCursorAdapter<? extends CRowHolderBase> mCursorAdapter;

    /**
     * on item click listener
     */
    protected OnItemClickListener mOnClickListener;

    public CAdapterCursorRecycler(Context context, Cursor c) {
        // The cursor argument is not stored; data arrives only through swapCursor after
        // initCursorAdapter.
        this.mContext = context;
        // Stable ids come from the cursor adapter through getItemId.
        setHasStableIds(true);
    }

    /**
     * init cursor adapter
     */
    public void initCursorAdapter() {
        // Starts with no cursor and flags 0; both change and invalidation refresh every row.
        mCursorAdapter = newInstanceCursorAdapter(mContext, null, 0, new DataSetObserver() {

            @Override
            public void onChanged() {
                super.onChanged();
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                super.onInvalidated();
                notifyDataSetChanged();
            }
        });
    }

    /**
     * swap cursor
     *
     * @param cursor new cursor
     */
    public void swapCursor(Cursor cursor) {
        mCursorAdapter.swapCursor(cursor);
    }

    /**
     * return cursor adapter
     *
     * @return cursor adapter
     */
    public CCursorAdapter<? extends CRowHolderBase> getCursorAdapter() {
        return mCursorAdapter;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view      = mCursorAdapter.newView(mContext, mCursorAdapter.getCursor(), parent, viewType);
        VH   viewHolder = newInstanceViewHolder(view, viewType);
        // Tagging the view links it back to its holder.
        view.setTag(viewHolder);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        Cursor cursor = mCursorAdapter.getCursor();
        // With no cursor nothing is bound and the holder keeps its previous content; a position
        // the cursor cannot reach throws rather than binding the wrong row.
        if (cursor != null) {
            if (cursor.moveToPosition(position)) {
                mCursorAdapter.bindView(holder.itemView, mContext, cursor);
            } else {
                throw new IllegalStateException("couldn't move cursor to position " + position);
            }
        }
    }

    @Override
    public int getItemCount() {
        return (mCursorAdapter == null) ? 0 : mCursorAdapter.getCount();
    }

    @Override
    public long getItemId(int position) {
        return (mCursorAdapter != null) ? mCursorAdapter.getItemId(position) : super.getItemId(position);
    }

    public abstract CCursorAdapter<? extends CRowHolderBase> newInstanceCursorAdapter(Context context, Cursor cursor, int flags, DataSetObserver dataSetObserver);

    public abstract VH newInstanceViewHolder(View view, int viewType);

    /**
     * <b>OnItemClickListener</b>
     * <p/>
     */
    public interface OnItemClickListener {
        void onClick(View view, long id);
    }
}
