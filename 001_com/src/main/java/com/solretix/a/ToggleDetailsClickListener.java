package com.solretix.a;

import android.view.View;

import com.solretix.cardinalmobilesdk.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public final class ToggleDetailsClickListener implements ViewListeners.ViewClickListener {
    // Rolling counters that select between the branches below.
    public static int stateSlot;
    public static int stateStep = 1;
    /**
     * Activity whose details view and toggle this listener changes; set once by the constructor.
     */
    public NativeChallengeActivity activity;

    public ToggleDetailsClickListener(NativeChallengeActivity locales) {
        this.activity = locales;
    }

    @Override
    public final void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        // From the initial stateStep of 1 this is 60, an even value, so the check takes the
        // else-if that reads visibility directly.
        int i = stateStep + 60 - 1;
        stateSlot = i % 128;
        collapse:
        {
            if ((i % 2 != 0 ? 0 : 1) != 1) {
                int visibility = NativeChallengeActivity.getDetailsView(this.activity).getVisibility();
                int i1;
                try {
                    int i2 = 61 / 0;
                    i1 = visibility == 0 ? 1 : 0;
                } catch (Throwable e) {
                    NBSActionInstrumentation.onClickEventExit();
                    throw e;
                }
                if (i1 != 1) {
                    break collapse;
                }
            } else if ((NativeChallengeActivity.getDetailsView(this.activity).getVisibility() == 0 ? 0 : 1) == 1) {
                // A section that is not VISIBLE (0) skips the collapse block and is expanded
                // below.
                break collapse;
            }
            // 8 is View.GONE, so the hidden details also release their layout space.
            NativeChallengeActivity.getDetailsView(this.activity).setVisibility(8);
            NativeChallengeActivity.getDetailsToggle(this.activity).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.plus, 0);
            int i1 = stateStep + 99 - 1 - 1;
            stateSlot = i1 % 128;
            int i2 = i1 % 2;
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        // 0 is View.VISIBLE; the minus icon shows that the next tap collapses the section.
        NativeChallengeActivity.getDetailsView(this.activity).setVisibility(0);
        NativeChallengeActivity.getDetailsToggle(this.activity).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.minus, 0);
        int step = stateStep;
        int i1 = step & 7;
        int i2 = (step | 7) & ~i1;
        int i3 = -(-(i1 << 1));
        // (step ^ 7) plus twice (step & 7) is step + 7. From stateStep 1 it is 8, an even value,
        // so the click leaves through the branch that exits the hook and returns.
        int i4 = (i2 ^ i3) + ((i2 & i3) << 1);
        stateSlot = i4 % 128;
        if ((i4 % 2 != 0 ? 78 : 69) != 78) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        try {
            throw null;
        } finally {
            NBSActionInstrumentation.onClickEventExit();
        }
    }
}
