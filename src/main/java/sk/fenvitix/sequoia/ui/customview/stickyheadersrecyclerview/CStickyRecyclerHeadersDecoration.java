package sk.fenvitix.sequoia.ui.customview.stickyheadersrecyclerview;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.LongSparseArray;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * Draws the headers of an {@link IStickyRecyclerHeadersAdapter} over a vertical RecyclerView:
 * each header above the first item of its group, and the header of the topmost item stuck to
 * the top until the next header pushes it away. Items sharing a header id share one header; a
 * negative header id means no header. The drawn bounds are kept for
 * {@link CStickyRecyclerHeadersTouchListener}.
 */
public class CStickyRecyclerHeadersDecoration extends RecyclerView.ItemDecoration
{
	private final IStickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> mAdapter;

	/**
	 * header view holders by header id
	 */
	private final LongSparseArray<RecyclerView.ViewHolder> mHeaderViews = new LongSparseArray<RecyclerView.ViewHolder>();

	/**
	 * bounds of the headers drawn last, by adapter position of the item they were drawn for
	 */
	private final SparseArray<Rect> mHeaderRects = new SparseArray<Rect>();

	@SuppressWarnings("unchecked")
	public CStickyRecyclerHeadersDecoration(IStickyRecyclerHeadersAdapter<? extends RecyclerView.ViewHolder> adapter)
	{
		// The cast only widens the holder type; every holder given back to the adapter was created
		// by that adapter in getHeaderView.
		mAdapter = (IStickyRecyclerHeadersAdapter<RecyclerView.ViewHolder>) adapter;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
	{
		super.getItemOffsets(outRect, view, parent, state);
		int position = parent.getChildAdapterPosition(view);
		// The first item of a group leaves room for its header.
		if (position != RecyclerView.NO_POSITION && hasNewHeader(position))
		{
			// The height is read after getHeaderView has measured and laid out the header. Later
			// items of the same group get no offset.
			outRect.top = getHeaderView(parent, position).getHeight();
		}
	}

	@Override
	public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state)
	{
		super.onDrawOver(canvas, parent, state);
		// Cleared before every draw, so touch lookup sees only the headers of this frame.
		mHeaderRects.clear();

		int childCount = parent.getChildCount();
		for (int i = 0; i < childCount; i++)
		{
			View child = parent.getChildAt(i);
			int position = parent.getChildAdapterPosition(child);
			if (position == RecyclerView.NO_POSITION || !hasHeader(position))
			{
				continue;
			}

			// The first child with a header becomes the sticky one, because no rect is stored
			// until a header has been drawn. Children are taken in index order.
			boolean sticky = mHeaderRects.size() == 0;
			if (!sticky && !hasNewHeader(position))
			{
				// A later item of a group draws nothing: its header is either the sticky one or
				// was drawn above the group's first item.
				continue;
			}

			View header = getHeaderView(parent, position);
			int height = header.getHeight();
			int left = child.getLeft();
			// The header is placed directly above the child, in the space that getItemOffsets
			// reserved.
			int top = child.getTop() - height;
			if (sticky)
			{
				// With top padding 8, a child top of 20 and a header height of 40, the top of -20
				// is raised to 8.
				top = Math.max(parent.getPaddingTop(), top);
				// The next group's header pushes the sticky one up.
				View next = findNextHeaderChild(parent, i, position);
				if (next != null)
				{
					int nextTop = next.getTop() - getHeaderView(parent, parent.getChildAdapterPosition(next)).getHeight();
					// If the next header would start at 30 and this one is 40 high, the top
					// becomes at most -10, so the sticky header slides out as the next one
					// arrives.
					top = Math.min(top, nextTop - height);
				}
			}

			canvas.save();
			canvas.translate(left, top);
			header.draw(canvas);
			canvas.restore();

			// A sticky header is keyed by the position of the topmost child, which need not be the
			// first item of its group.
			mHeaderRects.put(position, new Rect(left, top, left + header.getWidth(), top + height));
		}
	}

	/**
	 * @param x x of the point in the RecyclerView
	 * @param y y of the point in the RecyclerView
	 * @return the adapter position whose header was drawn under the point, -1 for none
	 */
	public int findHeaderPositionUnder(int x, int y)
	{
		// SparseArray iterates keys in ascending order, so where the sticky header overlaps the
		// next one, the lower position wins.
		for (int i = 0; i < mHeaderRects.size(); i++)
		{
			if (mHeaderRects.valueAt(i).contains(x, y))
			{
				return mHeaderRects.keyAt(i);
			}
		}
		return RecyclerView.NO_POSITION;
	}

	/**
	 * Returns the header view for the item at the position, bound and laid out to the parent's
	 * width.
	 *
	 * @param parent the RecyclerView
	 * @param position adapter position of an item
	 * @return the header view
	 */
	public View getHeaderView(RecyclerView parent, int position)
	{
		long headerId = mAdapter.getHeaderId(position);
		// One holder is kept per header id and never removed, so every distinct id creates and
		// keeps another holder.
		RecyclerView.ViewHolder holder = mHeaderViews.get(headerId);
		if (holder == null)
		{
			holder = mAdapter.onCreateHeaderViewHolder(parent);
			mHeaderViews.put(headerId, holder);
		}
		// Bound every time, so a header shows the current data of its group.
		mAdapter.onBindHeaderViewHolder(holder, position);

		View header = holder.itemView;
		if (header.getLayoutParams() == null)
		{
			// Used only when the adapter set no layout params: full width and wrapped height.
			header.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		// The width is the parent's inner width. The height is unconstrained, so a wrapped header
		// takes its natural height.
		int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight(), View.MeasureSpec.EXACTLY);
		int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);
		header.measure(ViewGroup.getChildMeasureSpec(widthSpec, 0, header.getLayoutParams().width),
				ViewGroup.getChildMeasureSpec(heightSpec, 0, header.getLayoutParams().height));
		// Laid out at the origin; onDrawOver moves it into place by translating the canvas.
		header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
		return header;
	}

	/**
	 * @return true if the item at the position has a header
	 */
	private boolean hasHeader(int position)
	{
		// Positions at or beyond getItemCountForHeader never have a header, whatever their header
		// id.
		return position < mAdapter.getItemCountForHeader() && mAdapter.getHeaderId(position) >= 0;
	}

	/**
	 * @return true if the item at the position is the first of its header group
	 */
	private boolean hasNewHeader(int position)
	{
		// The comparison uses the previous item's id even when that item has no header.
		return hasHeader(position) && (position == 0 || mAdapter.getHeaderId(position - 1) != mAdapter.getHeaderId(position));
	}

	/**
	 * @return the first child after index that starts another header group, or null
	 */
	private View findNextHeaderChild(RecyclerView parent, int index, int position)
	{
		long headerId = mAdapter.getHeaderId(position);
		for (int i = index + 1; i < parent.getChildCount(); i++)
		{
			View child = parent.getChildAt(i);
			int childPosition = parent.getChildAdapterPosition(child);
			// Children still in the sticky group are skipped, so only a different header can push
			// the sticky one.
			if (childPosition != RecyclerView.NO_POSITION && hasNewHeader(childPosition) && mAdapter.getHeaderId(childPosition) != headerId)
			{
				return child;
			}
		}
		return null;
	}
}
