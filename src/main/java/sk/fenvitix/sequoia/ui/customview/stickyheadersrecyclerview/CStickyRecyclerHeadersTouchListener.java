package sk.fenvitix.sequoia.ui.customview.stickyheadersrecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch Listener declaration for use with {@link CStickyRecyclerHeadersDecoration}
 *
 */
public class CStickyRecyclerHeadersTouchListener implements RecyclerView.OnItemTouchListener {
	private final GestureDetector mTapDetector;
	private final RecyclerView mRecyclerView;
	private final CStickyRecyclerHeadersDecoration mDecor;
	private OnHeaderClickListener mOnHeaderClickListener;
	

	public CStickyRecyclerHeadersTouchListener(RecyclerView recyclerView, CStickyRecyclerHeadersDecoration decor) {
		// The tap detector confirms single taps, so a double tap on a header does not raise a
		// header click.
		mTapDetector = new GestureDetector(recyclerView.getContext(), new SingleTapDetector());
		mRecyclerView = recyclerView;
		mDecor = decor;
	}

	@SuppressWarnings("unchecked")
	public IStickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> getAdapter() {
		// Touch handling needs an adapter that also implements IStickyRecyclerHeadersAdapter; any
		// other adapter makes getAdapter throw IllegalStateException.
		if (mRecyclerView.getAdapter() instanceof IStickyRecyclerHeadersAdapter) {
			return (IStickyRecyclerHeadersAdapter<RecyclerView.ViewHolder>)mRecyclerView.getAdapter();
		} else {
			throw new IllegalStateException("A RecyclerView with "
					+ CStickyRecyclerHeadersTouchListener.class.getSimpleName() + " requires a "
					+ IStickyRecyclerHeadersAdapter.class.getSimpleName());
		}
	}

	public void setOnHeaderClickListener(OnHeaderClickListener listener) {
		mOnHeaderClickListener = listener;
	}

	@Override
	public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
		// Headers are only intercepted while a click listener is set; without one, taps go
		// straight to the RecyclerView children.
		return mOnHeaderClickListener != null && mTapDetector.onTouchEvent(event);
	}

	@Override
	public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

	}

	@Override
	public void onTouchEvent(RecyclerView recyclerView, MotionEvent event) {

	}

	/**
	 * Listener for capturing clicks on headers of the RecyclerView
	 */
	public interface OnHeaderClickListener {
		/**
		 * Process that is raised, when header is clicked
		 *
		 * @param header   Header that was clicked
		 * @param position Header's position inside a list
		 * @param headerId Header's id
		 */
		void onHeaderClick(View header, int position, long headerId);
	}

	/** Gesture detector class used to capture header clicks */
	private class SingleTapDetector extends GestureDetector.SimpleOnGestureListener {
		/**
		 * Raised, when single tap of the header is confirmed
		 *
		 * @param event An event
		 * @return If header was present under touch point, then true, otherwise false
		 */
		@Override
		public boolean onSingleTapConfirmed(MotionEvent event) {
			// A position of -1 means no sticky header lies under the touch point, so the tap is
			// left to the list.
			int position = mDecor.findHeaderPositionUnder((int)event.getX(), (int)event.getY());
			if (position != RecyclerView.NO_POSITION) {
				View header = mDecor.getHeaderView(mRecyclerView, position);
				long headerId = getAdapter().getHeaderId(position);
				// The listener is not null-checked here; taps only reach this code when
				// onInterceptTouchEvent saw a listener.
				mOnHeaderClickListener.onHeaderClick(header, position, headerId);
				return true;
			}
			return false;
		}
	}
}
