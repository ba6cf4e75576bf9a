/*
 * Immutable model of a rectangle in a Lottie animation: a name, animatable position, size and
 * corner radius, and a hidden flag. createContent turns it into a RectangleContent bound to the
 * drawable and layer. It passes itself along, so the content reads these animatable values from
 * the model.
 */
package com.ixdario.fido.asmapi;

import android.graphics.PointF;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.layer.BaseLayer;

public class RectangleShape implements ContentModel
{
    public final String                              name;
    public final AnimatablePointValue<PointF, PointF> position;
    public final AnimatablePointValue<PointF, PointF> size;
    public final AnimatableFloatValue                cornerRadius;
    public final boolean                             hidden;

    public RectangleShape(String name, AnimatablePointValue<PointF, PointF> position, AnimatablePointValue<PointF, PointF> size, AnimatableFloatValue cornerRadius, boolean hidden)
    {
        this.name = name;
        this.position = position;
        this.size = size;
        this.cornerRadius = cornerRadius;
        this.hidden = hidden;
    }

    @Override
    public BaseMarker2 createContent(LottieDrawable lottieDrawable, AnimationComposition animationComposition, BaseLayer layer)
    {
        // The composition argument is not used; the content receives only the drawable, the layer
        // and this model.
        return new RectangleContent(lottieDrawable, layer, this);
    }

    public AnimatableFloatValue getCornerRadius()
    {
        return this.cornerRadius;
    }

    public String getName()
    {
        return this.name;
    }

    public AnimatablePointValue<PointF, PointF> getPosition()
    {
        return this.position;
    }

    public AnimatablePointValue<PointF, PointF> getSize()
    {
        return this.size;
    }

    public boolean isHidden()
    {
        return this.hidden;
    }

    @Override
    public String toString()
    {
        // The string form includes only position and size; name, corner radius and hidden are left
        // out.
        return "RectangleShape{position=" + this.position + ", size=" + this.size + '}';
    }
}
