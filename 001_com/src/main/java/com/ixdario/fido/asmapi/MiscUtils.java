/*
 * Static numeric and drawing helpers: interpolation, clamping, range checks, floor division and
 * modulus, building an android Path from curve data, and collecting matching key paths. Only
 * toPath keeps state, in the shared scratchPoint.
 */
package com.ixdario.fido.asmapi;

import android.graphics.Path;
import android.graphics.PointF;

import androidx.annotation.FloatRange;

import java.util.List;

/**
 * 与工具相关类 <p>
 */

public class MiscUtils {
    /**
     * Holds the previous point while toPath runs; all calls share this one static object.
     */
    public static final PointF scratchPoint = new PointF();

    /**
     * Example: a=10, b=20, percentage=0.25 gives 10 + 0.25*10 = 12.5.
     */
    public static float lerp(float a, float b, @FloatRange(from = 0.0d, to = 1.0d) float percentage) {
        return a + (percentage * (b - a));
    }

    /**
     * The float result is cast to int, which truncates toward zero: a=0, b=5, percentage=0.5 gives
     * 2.5, returned as 2.
     */
    public static int lerpInt(int a, int b, @FloatRange(from = 0.0d, to = 1.0d) float percentage) {
        return (int) (((float) a) + (percentage * ((float) (b - a))));
    }

    public static PointF addPoints(PointF p1, PointF p2) {
        return new PointF(p1.x + p2.x, p1.y + p2.y);
    }

    public static void toPath(ShapeData shapeData, Path outPath) {
        outPath.reset();
        PointF moveTo = shapeData.getInitialPoint();
        outPath.moveTo(moveTo.x, moveTo.y);
        scratchPoint.set(moveTo.x, moveTo.y);
        for (int i = 0; i < shapeData.getCurves().size(); i++) {
            CubicSegment curveData = (CubicSegment) shapeData.getCurves().get(i);
            PointF cp1 = curveData.getControlPoint1();
            PointF cp2 = curveData.getControlPoint2();
            PointF vertex = curveData.getVertex();
            // A segment whose first control point equals the previous point and whose second
            // equals its vertex is drawn as a straight line; any other segment is drawn as a cubic
            // curve.
            if (cp1.equals(scratchPoint) && cp2.equals(vertex)) {
                outPath.lineTo(vertex.x, vertex.y);
            } else {
                outPath.cubicTo(cp1.x, cp1.y, cp2.x, cp2.y, vertex.x, vertex.y);
            }
            scratchPoint.set(vertex.x, vertex.y);
        }
        if (shapeData.isClosed()) {
            outPath.close();
        }
    }

    public static void addIfMatches(KeyPath keyPath, int depth, List<KeyPath> accumulator, KeyPath childKeyPath, KeyPathContent content) {
        // Adds the child path, extended by the content's name and resolved to the content, only
        // when keyPath matches that name at depth.
        if (keyPath.matches(content.getName(), depth)) {
            accumulator.add(childKeyPath.addKey(content.getName()).resolve(content));
        }
    }

    public static int clampInt(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    public static float clampFloat(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    public static boolean isInRange(float value, float rangeMin, float rangeMax) {
        return value >= rangeMin && value <= rangeMax;
    }

    /**
     * Rounds the quotient toward negative infinity. Java division truncates, so when the signs
     * differ and there is a remainder, one is subtracted. For x=-7, y=2: r=-3, and -3*2 is not -7,
     * so the result is -4. y=0 throws ArithmeticException.
     */
    public static int floorDiv(int x, int y) {
        int r = x / y;
        if ((x ^ y) >= 0 || r * y == x) {
            return r;
        }
        return r - 1;
    }

    /**
     * The result takes the sign of y: x=-7, y=2 gives -7 - 2*(-4) = 1.
     */
    public static int floorMod(int x, int y) {
        return x - (y * floorDiv(x, y));
    }

    /**
     * Both values are truncated to int first, so x=-7.5, y=2.5 becomes floorMod(-7, 2) = 1.
     */
    public static int floorModFloat(float x, float y) {
        int xInt = (int) x;
        return floorMod(xInt, (int) y);
    }
}
