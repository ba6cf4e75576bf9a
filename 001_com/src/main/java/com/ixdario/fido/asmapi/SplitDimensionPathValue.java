/*
 * Point animation source built from separate x and y float values: getKeyFactory combines their
 * animations into a SplitPointAnimation, and the value is static only when both are.
 */
package com.ixdario.fido.asmapi;

import android.graphics.PointF;

import java.util.List;

public class SplitDimensionPathValue implements DataGroup<PointF, PointF> {
    public final AnimatableFloatValue xValue;

    public final AnimatableFloatValue yValue;

    public SplitDimensionPathValue(AnimatableFloatValue xValue, AnimatableFloatValue yValue) {
        this.xValue = xValue;
        this.yValue = yValue;
    }

    @Override
    public BaseKeyframeAnimation<PointF, PointF> getKeyFactory() {
        return new SplitPointAnimation(xValue.getKeyFactory(), yValue.getKeyFactory());
    }

    @Override
    public List<Keyframe<PointF>> getKeys() {
        // There is no combined keyframe list, so callers must use getKeyFactory.
        throw new UnsupportedOperationException("Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
    }

    @Override
    public boolean isStatic() {
        return xValue.isStatic() && yValue.isStatic();
    }
}
