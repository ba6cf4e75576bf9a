/*
 * Base click listener that passes a click on to onClicked only when more than 600 ms have passed
 * since the last click it passed on.
 */
package com.hihonor.iap.core.api;

import android.os.SystemClock;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * OnFastClickListener
 */
@NBSInstrumented
public abstract class OnFastClickListener implements View.OnClickListener {
    public long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        // elapsedRealtime is monotonic, so changes to the wall clock cannot block or release
        // clicks.
        long cur = SystemClock.elapsedRealtime();
        // ignore clicks within 600 ms of the last accepted one
        if (cur - lastClickTime > 600L) {
            lastClickTime = cur;
            onClicked(v);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * onClicked
     * @param v View
     */
    public abstract void onClicked(View v);
}
