/*
 * Produces integer values for a keyframe animation. For a keyframe and a progress value it first
 * asks the value callback, if one is set, and otherwise calls MiscUtils.lerpInt with the
 * keyframe's start and end values. getCurrentValue and the base-class hook getValue both go
 * through getValueForKeyframe.
 */
package com.ixdario.fido.asmapi;

import java.util.List;

public class IntegerKeyframeAnimation extends KeyframeAnimation<Integer> {

    public IntegerKeyframeAnimation(List<Keyframe<Integer>> keyframes) {
        super(keyframes);
    }

    public int getCurrentValue() {
        return (int) getValueForKeyframe(getCurrentKeyframe(), getInterpolatedKeyframeProgress());
    }

    public int getValueForKeyframe(Keyframe<Integer> keyframe, float keyframeProgress) {
        // Both end values are required, even when a callback will supply the result.
        if(keyframe.startValue == null || keyframe.endValue == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }

        Integer value = null;
        if (this.valueCallback != null) {
            value = this.valueCallback.computeValue(keyframe.startFrame, keyframe.endFrame,
                    keyframe.startValue, keyframe.endValue, keyframeProgress, getLinearKeyframeProgress(),
                    getProgress());
        }
        // A non-null callback result replaces the interpolation; a null result falls back to it.
        if (value != null) {
            return value;
        }

        return MiscUtils.lerpInt(keyframe.getStartValueInt(), keyframe.getEndValueInt(), keyframeProgress);
    }

    @Override
    public Integer getValue(Keyframe<Integer> keyframe, float keyframeProgress) {
        return getValueForKeyframe(keyframe, keyframeProgress);
    }
}
