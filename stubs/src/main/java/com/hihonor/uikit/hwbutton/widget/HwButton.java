/*
 * Stand-in for com.hihonor.uikit.hwbutton.widget.HwButton of the outside UI kit (no registry serves it): a button
 * that can wait, disabled and showing a waiting text, until the wait ends.
 */
package com.hihonor.uikit.hwbutton.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class HwButton extends Button {
    private CharSequence textBeforeWaiting;
    private boolean waiting;

    public HwButton(Context context) {
        super(context);
    }

    public HwButton(Context context, AttributeSet attrs) {
        super(context, attrs);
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
