/*
 * Wraps DrawerLayout so that touch interception cannot throw. Any Throwable from the standard
 * interception is printed, and the event is then reported as not intercepted.
 */
package sk.fenvitix.sequoia.ui.customview;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CHackyDrawerLayout extends DrawerLayout {
    public CHackyDrawerLayout(final Context context) {
        super(context);
    }

    public CHackyDrawerLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public CHackyDrawerLayout(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent event) {
        try {
            return super.onInterceptTouchEvent(event);
        } catch (final Throwable ignored) {
            ignored.printStackTrace();
            // Returning false lets the touch go on to the child views.
            return false;
        }
    }
}
