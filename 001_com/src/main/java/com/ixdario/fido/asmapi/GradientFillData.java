/*
 * Holds the fixed description of a gradient fill in an animation: gradient type, path fill rule,
 * opacity, colours, start and end points, optional highlight length and angle, and a hidden flag.
 * Every field is final and set once by the constructor, and the getters only expose them.
 * createContent turns this model into a GradientFill for a given drawable, composition and layer,
 * passing itself as the model.
 */
package com.ixdario.fido.asmapi;

import android.graphics.Path;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.content.GradientType;
import com.airbnb.lottie.model.layer.BaseLayer;

public class GradientFillData implements ContentModel {
    public final GradientType gradientType;
    public final Path.FillType fillType;
    public final GradientPropertyValue opacity;
    public final ListBackedIntegerProvider colors;
    public final PointValueAnimation startPoint;
    public final PointValueAnimation endPoint;
    public final String name;
    /**
     * May be null; neither highlight field has a getter, so callers read the fields directly.
     */
    @Nullable
    public final AnimatableFloatValue highlightLength;
    @Nullable
    public final AnimatableFloatValue highlightAngle;
    public final boolean hidden;

    /**
     * Argument order differs from field order: name comes first here. No argument is checked for
     * null.
     */
    public GradientFillData(
            String name,
            GradientType gradientType,
            Path.FillType fillType,
            GradientPropertyValue opacity,
            ListBackedIntegerProvider colors,
            PointValueAnimation startPoint,
            PointValueAnimation endPoint,
            AnimatableFloatValue highlightLength,
            AnimatableFloatValue highlightAngle,
            boolean hidden) {
        this.gradientType = gradientType;
        this.fillType = fillType;
        this.opacity = opacity;
        this.colors = colors;
        this.startPoint = startPoint;
        this.endPoint = endPoint;
        this.name = name;
        this.highlightLength = highlightLength;
        this.highlightAngle = highlightAngle;
        this.hidden = hidden;
    }

    public PointValueAnimation getEndPoint() {
        return endPoint;
    }

    public Path.FillType getFillType() {
        return fillType;
    }

    public GradientPropertyValue getOpacity() {
        return opacity;
    }

    public GradientType getGradientType() {
        return gradientType;
    }

    public String getName() {
        return name;
    }

    public ListBackedIntegerProvider getColors() {
        return colors;
    }

    public PointValueAnimation getStartPoint() {
        return startPoint;
    }

    public boolean isHidden() {
        return hidden;
    }

    @Override
    public BaseMarker2 createContent(
            LottieDrawable drawable, AnimationComposition composition, BaseLayer layer) {
        // Builds a new GradientFill on every call, so content is never shared between layers.
        return new GradientFill(drawable, composition, layer, this);
    }
}
