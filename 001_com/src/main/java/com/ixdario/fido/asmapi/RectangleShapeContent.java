/*
 * Immutable shape model holding a name, an animated position, an animated size and the hidden and
 * reversed flags. toContent turns it into drawing content for a layer, passing the drawable, the
 * layer and this model itself; the composition argument is not read.
 */
package com.ixdario.fido.asmapi;

import android.graphics.PointF;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.layer.BaseLayer;

public class RectangleShapeContent implements ShapeContentModel {
    public final DataGroup<PointF, PointF> position;
    public final PointValueAnimation size;
    public final boolean hidden;
    public final boolean reversed;

    public final String name;

    public RectangleShapeContent(String name, DataGroup<PointF, PointF> position, PointValueAnimation size, boolean reversed, boolean hidden) {
        this.name = name;
        this.position = position;
        this.size = size;
        this.reversed = reversed;
        this.hidden = hidden;
    }

    @Override
    public ShapeContent toContent(LottieDrawable drawable, AnimationComposition composition, BaseLayer layer) {
        // Each call creates a new content object tied to the given drawable and layer.
        return new EllipseDrawingContent(drawable, layer, this);
    }

    public DataGroup<PointF, PointF> getPosition() {
        return position;
    }

    public PointValueAnimation getSize() {
        return size;
    }

    public String getName() {
        return name;
    }

    public boolean isHidden() {
        return hidden;
    }

    public boolean isReversed() {
        return reversed;
    }
}
