package com.hihonor.hnid.cloudsettings.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.hihonor.uikit.hwtextview.widget.HwTextView;

/**
 * MyChangeAlphaTextView
 *
 */
public class MyChangeAlphaTextView extends HwTextView implements View.OnTouchListener {
    /**
     * This is the alpha used while pressed. It defaults to 0.5 until setOnTochListenerWithAlpha
     * changes it.
     */
    public float pressedAlpha = 0.5f;

    /**
     * MyChangeAlphaTextView.
     *
     * @param context the context
     */
    public MyChangeAlphaTextView(Context context) {
        super(context);
    }

    /**
     * MyChangeAlphaTextView.
     *
     * @param context the context
     * @param attrs the attributeset
     */
    public MyChangeAlphaTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * MyChangeAlphaTextView.
     *
     * @param context the context
     * @param attrs the attributeset
     * @param defStyle the defStyle
     */
    public MyChangeAlphaTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (!enabled) {
            // A disabled view shows at 0.2 alpha. The touch listener is not called while disabled,
            // so presses cannot reset it to 1.0.
            this.setAlpha(0.2f);
        } else {
            this.setAlpha(1.0f);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    /**
     * setOnTochListenerWithAlpha
     *
     * @param Alpha Alpha
     */
    public void setOnTochListenerWithAlpha(float Alpha) {
        this.pressedAlpha = Alpha;
        setOnTouchListener(this);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_DOWN, ACTION_UP and ACTION_CANCEL change alpha. Returning false lets clicks still fire.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.setAlpha(pressedAlpha);
        } else if (MotionEvent.ACTION_UP == event.getAction() || MotionEvent.ACTION_CANCEL == event.getAction()) {
            this.setAlpha(1.0f);
        }
        return false;
    }
}
