/*
 * Stand-in for com.hihonor.uikit.hwbutton.widget.HwButton of the outside UI kit (no registry serves it): a text view
 * in the button style (the program hands buttons on as HwTextView), that can wait, disabled and showing a waiting
 * text, until the wait ends.
 */
package com.hihonor.uikit.hwbutton.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.hihonor.uikit.hwtextview.widget.HwTextView;

public class HwButton extends HwTextView {
    private CharSequence textBeforeWaiting;
    private boolean waiting;

    public HwButton(Context context) {
        this(context, null);
    }

    public HwButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public HwButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** While waiting the button is disabled and shows {@code waitingText} (if any); after, its own text again. */
    public void setWaitingEnable(boolean enable, String waitingText) {
        if (enable) {
            if (!waiting) {
                textBeforeWaiting = getText();
            }
            waiting = true;
            if (waitingText != null) {
                setText(waitingText);
            }
            setEnabled(false);
        } else if (waiting) {
            waiting = false;
            setText(textBeforeWaiting);
            setEnabled(true);
        }
    }
}
