/*
 * Keyframe animation of PointValue: createKeyframe builds a new PointKeyframeAnimator over the
 * same keyframe list.
 */
package com.ixdario.fido.asmapi;

import java.util.List;

public class PointKeyframeAnimation extends AbstractKeyframeAnimation<PointValue, PointValue> {

    public PointKeyframeAnimation(List<Keyframe<PointValue>> keyframes) {
        super(keyframes);
    }

    @Override
    public BaseKeyframeAnimation<PointValue, PointValue> createKeyframe() {
        return new PointKeyframeAnimator(keyframes);
    }
}
