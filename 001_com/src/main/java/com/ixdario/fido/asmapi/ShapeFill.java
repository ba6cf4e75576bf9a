/*
 * Immutable fill settings for a shape: an enabled flag, a fill rule, an optional animated color
 * and opacity, a color key and a hidden flag. createContent turns these settings into a
 * FillContent bound to the drawable and layer being built.
 */
package com.ixdario.fido.asmapi;

import android.graphics.Path;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;

public class ShapeFill implements ContentModel {

    public final boolean fillEnabled;
    public final Path.FillType fillType;
    @Nullable
    public final AnimatableColor colorAnimation;

    public final String colorKey;
    @Nullable

    public final AnimatableDashValue opacityAnimation;
    public final boolean hidden;

    /**
     * The color and opacity animations may be null; every value is stored exactly as given.
     */
    public ShapeFill(String colorKey, boolean fillEnabled, Path.FillType fillType,
                     @Nullable AnimatableColor colorAnimation, @Nullable AnimatableDashValue opacityAnimation,
                     boolean hidden) {
        this.colorKey = colorKey;
        this.fillEnabled = fillEnabled;
        this.fillType = fillType;
        this.colorAnimation = colorAnimation;
        this.opacityAnimation = opacityAnimation;
        this.hidden = hidden;
    }

    @Nullable

    public AnimatableColor getColorAnimation() {
        return colorAnimation;
    }

    public Path.FillType getFillType() {
        return fillType;
    }

    public String getColorKey() {
        return colorKey;
    }

    @Nullable

    public AnimatableDashValue getOpacityAnimation() {
        return opacityAnimation;
    }

    public boolean isHidden() {
        return hidden;
    }

    @Override
    public String toString() {
        return "ShapeFill{" +
                "color=" +
                ", fillEnabled=" + fillEnabled +
                '}';
    }

    /**
     * Each call builds a new FillContent that reads this model, and the composition argument is
     * not passed on.
     */
    @Override
    public Content createContent(LottieDrawable lottieDrawable, LottieComposition composition,
                                 com.airbnb.lottie.model.layer.BaseLayer layer) {
        return new FillContent(lottieDrawable, layer, this);
    }
}
