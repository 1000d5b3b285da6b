package sk.fenvitix.sequoia.ui.customview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageButton;

import sk.fenvitix.sequoia.ui.R;

/**
 * This class represents an tintable image button
 */
public class CTintableImageButton extends ImageButton {
    /**
     * Constructor
     * @param context the context
     */
    public CTintableImageButton(Context context) {
        super(context);
    }

    /**
     * Constructor
     * @param context the context
     * @param attrs the attributes
     */
    public CTintableImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The one-argument constructor skips init, so a view created in code has no tint until
        // setColorFilter(ColorStateList) is called.
        init(context, attrs, 0);
    }

    /**
     * Constructor
     * @param context the context
     * @param attrs the attributes
     * @param defStyleAttr the default style
     */
    public CTintableImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context, attrs, defStyleAttr);
    }

    private ColorStateList tint;

    /**
     * Initialize the tint from the attributes
     * @param context the context
     * @param attrs the attributes
     * @param defStyleAttr the default style
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // Reads customTint from the CTintableItem styleable; the TypedArray is recycled right
        // after use.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CTintableItem, defStyleAttr, 0);
        tint = array.getColorStateList(R.styleable.CTintableItem_customTint);
        array.recycle();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();

        // Only a stateful list needs reapplying when the drawable state changes, for example on
        // press or focus.
        if (tint != null && tint.isStateful())
            updateTintColor();
    }

    /**
     * Keeps the list for later state changes and applies the color for the current state at once;
     * a null tint throws here.
     */
    public void setColorFilter(ColorStateList tint) {
        this.tint = tint;
        // A state with no matching color falls back to 0.
        super.setColorFilter(tint.getColorForState(getDrawableState(), 0));
    }

    /**
     * Update the tint color
     */
    private void updateTintColor() {
        super.setColorFilter(tint.getColorForState(getDrawableState(), 0));
    }
}
