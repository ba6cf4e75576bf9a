/*
 * Draws a Lottie shape stroke whose paint color comes from an animated value, with an optional
 * color filter animation set through value callbacks. The constructor passes the stroke's cap,
 * join and other settings to BaseStrokeContent, and registers this object as an update listener on
 * the color animation. The stroke's hidden flag skips drawing completely.
 */
package com.ixdario.fido.asmapi;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.content.ShapeStroke;

public class ColorFilterStrokeContent extends BaseStrokeContent {
    /**
     * Despite its name, it holds the stroke's color: draw passes its int value to paint.setColor.
     */
    public final PropertyAnimation<Integer, Integer> opacityAnimation;
    @Nullable
    public PropertyAnimation<ColorFilter, ColorFilter> colorFilterAnimation;
    public final com.airbnb.lottie.model.layer.BaseLayer layer;
    public final String name;
    public final boolean hidden;

    public ColorFilterStrokeContent(LottieDrawable lottieDrawable, com.airbnb.lottie.model.layer.BaseLayer layer,
            ShapeStroke stroke) {
        super(lottieDrawable, layer, stroke.getCapType().toPaintCap(),
                stroke.getJoinType().toPaintJoin(), stroke.g(), stroke.i(), stroke.j(), stroke.f(),
                stroke.d());
        this.layer = layer;
        name = stroke.getName();
        hidden = stroke.isHidden();

        opacityAnimation = stroke.getColor().a();
        opacityAnimation.addUpdateListener(this);
        layer.i(opacityAnimation);
    }

    /**
     * The color property sets the callback on the existing color animation. The color-filter
     * property replaces the filter animation and hands the old one to layer.G first.
     */
    @Override
    public <T> void addValueCallback(T property, @Nullable final PropertyValueCallback<T> callback) {
        super.addValueCallback(property, callback);

        if (property == ViewConstants.color) {
            opacityAnimation.setValueCallback((PropertyValueCallback<Integer>) callback);
        } else if (property == ViewConstants.colorFilter) {

            if (colorFilterAnimation != null) {
                layer.G(colorFilterAnimation);
            }

            // A null callback clears the filter animation; otherwise a new ValueCallbackAnimation
            // is built, listened to and passed to the layer.
            if (callback == null) {
                colorFilterAnimation = null;
            } else {
                colorFilterAnimation = new ValueCallbackAnimation<>(callback);
                colorFilterAnimation.addUpdateListener(this);
                layer.i(colorFilterAnimation);
            }
        }
    }

    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        if (hidden) {
            return;
        }
        // The cast requires the color animation to be an IntValueAnimation; any other type throws
        // ClassCastException here.
        paint.setColor(((IntValueAnimation) opacityAnimation).getIntValue());

        // The filter is set only while a filter animation exists, before the base class draws with
        // this paint.
        if (colorFilterAnimation != null) {
            paint.setColorFilter(colorFilterAnimation.getValue());
        }
        super.draw(canvas, parentMatrix, parentAlpha);
    }

    @Override
    public String getName() {
        return name;
    }
}
