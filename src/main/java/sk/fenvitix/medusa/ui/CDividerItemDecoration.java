/*
 * Paints a divider drawable on top of the children of a RecyclerView, once per visible child from
 * a chosen child index. For vertical lists each divider is a strip as tall as the drawable, sized
 * to the parent width less padding. For horizontal lists it is a strip as wide as the drawable,
 * sized to the parent height less padding. Orientation is read from the LinearLayoutManager on
 * every draw.
 */
package sk.fenvitix.medusa.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws dividers between the items of a RecyclerView with a LinearLayoutManager
 */
public class CDividerItemDecoration extends RecyclerView.ItemDecoration {

    private Drawable mDivider;

    /**
     * Only changes vertical lists, where it puts the divider above a child instead of below it.
     */
    private boolean mIsDividerBefore = false;

    /**
     * Index among the currently attached child views, not an adapter position; children before it
     * get no divider.
     */
    private int mStartItemIndex;

    /**
     * Reads the theme's listDivider drawable and leaves the start index at 0 and dividers after
     * each child.
     */
    public CDividerItemDecoration(Context context, AttributeSet attrs) {
        final TypedArray a =
                context.obtainStyledAttributes(attrs, new int[]{android.R.attr.listDivider});
        mDivider = a.getDrawable(0);
        a.recycle();
    }

    public CDividerItemDecoration(Drawable divider, boolean isDividerBefore, int startItemIndex) {
        mDivider = divider;
        mIsDividerBefore = isDividerBefore;
        mStartItemIndex = startItemIndex;
    }

    public CDividerItemDecoration(Drawable divider) {
        // With start index 1 and dividers after, the first visible child gets no divider below it.
        this(divider, false, 1);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Without a drawable nothing is painted beyond what the base class does.
        if (mDivider == null) {
            super.onDrawOver(c, parent, state);
            return;
        }
        // Initialization needed for definite assignment
        int left = 0, right = 0, top = 0, bottom = 0, size;
        int parentLeft = 0, parentRight = 0;
        // Throws before any drawing if the layout manager is not a LinearLayoutManager.
        int orientation = getOrientation(parent);
        int childCount = parent.getChildCount();

        if (orientation == LinearLayoutManager.VERTICAL) {
            size = mDivider.getIntrinsicHeight();
            parentLeft = parent.getPaddingLeft();
            parentRight = parent.getWidth() - parent.getPaddingRight();
        } else { //horizontal
            size = mDivider.getIntrinsicWidth();
            top = parent.getPaddingTop();
            bottom = parent.getHeight() - parent.getPaddingBottom();
        }

        // If the start index is not below the child count, no divider is drawn.
        for (int i = mStartItemIndex; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            if (orientation == LinearLayoutManager.VERTICAL) {
                // Before the child the top margin moves the divider up; after it the bottom margin
                // moves it down. A child with bottom 200, bottom margin 8 and a 2px divider gives
                // bounds 208 to 210.
                if (mIsDividerBefore) {
                    top = child.getTop() - params.topMargin;
                } else {
                    top = child.getBottom() + params.bottomMargin;
                }
                bottom = top + size;
                // The parent's padding bounds are narrowed further by the child's own left and
                // right padding.
                left = parentLeft + child.getPaddingLeft();
                right = parentRight - child.getPaddingRight();
            } else { //horizontal
                // Horizontal lists always draw at the child's left edge less its left margin,
                // whatever mIsDividerBefore is; top and bottom stay at the parent's padded bounds.
                left = child.getLeft() - params.leftMargin;
                right = left + size;
            }
            // The same drawable is reused, so its bounds are reset for each child before drawing.
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    private int getOrientation(RecyclerView parent) {
        if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
            return layoutManager.getOrientation();
        } else {
            throw new IllegalStateException(
                    "DividerItemDecoration can only be used with a LinearLayoutManager.");
        }
    }
}
