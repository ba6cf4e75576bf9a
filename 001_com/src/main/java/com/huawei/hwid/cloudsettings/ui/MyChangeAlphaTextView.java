/*
 * Text view that dims itself in two independent ways: a press alpha set on touch down and restored
 * to 1 on touch up, and a fixed 0.2 alpha while disabled. Both write the same view alpha, so
 * whichever runs last decides what is shown.
 */
package com.huawei.hwid.cloudsettings.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Text view that dims while pressed and when disabled.
 */
public class MyChangeAlphaTextView extends TextView implements View.OnTouchListener {
    public float pressedAlpha = 0.5f;

    public MyChangeAlphaTextView(Context context) {
        super(context);
    }

    public MyChangeAlphaTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyChangeAlphaTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public boolean onTouch(android.view.View v, android.view.MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            setAlpha(pressedAlpha);
        } else if (MotionEvent.ACTION_UP == event.getAction()) {
            setAlpha(1.0f);
        }
        // Not consuming the event lets normal click handling proceed.
        return false;
    }

    @SuppressLint({"ClickableViewAccessibility"})
    public void setOnTochListenerWithAlpha(float pressedAlpha) {
        // The press effect only works after this call, because it makes the view its own touch
        // listener.
        this.pressedAlpha = pressedAlpha;
        setOnTouchListener(this);

    }
    
    
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (!enabled) {
            // For example, touching a disabled view sets the press alpha on down and 1.0 on up,
            // which replaces the 0.2.
            setAlpha(0.2f);
        } else {
            setAlpha(1.0f);
        }
    }
}
