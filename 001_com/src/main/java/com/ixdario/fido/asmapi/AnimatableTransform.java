/*
 * Holds the animatable parts of a transform, each of which may be null when absent: anchor,
 * position, scale, rotation, skew, skew angle, and overall, start and end opacity. The no-argument
 * constructor leaves every part null. createTransformContent wraps this model in a
 * TransformContent, while toContent returns null, so this model yields no Content through the
 * Lottie content path and its values are read through the getters.
 */
package com.ixdario.fido.asmapi;

import android.graphics.PointF;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.layer.BaseLayer;

public class AnimatableTransform implements ContentModel {
    @Nullable
    public final AnimatablePointValue<PointF, PointF> position;
    @Nullable
    public final AnimatableScaleValue scale;
    @Nullable
    public final AnimatableFloatValue rotation;
    @Nullable
    public final AnimatableDashValue skew;
    @Nullable
    public final AnimatableFloatValue skewAngle;
    @Nullable
    public final AnimatableFloatValue opacity;
    @Nullable
    public final AnimatableFloatValue startOpacity;
    @Nullable
    public final AnimatableFloatValue endOpacity;
    @Nullable
    public final AnimatableAnchorValue anchor;

    public AnimatableTransform() {
        this(null, null, null, null, null, null, null, null, null);
    }

    /**
     * The argument order starts with anchor, unlike the field order, so callers must follow this
     * signature rather than the field listing.
     */
    public AnimatableTransform(@Nullable AnimatableAnchorValue anchor,
                               @Nullable AnimatablePointValue<PointF, PointF> position, @Nullable AnimatableScaleValue scale,
                               @Nullable AnimatableFloatValue rotation, @Nullable AnimatableDashValue skew,
                               @Nullable AnimatableFloatValue skewAngle, @Nullable AnimatableFloatValue opacity,
                               @Nullable AnimatableFloatValue startOpacity, @Nullable AnimatableFloatValue endOpacity) {
        this.anchor = anchor;
        this.position = position;
        this.scale = scale;
        this.rotation = rotation;
        this.skew = skew;
        this.skewAngle = skewAngle;
        this.opacity = opacity;
        this.startOpacity = startOpacity;
        this.endOpacity = endOpacity;
    }

    /**
     * Builds a new TransformContent around this model on each call; nothing is cached here.
     */
    public TransformContent createTransformContent() {
        return new TransformContent(this);
    }

    @Nullable
    public AnimatableAnchorValue getAnchor() {
        return anchor;
    }

    @Nullable
    public AnimatableFloatValue getOpacity() {
        return opacity;
    }

    @Nullable
    public AnimatableDashValue getSkew() {
        return skew;
    }

    @Nullable
    public AnimatablePointValue<PointF, PointF> getPosition() {
        return position;
    }

    @Nullable
    public AnimatableFloatValue getRotation() {
        return rotation;
    }

    @Nullable
    public AnimatableScaleValue getScale() {
        return scale;
    }

    @Nullable
    public AnimatableFloatValue getStartOpacity() {
        return startOpacity;
    }

    @Nullable
    public AnimatableFloatValue getEndOpacity() {
        return endOpacity;
    }

    @Nullable
    public AnimatableFloatValue getSkewAngle() {
        return skewAngle;
    }

    @Nullable
    @Override
    public Content toContent(LottieDrawable drawable, LottieComposition composition, BaseLayer layer) {
        // A transform produces no Content here; its TransformContent comes from
        // createTransformContent instead.
        return null;
    }
}
