/*
 * Link movement for a TextView: a ClickableSpan is clicked on finger up and its text is selected
 * on finger down. Every other touch is handed to the framework Touch helper. A single shared
 * instance is made lazily by getInstance. initialize and onTakeFocus put the cursor at the end of
 * the text.
 */
package sk.fenvitix.medusa.ui.customview;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.Touch;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public class CLinkMovementMethod extends LinkMovementMethod {

    private static CLinkMovementMethod sInstance;

    public static CLinkMovementMethod getInstance()
    {
        if (sInstance == null)
            sInstance = new CLinkMovementMethod();

        return sInstance;
    }

    @Override
    public void initialize(TextView widget, Spannable text) {
        Selection.setSelection(text, text.length());
    }

    public void onTakeFocus(TextView view, Spannable text, int dir) {
        // Focus arriving forward or downward moves the selection to the end only while the widget
        // has no layout yet; focus from any other direction always moves it to the end.
        if ((dir & (View.FOCUS_FORWARD | View.FOCUS_DOWN)) != 0) {
            if (view.getLayout() == null) {
                Selection.setSelection(text, text.length());
            }
        } else {
            Selection.setSelection(text, text.length());
        }
    }

    public boolean onTouchEvent(TextView widget, Spannable buffer,
                                MotionEvent event) {
        int action = event.getAction();

        if (action == MotionEvent.ACTION_UP ||
                action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Turns the touch point from view coordinates into layout coordinates by removing
            // padding and adding scroll. Example: a touch at x=50 with 10 px total left padding
            // and 20 px horizontal scroll gives a layout x of 60.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            // The offset is the character nearest to x on the touched line, so touches past a
            // line's end resolve to its last character.
            int off = layout.getOffsetForHorizontal(line, x);

            ClickableSpan[] link = buffer.getSpans(off, off,
                    ClickableSpan.class);
            // When several spans cover the offset, only the first one returned is used.
            if (link.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    link[0].onClick(widget);
                } else if (action == MotionEvent.ACTION_DOWN) {
                    Selection.setSelection(buffer, buffer.getSpanStart(link[0]), buffer.getSpanEnd(link[0]));
                }
                // A touch on a link is consumed here and never reaches Touch, so the text does not
                // scroll from it.
                return true;
            } else {
                return Touch.onTouchEvent(widget, buffer, event);
            }
        }
        else
            return Touch.onTouchEvent(widget, buffer, event);
    }
}
