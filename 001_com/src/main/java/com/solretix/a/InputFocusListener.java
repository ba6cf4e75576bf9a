package com.solretix.a;

import android.view.View;

public final class InputFocusListener implements ViewListeners.ViewFocusListener {
    // Rolling counters that select between the branches below.
    public static int stateSlot;
    public static int stateStep = 1;
    /**
     * Activity that holds the input field; ShowKeyboardRunnable reads it back through the listener
     * it receives.
     */
    public final NativeChallengeActivity locales;

    public InputFocusListener(NativeChallengeActivity locales2) {
        this.locales = locales2;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        int slot = stateSlot;
        // This reduces to slot + 121, so from 0 stateStep becomes 121.
        int i = (slot ^ 0x7a) + ((slot & 0x7a) << 1) - 0 - 1;
        stateStep = i % 128;
        int i1 = i % 2;
        focusCheck:
        {
            if ((hasFocus ? 1 : 0) != 0) {
                // slot is a local copy, so adding 25 leaves stateSlot unchanged; the next two
                // lines each subtract 1, which leaves slot + 23.
                slot += 25;
                int i2 = slot - 1;
                int i3 = (i2 & ~0) + (i2 | 0xffffffff);
                stateStep = i3 % 128;
                int i4 = i3 % 2;
                // The isEnabled check means a disabled input never raises the keyboard when it
                // gains focus.
                if ((NativeChallengeActivity.getInputField(this.locales).isEnabled() ? 36 : 4) != 4) {
                    int slot1 = stateSlot;
                    int i5 = ((slot1 | 0x4e) << 1) - (slot1 ^ 0x4e) - 0 - 1;
                    stateStep = i5 % 128;
                    if ((i5 % 2 == 0 ? 6 : 64) != 64) {
                        boolean focusable = NativeChallengeActivity.getInputField(this.locales).isFocusable();
                        try {
                            int i6 = 81 / 0;
                        } catch (Throwable e) {
                            throw e;
                        }
                        if (!focusable) {
                            break focusCheck;
                        }
                    } else if (!NativeChallengeActivity.getInputField(this.locales).isFocusable()) {
                        break focusCheck;
                    }
                    // Posting runs the keyboard request later, on the view's message queue,
                    // instead of inside this focus callback.
                    NativeChallengeActivity.getInputField(this.locales).post(new ShowKeyboardRunnable(this));
                    int step = stateStep;
                    int i6 = step & ~0x7b | ~step & 0x7b;
                    int i7 = -(-((step & 0x7b) << 1));
                    int i8 = (i6 ^ i7) + ((i7 & i6) << 1);
                    stateSlot = i8 % 128;
                    int i9 = i8 % 2;
                }
            }
        }
        int step = stateStep;
        // The sum is step + 19; an even result returns from the callback.
        int i2 = (step & 0x13) + (step | 0x13);
        stateSlot = i2 % 128;
        if ((i2 % 2 != 0 ? 88 : 53) != 88) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }
}
