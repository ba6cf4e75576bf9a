/*
 * Animates a point along a path: each keyframe carries a Path, and progress within the keyframe
 * becomes a distance along that path whose position is the value. A PathMeasure is reused and
 * rebound only when the keyframe changes, and the same PointF object is returned from every call.
 */
package com.ixdario.fido.asmapi;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;

import java.util.List;

public class PathKeyframeAnimation2 extends KeyframeAnimation<PointF> {

    /**
     * Overwritten on each getValue call, so callers must copy it to keep an earlier value.
     */
    public final PointF currentPoint = new PointF();
    public final float[] pointValues = new float[2];

    public final PathMeasure pathMeasure = new PathMeasure();
    public PathKeyframe lastPathKeyframe;

    public PathKeyframeAnimation2(List<? extends Keyframe<PointF>> keyframes) {
        super(keyframes);
    }


    @Override
    public PointF getValue(Keyframe<PointF> keyframe, float keyframeProgress) {

        com.ixdario.fido.asmapi.PathKeyframe pathKeyframe = (com.ixdario.fido.asmapi.PathKeyframe) keyframe;
        Path path = pathKeyframe.getPath();
        // With no path, the keyframe's start value is returned unchanged.
        if (path == null) {
            return keyframe.startValue;
        }
        // A non-null result from the value callback replaces path sampling entirely.
        if (valueCallback != null) {
            PointF value = valueCallback.computeValue(pathKeyframe.startFrame, pathKeyframe.endFrame, pathKeyframe.startValue, pathKeyframe.endValue, getLinearCurrentKeyframeProgress(), keyframeProgress, getProgress());
            if (value != null) {
                return value;
            }
        }

        // Rebinding only when the keyframe object changes avoids re-measuring the same path on
        // every frame.
        if (lastPathKeyframe != pathKeyframe) {
            pathMeasure.setPath(path, false);
            lastPathKeyframe = pathKeyframe;
        }
        
        // Distance is the fraction of the total length, e.g. length 200 at progress 0.25 samples
        // the point 50 along the path; no tangent is requested.
        pathMeasure.getPosTan(pathMeasure.getLength() * keyframeProgress, pointValues, null);
        currentPoint.set(pointValues[0], pointValues[1]);
        
        return currentPoint;
    }
}
