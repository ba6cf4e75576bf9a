/*
 * A point keyframe that also holds a curved path from its start value to its end value, built once
 * in the constructor from the wrapped keyframe's control points. getPath returns null when either
 * value is null or the two points are equal.
 */
package com.ixdario.fido.asmapi;

import android.graphics.Path;
import android.graphics.PointF;

import androidx.annotation.Nullable;

public class PathKeyframe extends Keyframe<PointF> {
    public final Keyframe<PointF> keyframe;
    @Nullable
    public Path path;

    public PathKeyframe(LottieComposition composition, Keyframe<PointF> keyframe) {
        super(composition, keyframe.startValue, keyframe.endValue, keyframe.interpolator,
                keyframe.xInterpolator, keyframe.yInterpolator, keyframe.startFrame,
                keyframe.endFrame);
        this.keyframe = keyframe;
        createPath();
    }

    // Builds the path between start and end from the keyframe's control points, unless both points coincide.
    public void createPath() {
        // Compares the start point's coordinates with the end point's, so coinciding points
        // produce no path.
        final boolean equals = endValue != null && startValue != null
                && startValue.equals(endValue.x, endValue.y);

        if (startValue != null && endValue != null && !equals) {
            PointF cp1 = keyframe.pathCp1;
            PointF cp2 = keyframe.pathCp2;
            path = LottieUtils.createPath(startValue, endValue, cp1, cp2);
        }
    }

    @Nullable
    public Path getPath() {
        return path;
    }
}
