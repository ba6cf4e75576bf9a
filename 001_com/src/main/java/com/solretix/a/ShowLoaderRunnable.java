package com.solretix.a;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public final class ShowLoaderRunnable implements Runnable {
    // Rolling counters that select between the branches below.
    private static int stateSlot;
    private static int stateStep = 1;
    /**
     * Instrumentation inspection object created with each runnable instance.
     */
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    /**
     * Activity whose views are locked during loading; fixed at construction.
     */
    private NativeChallengeActivity locales;

    public ShowLoaderRunnable(NativeChallengeActivity locales2) {
        this.locales = locales2;
    }

    @Override
    public final void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        int slot = stateSlot;
        int i = slot & 0x67;
        int i1 = slot | 0x67;
        // Twice (slot | 0x67) minus (slot ^ 0x67) is slot + 103, so from 0 stateStep becomes 103.
        int i2 = ((i | i1) << 1) - (i1 ^ i);
        stateStep = i2 % 128;
        int i3 = i2 % 2;
        ChallengeButton button = NativeChallengeActivity.getResendButton(this.locales);
        // i4 stays 0 and is the value the final parity check uses when i6 is even.
        int i4 = 0;
        resendCheck:
        {
            // Without a resend button, the resend block is skipped entirely.
            if ((button != null ? 1 : 0) == 1) {
                int step = stateStep;
                int i5 = step & 0x75;
                // This reduces to step + 117. With stateStep 103 it is 220, stored as 92, and the
                // even value routes to the else-if below.
                int i6 = i5 - ~-(-(step ^ 0x75 | i5)) - 1;
                stateSlot = i6 % 128;
                if ((i6 % 2 != 0 ? 39 : 67) != 67) {
                    boolean resendEnabled = NativeChallengeActivity.isResendEnabled(this.locales);
                    int i7;
                    try {
                        int i8 = 84 / 0;
                        i7 = resendEnabled ? 4 : 65;
                    } catch (Throwable e) {
                        NBSRunnableInstrumentation.sufRunMethod(this);
                        throw e;
                    }
                    if (i7 != 4) {
                        break resendCheck;
                    }
                } else if ((NativeChallengeActivity.isResendEnabled(this.locales) ? 0 : 1) == 1) {
                    // A resend option that is already off is left untouched.
                    break resendCheck;
                }
                NativeChallengeActivity.getResendButton(this.locales).setEnabled(false);
                int step1 = stateStep;
                int i7 = (step1 ^ 0x7d | step1 & 0x7d) << 1;
                int i8 = -(~step1 & 0x7d | step1 & ~0x7d);
                int i9 = (i7 & i8) + (i8 | i7);
                stateSlot = i9 % 128;
                int i10 = i9 % 2;
            }
        }
        // Only UI type "01" loses input focusability; other UI types keep the field as it is.
        if ((NativeChallengeActivity.getUiType(this.locales).equals("01") ? 0 : 1) != 1) {
            int step = stateStep;
            int i5 = step ^ 0x2f;
            int i6 = (step & 0x2f) << 1;
            int i7 = ((i5 | i6) << 1) - (i6 ^ i5);
            stateSlot = i7 % 128;
            int i8 = i7 % 2;
            NativeChallengeActivity.getInputField(this.locales).setFocusable(false);
            int i9 = stateSlot + 101 - 1 - 1;
            stateStep = i9 % 128;
            int i10 = i9 % 2;
        }
        // Submit is disabled while the progress bar is up, so the button cannot start another
        // submission during loading.
        NativeChallengeActivity.getSubmitButton(this.locales).setEnabled(false);
        NativeChallengeActivity.getProgressBar(this.locales).setVisibility(0);
        // Blocks touches (FLAG_NOT_TOUCHABLE) while the progress indicator is shown
        this.locales.getWindow().setFlags(16, 16);
        int step = stateStep;
        int i5 = step & 0xb;
        // step & 0xb plus (step | 0xb) is step + 11.
        int i6 = i5 + (step ^ 0xb | i5);
        stateSlot = i6 % 128;
        // For an even i6 the conditional yields i4, which is 0, so the method calls the post-run
        // hook and returns.
        if ((i6 % 2 != 0 ? 1 : i4) != 1) {
            NBSRunnableInstrumentation.sufRunMethod(this);
            return;
        }
        try {
            throw null;
        } finally {
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    }
}
