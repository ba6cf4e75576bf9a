/*
 * Handles taps on the keyboard's collapse control. It first tells the keyboard's listener through
 * onDownKeyboardClick if one is set, then starts the animated dismiss only when the keyboard is
 * visible.
 */
package com.hihonor.it.ips.cashier.common.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public final class DownKeyboardClickListener implements View.OnClickListener{

    public final SafeKeyboardView keyboardView;

    public DownKeyboardClickListener(SafeKeyboardView safeKeyboardView){
        this.keyboardView = safeKeyboardView;
    }
    @Override
    public final void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        // Reads the keyboard's public listener field directly, so a keyboard with no listener is
        // still collapsed.
        if(keyboardView.keyboardListener != null){
            keyboardView.keyboardListener.onDownKeyboardClick();
        }

        // isShow is true only for VISIBLE, so an INVISIBLE or GONE keyboard is left as it is.
        if(keyboardView.isShow()){
            keyboardView.dismissByAnim();
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
