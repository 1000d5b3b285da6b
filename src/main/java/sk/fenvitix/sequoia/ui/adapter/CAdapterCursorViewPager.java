/*
 * Feeds cursor rows into a ViewPager, building one page per row through a CCursorAdapter created
 * in the constructor. Each page is represented by its view holder, which instantiateItem returns
 * as the page key and which isViewFromObject matches back to a view through the view's tag and
 * position field. Cursor changes reported to the adapter's observer call notifyDataSetChanged.
 */
package sk.fenvitix.sequoia.ui.adapter;

import android.content.Context;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * <b>CAdapterCursorViewPager</b>
 * <p/>
 * adapter for simple usage of view pager
 *
 */
public abstract class CAdapterCursorViewPager<VH extends CAdapterCursorViewPager.ViewHolder> extends PagerAdapter {

    /**
     * context
     */
    private Context mContext;

    /**
     * cursor adapter
     */
    private CCursorAdapter mCursorAdapter;

    public CAdapterCursorViewPager(Context context, Cursor cursor) {
        this.mContext = context;

        // The abstract factory runs inside this constructor, before any field initializers of the
        // subclass, so it must not depend on them.
        mCursorAdapter = newInstanceCursorAdapter(context, cursor, 0, new DataSetObserver() {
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

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Cursor cursor = mCursorAdapter.getCursor();
        if (cursor != null) {
            // The view is tagged and added to the container before bindView, so the holder is
            // reachable from the view while binding.
            if (cursor.moveToPosition(position)) {
                View rootView = mCursorAdapter.newView(mContext, cursor, container);
                VH   viewHolder = newInstanceViewHolder(rootView, position);
                rootView.setTag(viewHolder);
                container.addView(rootView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                mCursorAdapter.bindView(rootView, mContext, cursor);
                return viewHolder;
            } else {
                throw new IllegalStateException("couldn't move cursor to position " + position);
            }
        }

        // With no cursor there is no page to build; destroyItem ignores this null key.
        return null;
    }

    @Override
    public int getCount() {
        return (mCursorAdapter == null) ? 0 : mCursorAdapter.getCount();
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page is dropped and rebuilt on notifyDataSetChanged, so pages always show the
        // current cursor rows.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object != null && object instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) object;
            // Clearing the tag makes isViewFromObject reject this view from now on.
            viewHolder.rootView.setTag(null);
            destroyItem((VH) viewHolder);
            container.removeView(viewHolder.rootView);
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        if (view != null && object != null) {
            Object tag = view.getTag();
            // Two holders match only by position; ViewHolder leaves position at 0, so unless
            // newInstanceViewHolder sets it every tagged view matches every page.
            return tag != null && tag instanceof ViewHolder && object instanceof ViewHolder && ((ViewHolder) tag).position == ((ViewHolder) object).position;
        }

        return false;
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
    public CCursorAdapter getCursorAdapter() {
        return mCursorAdapter;
    }

    /**
     * Hook for releasing a page's resources, called after its tag is cleared and before its view
     * is removed from the container.
     */
    public abstract void destroyItem(VH viewHolder);

    public abstract VH newInstanceViewHolder(View view, int position);

    public abstract CCursorAdapter newInstanceCursorAdapter(Context context, Cursor cursor, int flags, DataSetObserver dataSetObserver);

    /**
     * <b>ViewHolder</b>
     * <p/>
     * holder of position, root view etc used by adapter to store locally
     *
     */
    public static class ViewHolder {
        public int  position; //position in data object
        public View rootView; //view of this holder

        public ViewHolder(View rootView) {
            this.rootView = rootView;
        }
    }
}
