/*
 * Describes one animation segment between a start and end value placed on a composition's timeline
 * by frame numbers. Progress getters convert frames to normalized progress on first call and cache
 * the result. Value getters unbox the generic values once and cache them behind sentinel numbers.
 * A keyframe with no interpolator of any kind is static.
 */
package com.ixdario.fido.asmapi;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import androidx.annotation.FloatRange;
import androidx.annotation.Nullable;

/**
 * Keyframe holding a start and an end value together with their frames and interpolators.
 *
 * @param <T> the type of the keyframe values
 */
public class Keyframe<T> {
    /**
     * Null for keyframes built by the value-only constructors, which makes progress run from 0 to
     * 1.
     */
    @Nullable public final LottieComposition composition;
    /**
     * The actual values that we want to interpolate between. Not all animations are interpolations though.
     */
    @Nullable public final T startValue;
    @Nullable public T endValue;

    /**
     * The value -3987645.8f marks the float caches as not yet filled.
     */
    public float startValueFloat = -3987645.8f;
    public float endValueFloat = -3987645.8f;

    /**
     * The value 784923401 marks the int caches as not yet filled.
     */
    public int startValueInt = 784923401;
    public int endValueInt = 784923401;

    /**
     * The normalized progress [0,1] that the startValue occurs on.
     */
    public float startProgress = Float.MIN_VALUE;
    /**
     * The normalized progress [0,1] that the endValue occurs on.
     */
    public float endProgress = Float.MIN_VALUE;

    /**
     * The start frame.
     */
    public final float startFrame;
    /**
     * A null endFrame makes the keyframe end at progress 1.
     */
    @Nullable public Float endFrame;

    /**
     * The actual interpolator from the keyframe object that should be used to interpolate between
     * startValue and endValue.
     */
    @Nullable public final Interpolator interpolator;
    /**
     * Per-axis interpolators used instead of interpolator by the two-interpolator constructor.
     */
    @Nullable public final Interpolator xInterpolator;
    @Nullable public final Interpolator yInterpolator;
    /**
     * Path control points are public and null until a caller sets them; no constructor fills them.
     */
    @Nullable public PointF pathCp1 = null;
    @Nullable public PointF pathCp2 = null;

    /**
     * Single-interpolator form; the per-axis interpolators stay null.
     */
    public Keyframe(final LottieComposition composition, @Nullable T startValue,
                    @Nullable T endValue, @Nullable Interpolator interpolator, float startFrame, @Nullable Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Per-axis form; interpolator stays null.
     */
    public Keyframe(final LottieComposition composition, @Nullable T startValue,
                    @Nullable T endValue, @Nullable Interpolator xInterpolator, @Nullable Interpolator yInterpolator, float startFrame,
                    @Nullable Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = null;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Sets all three interpolators at once.
     */
    public Keyframe(final LottieComposition composition, @Nullable T startValue,
                    @Nullable T endValue, @Nullable Interpolator interpolator, @Nullable Interpolator xInterpolator,
                    @Nullable Interpolator yInterpolator, float startFrame, @Nullable Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }


    /**
     * Static keyframe with equal start and end values and no composition. Its frames span
     * Float.MIN_VALUE to Float.MAX_VALUE, so progress is always 0 to 1.
     */
    public Keyframe(T value) {
        this.composition = null;
        this.startValue = value;
        this.endValue = value;
        this.interpolator = null;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    /**
     * Has two values but no interpolator, so isStatic still returns true.
     */
    public Keyframe(T startValue, T endValue) {
        composition = null;
        this.startValue = startValue;
        this.endValue = endValue;
        interpolator = null;
        xInterpolator = null;
        yInterpolator = null;
        startFrame = Float.MIN_VALUE;
        endFrame = Float.MAX_VALUE;
    }

    /**
     * Whether this keyframe is a static value. If it is a static value, it will have no interpolation
     * specified.
     */
    public boolean isStatic() {
        return interpolator == null && xInterpolator == null && yInterpolator == null;
    }

    /**
     * With no composition the result is always 1. Otherwise it is computed once as start progress
     * plus (endFrame − startFrame) / composition.e(). For example, startFrame 10, endFrame 30, p()
     * 0 and e() 100 give 0.1 + 0.2 = 0.3.
     */
    public float getEndProgress() {
        if (composition == null) {
            return 1f;
        } else if (endProgress == Float.MIN_VALUE) {
            if (endFrame == null) {
                endProgress = 1f;
            } else {
                float durationFrames = endFrame - startFrame;
                float durationProgress = durationFrames / composition.e();
                endProgress = getStartProgress() + durationProgress;
            }
        }
        return endProgress;
    }

    public float getStartProgress() {
        if (composition == null) {
            // Will always be before end progress.
            return 0f;
        }
        if (startProgress == Float.MIN_VALUE) {
            // With startFrame 10, p() 0 and e() 100, this gives (10 − 0) / 100 = 0.1.
            startProgress = (startFrame - composition.p()) / composition.e();
        }
        return startProgress;
    }

    public float getStartValueFloat() {
        if (this.startValueFloat == -3987645.8f) {
            // The cast unboxes a Float. A non-Float startValue throws ClassCastException, and a
            // null one throws NullPointerException.
            this.startValueFloat = (float) this.startValue;
        }
        return this.startValueFloat;
    }

    public float getEndValueFloat() {
        if (this.endValueFloat == -3987645.8f) {
            this.endValueFloat = (float) this.endValue;
        }
        return this.endValueFloat;
    }

    public int getStartValueInt() {
        if (this.startValueInt == 784923401) {
            // The cast unboxes an Integer, with the same rules for a wrong type or null.
            this.startValueInt = (int) this.startValue;
        }
        return this.startValueInt;
    }

    public int getEndValueInt() {
        if (this.endValueInt == 784923401) {
            this.endValueInt = (int) this.endValue;
        }
        return this.endValueInt;
    }

    /**
     * @param progress Normalized progress
     */
    public boolean containsProgress(@FloatRange(from = 0.0, to = 1.0) float progress) {
        // The range is half-open. For [0.1, 0.3), 0.1 is inside and 0.3 is not, and a static
        // keyframe never contains 1.0.
        return progress >= getStartProgress() && progress < getEndProgress();
    }


    /**
     * Builds a new static keyframe from the given values, taking nothing from this one.
     */
    public Keyframe<T> createKeyframe(T startValue, T endValue) {
        return new Keyframe<>(startValue, endValue);
    }


    @Override
    public String toString() {
        // The text leaves out the per-axis interpolators and the cached progress values.
        return "Keyframe{" + "startValue=" + startValue + ", endValue=" + endValue + ", startFrame=" + startFrame + ", endFrame=" + endFrame + ", interpolator=" + interpolator + '}';
    }
}
