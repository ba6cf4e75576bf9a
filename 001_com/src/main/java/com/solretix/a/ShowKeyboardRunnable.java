package com.solretix.a;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public final class ShowKeyboardRunnable implements Runnable {
    // Rolling counters that select between the branches below.
    private static int stateSlot;
    private static int stateStep = 1;
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    /**
     * Listener that posted this runnable; only its locales field is read.
     */
    private InputFocusListener focusListener;

    public ShowKeyboardRunnable(InputFocusListener inputFocusListener) {
        this.focusListener = inputFocusListener;
    }

    @Override
    public final void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        int slot = stateSlot;
        // i is slot + 110, and the next line subtracts 1, so from 0 stateStep becomes 109.
        int i = ((slot | 0x6e) << 1) - (slot ^ 0x6e);
        int i1 = ((i | 0xffffffff) << 1) - ~i;
        stateStep = i1 % 128;
        int i2 = i1 % 2;
        // "input_method" is the value of Context.INPUT_METHOD_SERVICE, and the cast requires the
        // referenced object to be a Context.
        InputMethodManager inputMethodManager = (InputMethodManager) ((Context) NativeChallengeActivity.getContextReference(this.focusListener.locales).get())
                .getSystemService("input_method");
        // A null manager skips the keyboard request and goes straight to the counter update and
        // post-run hook.
        if ((inputMethodManager != null ? 13 : 71) != 71) {
            int step = stateStep;
            int i3 = ((step | 0x49) << 1) - ~-(~step & 0x49 | step & ~0x49) - 1;
            stateSlot = i3 % 128;
            if (i3 % 2 != 0) {}
            // 1 == InputMethodManager.SHOW_IMPLICIT
            inputMethodManager.showSoftInput(NativeChallengeActivity.getInputField(this.focusListener.locales), 1);
        }
        int step = stateStep;
        int i3 = (step ^ 0x6f) + ((step & 0x6f) << 1);
        stateSlot = i3 % 128;
        int i4 = i3 % 2;
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
