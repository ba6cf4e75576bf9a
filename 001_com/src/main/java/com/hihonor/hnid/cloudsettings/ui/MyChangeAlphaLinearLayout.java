package com.hihonor.hnid.cloudsettings.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The type My change alpha linear layout.
 *
 */
public class MyChangeAlphaLinearLayout extends LinearLayout implements View.OnTouchListener {
    /**
     * This is the alpha used while pressed. It defaults to 0.5 until setOnTochListenerWithAlpha
     * changes it.
     */
    public float pressedAlpha = 0.5f;

    /**
     * Instantiates a new My change alpha linear layout.
     *
     * @param context the context
     */
    public MyChangeAlphaLinearLayout(Context context) {
        super(context);
    }

    /**
     * Instantiates a new My change alpha linear layout.
     *
     * @param context the context
     * @param attrs the attrs
     */
    public MyChangeAlphaLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Instantiates a new My change alpha linear layout.
     *
     * @param context the context
     * @param attrs the attrs
     * @param defStyleAttr the def style attr
     */
    public MyChangeAlphaLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (!enabled) {
            // A disabled layout shows at 0.2 alpha. The touch listener is not called while the
            // view is disabled, so presses cannot reset it to 1.0.
            this.setAlpha(0.2f);
        } else {
            this.setAlpha(1.0f);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    /**
     * Set a onTouch listener to make the Layout change alpha when pressed.
     *
     * @param Alpha The float.
     */
    public void setOnTochListenerWithAlpha(float Alpha) {
        // Registering this layout as its own listener replaces any touch listener set earlier.
        this.pressedAlpha = Alpha;
        setOnTouchListener(this);
    }

    @SuppressLint ("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returns false so child views and click handling still receive the event. Actions other
        // than down, up and cancel leave alpha unchanged.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.setAlpha(pressedAlpha);
        } else if (MotionEvent.ACTION_UP == event.getAction() || MotionEvent.ACTION_CANCEL == event.getAction()) {
            this.setAlpha(1.0f);
        }
        return false;
    }
}
