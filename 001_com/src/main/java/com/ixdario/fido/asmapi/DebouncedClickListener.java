/*
 * Filters rapid repeat taps: a click reaches onDebouncedClick only when more than 800 ms have
 * passed since the last forwarded click. The instrumentation enter and exit calls wrap every
 * click, whether forwarded or not.
 */
package com.ixdario.fido.asmapi;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public abstract class DebouncedClickListener implements View.OnClickListener {
    /**
     * Starts at 0, so the first click is always forwarded.
     */
    public long lastClickTime = 0L;

    public abstract void onDebouncedClick(View v);

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        long clickTime = System.currentTimeMillis();
        // 如果两次点击间隔大于800毫秒，认为是一次新的点击
        if (Math.abs(clickTime - lastClickTime) > 800L) {
            lastClickTime = clickTime;
            onDebouncedClick(v);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
