/*
 * Click handler for a SafeKeyboardView: it first tells the keyboard's listener about the dismissal
 * and then hides the keyboard if it is visible.
 */
package com.hihonor.it.ips.cashier.api.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public final class KeyboardDismissListener implements View.OnClickListener {
    public final SafeKeyboardView keyboard;

    public KeyboardDismissListener(SafeKeyboardView keyboard) {
        this.keyboard = keyboard;
    }

    @Override
    public final void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        SafeKeyboardView.SafeKeyboardListener listener = keyboard.listener;
        if (listener != null) {
            // onDismiss fires even when the keyboard is already hidden.
            listener.onDismiss();
        }
        if (keyboard.isKeyboardShowing()) {
            // GONE also frees the keyboard's layout space, unlike INVISIBLE.
            keyboard.setVisibility(View.GONE);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
