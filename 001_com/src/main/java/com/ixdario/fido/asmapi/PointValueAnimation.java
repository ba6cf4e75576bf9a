/*
 * Holds PointF keyframes and builds a PathKeyframeAnimation over them when an animation is
 * requested.
 */
package com.ixdario.fido.asmapi;

import android.graphics.PointF;

import java.util.List;

public class PointValueAnimation extends BaseAnimatableValue<PointF, PointF> {
    public PointValueAnimation(List<Keyframe<PointF>> list) {
        super(list);
    }

    @Override
    public BaseKeyframeAnimation<PointF, PointF> createAnimation() {
        return new PathKeyframeAnimation(this.keyframes);
    }
}
