/*
 * Computes the point value of a keyframe animation at a given progress within one keyframe. A
 * registered value callback gets the first chance to supply it; otherwise x and y are interpolated
 * separately between the keyframe's start and end points.
 */
package com.ixdario.fido.asmapi;

import java.util.List;

public class PointKeyframeAnimator extends KeyframeAnimation<PointValue> {
    /**
     * Reused for every interpolated result, so a returned point is overwritten by the next
     * getValue call and must be copied if kept.
     */
    public final PointValue tempPoint = new PointValue();

    public PointKeyframeAnimator(List<Keyframe<PointValue>> keyframes) {
        super(keyframes);
    }

    @Override
    public PointValue getValue(Keyframe<PointValue> keyframe, float keyframeProgress) {
        // Both endpoints feed the interpolation and the callback, so either being null is treated
        // as a broken keyframe.
        if (keyframe.startValue == null || keyframe.endValue == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }

        PointValue startPoint = keyframe.startValue;
        PointValue endPoint = keyframe.endValue;

        // A registered value callback may override the interpolated value
        if (valueCallback != null) {
            PointValue value =
                    valueCallback.resolveValue(
                            keyframe.startFrame,
                            keyframe.endFrame,
                            startPoint,
                            endPoint,
                            keyframeProgress,
                            getLinearKeyframeProgress(),
                            getProgress());
            if (value != null) {
                return value;
            }
        }
        tempPoint.set(
                MiscUtils.lerp(startPoint.getX(), endPoint.getX(), keyframeProgress),
                MiscUtils.lerp(startPoint.getY(), endPoint.getY(), keyframeProgress));
        return tempPoint;
    }

}
