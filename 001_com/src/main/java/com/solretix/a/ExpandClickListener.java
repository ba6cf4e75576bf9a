package com.solretix.a;

import android.view.View;

import com.solretix.cardinalmobilesdk.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public final class ExpandClickListener implements ViewListeners.ViewClickListener {
    // Rolling counters that select between the branches below.
    public static int stateSlot;
    public static int stateStep = 1;
    public NativeChallengeActivity activity;

    public ExpandClickListener(NativeChallengeActivity locales) {
        this.activity = locales;
    }

    @Override
    public final void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        int slot = stateSlot;
        // (slot ^ 0x6f) plus twice (slot & 0x6f) is slot + 111, so from 0 stateStep becomes 111.
        int i = (slot & ~0x6f | ~slot & 0x6f) + ((slot & 0x6f) << 1);
        stateStep = i % 128;
        int i1 = i % 2;
        // Visibility 0 is View.VISIBLE, so INVISIBLE or GONE both fall into this expand branch.
        if ((NativeChallengeActivity.getExpandableView(this.activity).getVisibility() == 0 ? 21 : 40) != 21) {
            NativeChallengeActivity.getExpandableView(this.activity).setVisibility(0);
            NativeChallengeActivity.getExpandToggle(this.activity).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.minus, 0);
            int step = stateStep;
            int i2 = step & 0x27;
            // step & 0x27 plus (step | 0x27) is step + 39, so from stateStep 111 the slot becomes
            // 150 % 128 = 22.
            int i3 = i2 + (step ^ 0x27 | i2);
            stateSlot = i3 % 128;
            int i4 = i3 % 2;
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        int i2 = stateSlot + 107 - 1;
        // Adding (i2 | -1), which is -1, after the +107 - 1 leaves slot + 105; an odd result
        // selects the branch that hides the section.
        int i3 = (i2 & ~0) + (i2 | 0xffffffff);
        stateStep = i3 % 128;
        if ((i3 % 2 == 0 ? 0 : 1) != 0) {
            // 8 is View.GONE, so the collapsed section also gives up its layout space.
            NativeChallengeActivity.getExpandableView(this.activity).setVisibility(8);
            NativeChallengeActivity.getExpandToggle(this.activity).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.plus, 0);
        } else {
            NativeChallengeActivity.getExpandableView(this.activity).setVisibility(49);
            NativeChallengeActivity.getExpandToggle(this.activity).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.plus, 1);
        }
        int step = stateStep;
        int i4 = step & 0x49;
        // Twice (step | 0x49) minus (step ^ 0x49) is step + 73; with step 105 the slot becomes 178
        // % 128 = 50.
        int i5 = ((step ^ 0x49 | i4) << 1) - ~-((step | 0x49) & ~i4) - 1;
        stateSlot = i5 % 128;
        int i6 = i5 % 2;
        NBSActionInstrumentation.onClickEventExit();
    }
}
