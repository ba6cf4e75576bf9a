package com.solretix.a;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public final class HideLoaderRunnable implements Runnable {
    // Rolling counters that select between the branches below.
    private static int stateSlot;
    private static int stateStep = 1;
    /**
     * Instrumentation inspection object created with each runnable instance.
     */
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    /**
     * Activity whose views this runnable restores; fixed at construction.
     */
    private NativeChallengeActivity locales;

    public HideLoaderRunnable(NativeChallengeActivity locales2) {
        this.locales = locales2;
    }

    @Override
    public final void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        int step = stateStep;
        int i = step & 0x11;
        int i1 = (step | 0x11) & ~i;
        int i2 = i << 1;
        // This reduces to step + 17. From the initial stateStep of 1 it is 18, an even value, so
        // the check falls to the else-if that tests the resend button directly.
        int i3 = ((i1 | i2) << 1) - (i1 ^ i2);
        stateSlot = i3 % 128;
        resendCheck:
        {
            if ((i3 % 2 != 0 ? 27 : 99) != 99) {
                ChallengeButton button = NativeChallengeActivity.getResendButton(this.locales);
                int i4;
                try {
                    int i5 = 46 / 0;
                    i4 = button != null ? 1 : 0;
                } catch (Throwable e) {
                    NBSRunnableInstrumentation.sufRunMethod(this);
                    throw e;
                }
                if (i4 == 0) {
                    break resendCheck;
                }
            } else if ((NativeChallengeActivity.getResendButton(this.locales) != null ? 77 : 86) == 86) {
                // With no resend button, the whole resend block is skipped and only the input,
                // progress and touch steps below run.
                break resendCheck;
            }
            int step1 = stateStep;
            int i4 = ((step1 ^ 0x73 | step1 & 0x73) << 1)
                    - ~-(~step1 & 0x73 | step1 & ~0x73) - 1;
            stateSlot = i4 % 128;
            int i5 = i4 % 2;
            // The button is enabled only when the activity reports resend as allowed, so a resend
            // option that is off stays disabled after loading.
            if ((NativeChallengeActivity.isResendEnabled(this.locales) ? 52 : 91) == 52) {
                int i6 = stateSlot;
                int i7 = ((i6 ^ 0x57 | i6 & 0x57) << 1) - (~i6 & 0x57 | i6 & ~0x57);
                stateStep = i7 % 128;
                if (i7 % 2 == 0) {}
                NativeChallengeActivity.getResendButton(this.locales).setEnabled(true);
                int step2 = stateStep;
                int i8 = step2 & 0x4d;
                int i9 = (step2 ^ 0x4d | i8) << 1;
                int i10 = -((step2 | 0x4d) & ~i8);
                int i11 = (i9 ^ i10) + ((i10 & i9) << 1);
                stateSlot = i11 % 128;
                int i12 = i11 % 2;
            }
        }
        // ShowLoaderRunnable removes input focusability only for UI type "01", so only that type
        // gets it back here.
        if ((NativeChallengeActivity.getUiType(this.locales).equals("01") ? 12 : 63) != 63) {
            int i4 = stateSlot;
            int i5 = i4 & 0x43;
            int i6 = (i4 | 0x43) & ~i5;
            int i7 = -(-(i5 << 1));
            int i8 = ((i6 | i7) << 1) - (i6 ^ i7);
            stateStep = i8 % 128;
            int i9 = i8 % 2;
            NativeChallengeActivity.getInputField(this.locales).setFocusable(true);
            int i10 = stateSlot;
            int i11 = (i10 & 0x2d) + (i10 | 0x2d);
            stateStep = i11 % 128;
            int i12 = i11 % 2;
        }
        // 8 is View.GONE, so the bar leaves the layout instead of only turning invisible.
        NativeChallengeActivity.getProgressBar(this.locales).setVisibility(8);
        // 16 == WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        this.locales.getWindow().clearFlags(16);
        // Re-enables the submit button that ShowLoaderRunnable disabled, so the user can act again
        // once touches are allowed.
        NativeChallengeActivity.getSubmitButton(this.locales).setEnabled(true);
        int i4 = stateSlot;
        // This works out to slot + 13; only its residue modulo 128 is kept in stateStep.
        int i5 = (i4 & 0xe) + (i4 | 0xe) - 0 - 1;
        stateStep = i5 % 128;
        int i6 = i5 % 2;
        // The post-run hook closes the pre-run hook called at the start; the catch above also
        // calls it before rethrowing, so the pair stays balanced when an exception leaves run.
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
