/*
 * Abstract per-step animation track. It holds an enabled flag, a sparse map from step to value,
 * the current step and the last step index; subclasses implement applyFrame.
 */
package com.ixdario.fido.asmapi;

import android.util.SparseArray;

public abstract class AnimationTrack {
    public int lastIndex;
    public boolean enabled = false;
    public SparseArray<Float> values;
    public int currentStep = 0;
    public com.hihonor.dynamicanimation.h animation;

    public AnimationTrack(int steps, com.hihonor.dynamicanimation.h animation) {
        // For 10 steps, lastIndex is 9.
        this.lastIndex = steps - 1;
        this.values = new SparseArray<>();
        this.animation = animation;
    }

    public abstract boolean applyFrame(int step);

    public boolean isEnabled() {
        return enabled;
    }

    public AnimationTrack setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }
}
