/*
 * Stand-in for com.hihonor.uikit.hniconvectordrawable.widget.HnIconVectorDrawable of the outside UI kit (no registry
 * serves it): an icon drawn in layers, each of which can take its own color.
 */
package com.hihonor.uikit.hniconvectordrawable.widget;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

public class HnIconVectorDrawable extends LayerDrawable {
    public HnIconVectorDrawable(Drawable[] layers) {
        super(layers);
    }

    /** Tints layer {@code layer} with {@code color}; there is nothing to tint past the last layer. */
    public void setLayerColor(int color, int layer) {
        if (layer >= 0 && layer < getNumberOfLayers()) {
            getDrawable(layer).setTint(color);
            invalidateSelf();
        }
    }
}
