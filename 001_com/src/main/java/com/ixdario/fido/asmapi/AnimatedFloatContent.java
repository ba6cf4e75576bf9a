/*
 * Holds a name and an animatable of Float values as a Lottie content model. When Lottie asks for
 * runtime content, toContent builds a RoundedCornersContent and hands it the drawable, the layer
 * and this model.
 */
package com.ixdario.fido.asmapi;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.layer.BaseLayer;

public class AnimatedFloatContent implements ContentModel {

    public final String name;
    public final AnimatablePointValue<Float, Float> animatable;

    public AnimatedFloatContent(String name, AnimatablePointValue<Float, Float> animatable) {
        this.name = name;
        this.animatable = animatable;
    }

    @Nullable
    @Override public Content toContent(LottieDrawable drawable, LottieComposition composition, BaseLayer layer) {
        return new RoundedCornersContent(drawable, layer, this);
    }

    public AnimatablePointValue<Float, Float> getAnimatable() {
        return animatable;
    }

    public String getName() {
        return name;
    }
}
