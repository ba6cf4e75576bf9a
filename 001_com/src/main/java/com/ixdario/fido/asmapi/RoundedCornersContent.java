/*
 * A Lottie shape modifier that rounds sharp corners of a path by an animated radius. The
 * constructor builds the radius animation, adds it to the layer and listens for updates, so each
 * value change invalidates the drawable. transform splits each sharp vertex into two cut points
 * joined by a cubic curve. ensureShapePath first counts the output segments, then sizes the reused
 * shapePath to match.
 */
package com.ixdario.fido.asmapi;

import android.graphics.PointF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.layer.BaseLayer;

import java.util.ArrayList;
import java.util.List;

public class RoundedCornersContent implements ResultProcessor, BaseKeyframeAnimation.AnimationListener {
    public final LottieDrawable drawable;
    public final String name;
    public final BaseKeyframeAnimation<Float, Float> radiusAnimation;

    /**
     * Reused from frame to frame and rebuilt only when the segment count changes. transform
     * returns this same object, so a caller must not keep it across calls.
     */
    @Nullable
    public ShapeData shapePath;

    public RoundedCornersContent(LottieDrawable lottieDrawable, BaseLayer layer, AnimatedFloatContent animatedFloatContent) {
        this.name = animatedFloatContent.getName();
        this.drawable = lottieDrawable;
        BaseKeyframeAnimation<Float, Float> animation = animatedFloatContent.getAnimatable().createAnimation();
        this.radiusAnimation = animation;
        layer.addAnimation(animation);
        animation.addUpdateListener(this);
    }

    /**
     * Rounds toward negative infinity. floorDiv(-1, 4): i3 = 0, the signs differ and 4*0 != -1, so
     * the result is -1.
     */
    public static int floorDiv(int i, int i2) {
        int i3 = i / i2;
        return ((i ^ i2) >= 0 || i2 * i3 == i) ? i3 : i3 - 1;
    }

    /**
     * floorMod(-1, 4) = -1 - 4*(-1) = 3, so index i-1 at i = 0 wraps to the last curve.
     */
    public static int floorMod(int i, int i2) {
        return i - (i2 * floorDiv(i, i2));
    }

    @NonNull
    public final ShapeData ensureShapePath(ShapeData shapeData) {
        // A vertex is sharp when both of its control points equal it and it is not an endpoint of
        // an open path. Each sharp vertex counts 2 segments and any other vertex counts 1.
        // Example: a closed square with four sharp corners needs 8.
        List<CubicSegment> curves = shapeData.getCurves();
        boolean closed = shapeData.isClosed();
        int size = curves.size() - 1;
        int i = 0;
        for (int i2 = size; i2 >= 0; i2--) {
            CubicSegment cubicSegment = curves.get(i2);
            CubicSegment cubicSegment2 = curves.get(floorMod(i2 - 1, curves.size()));
            // The vertex at i2 is where curve i2-1 ends. For an open path, the vertex at 0 is the
            // initial point, and it has no incoming control point.
            PointF vertex = i2 == 0 && !closed ? shapeData.getInitialPoint() : cubicSegment2.getVertex();
            PointF inPoint = i2 == 0 && !closed ? vertex : cubicSegment2.getControlPoint2();
            PointF outPoint = cubicSegment.getControlPoint1();
            // 1 for the first and last vertex of an open path.
            int i3 = (shapeData.isClosed() || (i2 != 0 && i2 != curves.size() - 1)) ? 0 : 1;
            if (inPoint.equals(vertex) && outPoint.equals(vertex) && i3 == 0) {
                i += 2;
            } else {
                i++;
            }
        }
        ShapeData shapeData2 = this.shapePath;
        // New segments start zeroed. Their points and the initial point are all overwritten in
        // transform.
        if (shapeData2 == null || shapeData2.getCurves().size() != i) {
            ArrayList arrayList = new ArrayList(i);
            for (int i4 = 0; i4 < i; i4++) {
                arrayList.add(new CubicSegment());
            }
            this.shapePath = new ShapeData(new PointF(0.0f, 0.0f), false, arrayList);
        }
        this.shapePath.setClosed(closed);
        return this.shapePath;
    }

    @Override
    public void onValueChanged() {
        this.drawable.invalidateSelf();
    }

    @Override
    public void setContents(List<BaseMarker2> list, List<BaseMarker2> list2) {
    }

    public BaseKeyframeAnimation<Float, Float> getRadiusAnimation() {
        return this.radiusAnimation;
    }

    @Override
    public ShapeData transform(ShapeData shapeData) {
        ShapeData shapeData2 = shapeData;
        List<CubicSegment> curves = shapeData.getCurves();
        // Paths of two or fewer curves, and a zero radius, return the input itself with no copy.
        if (curves.size() <= 2) {
            return shapeData2;
        }
        float floatValue = this.radiusAnimation.getValue().floatValue();
        if (floatValue == 0.0f) {
            return shapeData2;
        }
        ShapeData ensureShapePath = ensureShapePath(shapeData2);
        ensureShapePath.setInitialPoint(shapeData.getInitialPoint().x, shapeData.getInitialPoint().y);
        List<CubicSegment> outCurves = ensureShapePath.getCurves();
        boolean closed = shapeData.isClosed();
        int i2 = 0;
        int i3 = 0;
        while (i2 < curves.size()) {
            CubicSegment cubicSegment = curves.get(i2);
            int i5 = i2 - 1;
            // Curve i2-1 ends at the current vertex, and curve i2-2 ends at the vertex before it,
            // which is why two steps back are read.
            CubicSegment cubicSegment2 = curves.get(floorMod(i5, curves.size()));
            CubicSegment cubicSegment3 = curves.get(floorMod(i2 - 2, curves.size()));
            PointF vertex = (i2 != 0 || closed) ? cubicSegment2.getVertex() : shapeData.getInitialPoint();
            PointF inPoint = i2 == 0 && !closed ? vertex : cubicSegment2.getControlPoint2();
            PointF outPoint = cubicSegment.getControlPoint1();
            PointF previousVertex = cubicSegment3.getVertex();
            PointF nextVertex = cubicSegment.getVertex();
            int i6 = (shapeData.isClosed() || (i2 != 0 && i2 != curves.size() - 1)) ? 0 : 1;
            if (inPoint.equals(vertex) && outPoint.equals(vertex) && i6 == 0) {
                float f = vertex.x;
                float f2 = f - previousVertex.x;
                float f3 = vertex.y;
                float f4 = f3 - previousVertex.y;
                float f5 = nextVertex.x - f;
                float f6 = nextVertex.y - f3;
                float hypot = (float) java.lang.Math.hypot((double) f2, (double) f4);
                float hypot2 = (float) java.lang.Math.hypot((double) f5, (double) f6);
                // The cut point is a fraction of each adjacent edge, capped at half so the cuts
                // from both ends of one edge cannot cross. Example: radius 10 on an edge of length
                // 40 gives 0.25, a point 10 units from the vertex. An edge of length 10 is capped
                // at 0.5, giving 5 units. A zero-length edge gives infinity, which is also capped
                // at 0.5.
                float min = java.lang.Math.min(floatValue / hypot, 0.5f);
                float min2 = java.lang.Math.min(floatValue / hypot2, 0.5f);
                float f7 = vertex.x;
                float f8 = ((previousVertex.x - f7) * min) + f7;
                float f9 = vertex.y;
                float f10 = ((previousVertex.y - f9) * min) + f9;
                float f11 = ((nextVertex.x - f7) * min2) + f7;
                float f12 = ((nextVertex.y - f9) * min2) + f9;
                // Each control point moves from its cut point toward the vertex by 0.5519 of the
                // gap. For a cut 10 units away, the control point ends 4.481 units from the
                // vertex.
                float f13 = f8 - ((f8 - f7) * 0.5519f);
                float f14 = f10 - ((f10 - f9) * 0.5519f);
                float f15 = f11 - ((f11 - f7) * 0.5519f);
                float f16 = f12 - ((f12 - f9) * 0.5519f);
                // The previous output segment is redirected to end straight at the first cut
                // point. The current segment curves to the second cut point, and the next segment
                // starts there.
                int i7 = i3 - 1;
                CubicSegment cubicSegment4 = outCurves.get(floorMod(i7, outCurves.size()));
                int i8 = i3 + 1;
                CubicSegment cubicSegment5 = outCurves.get(i3);
                cubicSegment4.setControlPoint2(f8, f10);
                cubicSegment4.setVertex(f8, f10);
                // On the first vertex the path's start moves to the cut point, so the outline
                // begins on the rounded edge.
                if (i2 == 0) {
                    ensureShapePath.setInitialPoint(f8, f10);
                }
                cubicSegment5.setControlPoint1(f13, f14);
                // i3 advances by 2 for a rounded vertex and by 1 otherwise, exactly matching the
                // count from ensureShapePath. This keeps every outCurves.get in range.
                i3 = i8 + 1;
                CubicSegment cubicSegment6 = outCurves.get(i8);
                cubicSegment5.setControlPoint2(f15, f16);
                cubicSegment5.setVertex(f11, f12);
                cubicSegment6.setControlPoint1(f11, f12);
            } else {
                // A vertex that is not rounded has its incoming and outgoing control points and
                // its position copied unchanged.
                CubicSegment cubicSegment7 = outCurves.get(floorMod(i3 - 1, outCurves.size()));
                int i9 = i3 + 1;
                CubicSegment cubicSegment8 = outCurves.get(i3);
                cubicSegment7.setControlPoint2(cubicSegment2.getControlPoint2().x, cubicSegment2.getControlPoint2().y);
                cubicSegment7.setVertex(cubicSegment2.getVertex().x, cubicSegment2.getVertex().y);
                cubicSegment8.setControlPoint1(cubicSegment.getControlPoint1().x, cubicSegment.getControlPoint1().y);
                i3 = i9;
            }
            i2++;
        }
        return ensureShapePath;
    }
}
