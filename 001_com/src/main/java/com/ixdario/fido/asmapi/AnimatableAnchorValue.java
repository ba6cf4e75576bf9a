/*
 * Wraps a list of PointF keyframes and picks the path keyframe animation that drives them, based
 * on whether the first keyframe is static.
 */
package com.ixdario.fido.asmapi;

import android.graphics.PointF;

import java.util.List;

/**
 * AnimatableAnchorValue
 *
 */
public class AnimatableAnchorValue implements AnimatablePointValue<PointF, PointF> {
    /**
     * Stored as passed, without a copy; getKeyFactory reads element 0, so it needs at least one
     * keyframe.
     */
    public final List<Keyframe<PointF>> keyframes;

    /**
     * 构造函数
     *
     * @param keyframes 关键帧
     */
    public AnimatableAnchorValue(List<Keyframe<PointF>> keyframes) {
        this.keyframes = keyframes;
    }

    @Override
    public BaseKeyframeAnimation<PointF, PointF> getKeyFactory() {

        /* 首个关键帧为静态 */
        if (this.keyframes.get(0).isStatic()) {
            return new PathKeyframeAnimation(this.keyframes);
        } else {
            return new PathKeyframeAnimation2(this.keyframes);
        }
    }

    @Override
    public List<Keyframe<PointF>> getKeys() {
        return this.keyframes;
    }

    @Override
    public boolean isStatic() {
        // An empty list gives false here, because the size check short-circuits before get(0) is
        // reached.
        return this.keyframes.size() == 1 && this.keyframes.get(0).isStatic();
    }
}
