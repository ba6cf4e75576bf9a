/*
 * Handles a tap on the native challenge screen's cancel control. It records a "Cancel pressed"
 * event through EventTracker, then passes the bound activity to
 * NativeChallengeActivity.handleCancel, with the instrumentation click-enter and click-exit hooks
 * around the work.
 */
package com.solretix.a;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public final class CancelClickListener implements ViewListeners.ViewClickListener {
    // Rolling counters that select between the branches below.
    public static int stateSlot;
    public static int stateStep = 1;
    /**
     * Activity whose cancel handling is invoked; set once by the constructor.
     */
    public NativeChallengeActivity activity;

    public CancelClickListener(NativeChallengeActivity locales) {
        this.activity = locales;
    }

    @Override
    public final void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        int slot = stateSlot;
        int i = slot & 7;
        int i1 = -(-(slot | 7));
        // The two masked values sum to slot + 7, because (slot & 7) + (slot | 7) always equals
        // slot + 7. From a fresh start slot is 0, so i2 is 7 and stateStep becomes 7, and that odd
        // value takes the branch below.
        int i2 = (i ^ i1) + ((i1 & i) << 1);
        stateStep = i2 % 128;
        // Either branch records the event before it calls handleCancel, so tracking always comes
        // before the cancel.
        if ((i2 % 2 == 0 ? 29 : 65) == 65) {
            EventTracker.getInstance().trackEvent("Native Challenge Screen", "Cancel pressed", null);
            NativeChallengeActivity.handleCancel(this.activity);
            int step = stateStep;
            int i3 = (step & 0x30) + (step | 0x30);
            // This reduces to i3 - 1, so i4 is step + 47. With step 7 it is 54, an even value that
            // exits the click hook and returns.
            int i4 = ((i3 | 0xffffffff) << 1) - ~i3;
            stateSlot = i4 % 128;
            if ((i4 % 2 != 0 ? 0 : 1) == 1) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            try {
                throw null;
            } finally {
                NBSActionInstrumentation.onClickEventExit();
            }
        }
        EventTracker.getInstance().trackEvent("Native Challenge Screen", "Cancel pressed", null);
        NativeChallengeActivity.handleCancel(this.activity);
        try {
            throw null;
        } finally {
            NBSActionInstrumentation.onClickEventExit();
        }
    }
}
