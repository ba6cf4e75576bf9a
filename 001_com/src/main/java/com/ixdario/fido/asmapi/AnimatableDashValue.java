/*
 * Declares an animatable value over integer keyframes that builds an IntegerKeyframeAnimation from
 * its stored keyframes.
 */
package com.ixdario.fido.asmapi;

import java.util.List;

public class AnimatableDashValue extends BaseAnimatableValue<Integer, Integer> {

    public  AnimatableDashValue(List<Keyframe<Integer>> list) {
        super(list);
    }

    @Override
    public BaseKeyframeAnimation<Integer, Integer> createAnimation() {
        return new IntegerKeyframeAnimation(keyframes);
    }
}
