/*
 * Wraps the safe keyboard: it inflates keyboard_layout into itself and holds the SafeKeyboardView
 * found there, so a KeyboardListener can be attached through setAddKeyboardListener. Its own
 * onClick does nothing but record instrumentation.
 */
package com.hihonor.iap.core.ui.inside.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.hihonor.iap.core.ui.inside.R;

import com.hihonor.uikit.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 安全键盘整体UI界面
 */
@NBSInstrumented
public class SafeKeyboardWindow extends HwColumnLinearLayout implements View.OnClickListener {
    public final SafeKeyboardView keyboardView;

    public SafeKeyboardWindow(Context context) {
        this(context, null);
    }

    public SafeKeyboardWindow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("WrongViewCast")
    public SafeKeyboardWindow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Inflating into this view makes view_safeKeyboard findable on the next line. keyboardView
        // is set only here.
        inflate(context, R.layout.keyboard_layout, this);
        this.keyboardView = findViewById(R.id.view_safeKeyboard);
    }

    @Override
    public final void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Forwards to the inner keyboard and replaces any listener set before; passing null makes its
     * clicks ignored.
     */
    public void setAddKeyboardListener(SafeKeyboardView.KeyboardListener listener) {
        keyboardView.setOnSafeKeyboardListener(listener);
    }
}
