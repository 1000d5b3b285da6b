/*
 * Keeps a TextView square by using its width wherever the height would be measured or reported.
 */
package sk.fenvitix.sequoia.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class CSquareTextView extends TextView {

    public CSquareTextView(final Context context) {
        super(context);
    }

    public CSquareTextView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    public CSquareTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec as the height spec makes the height follow the width; for
        // example, an exact width of 120 px also measures exactly 120 px tall.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Size-change handling sees the width as the new height, while the old height is passed on
        // unchanged.
        super.onSizeChanged(w, w, oldw, oldh);
    }
}
