/*
 * Wraps a layer so that its shapes are drawn through one content group, which is built at
 * construction and given empty content lists. Key path resolution, bounds and drawing calls are
 * passed on to that group. Blur and drop-shadow lookups ask the base class first and fall back to
 * the second layer given to the constructor when the base returns null.
 */
package com.ixdario.fido.asmapi;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.layer.Layer;

import java.util.Collections;
import java.util.List;

/**
 * Layer that draws its shapes through a content group and takes missing effects from a fallback layer.
 */
public class ContainerLayer extends com.airbnb.lottie.model.layer.BaseLayer
{
    public final ShapeGroup2 contentGroup;

    public final com.airbnb.lottie.model.layer.b fallbackLayer;

    public ContainerLayer(LottieDrawable _drawable, Layer _layer, com.airbnb.lottie.model.layer.b downFallback, LottieComposition composition)
    {
        super(_drawable, _layer);
        this.fallbackLayer = downFallback;

        {
            final ShapeGroup shapeGroup = new ShapeGroup("__container", _layer.n(), false);
            this.contentGroup = new ShapeGroup2(_drawable, this, shapeGroup, composition);
            // The group starts with no contents and no further contents are added here.
            this.contentGroup.setContents(Collections.emptyList(), Collections.emptyList());
        }
    }

    @Override
    public void H(KeyPath keyPath, int depth, List<KeyPath> accumulator, KeyPath currentPartialKeyPath)
    {
        this.contentGroup.dispatchEvent(keyPath, depth, accumulator, currentPartialKeyPath);
    }

    @Override
    public void d(RectF bounds, Matrix parentMatrix, boolean applyParents)
    {
        super.d(bounds, parentMatrix, applyParents);
        // The base class computes the bounds first, and the content group then adjusts them using
        // this layer's o field and the same applyParents flag.
        this.contentGroup.applyBounds(bounds, this.o, applyParents);
    }

    @Override
    public void t(@NonNull Canvas canvas, Matrix parentMatrix, int v)
    {
        // All drawing for this hook goes through the content group, and the base class version is
        // not called.
        contentGroup.drawWithMatrix(canvas, parentMatrix, v);
    }

    @Override
    @Nullable
    public BlurEffect v()
    {
        final BlurEffect ret = super.v();
        // A null means the base has no blur of its own, so the fallback layer's result is
        // returned, and that result may itself be null.
        if(ret != null)
            return ret;

        return fallbackLayer.v();
    }

    @Override
    @Nullable
    public DropShadowEffect x()
    {
        final DropShadowEffect ret = super.x();

        // The same fallback order as the blur lookup applies to the drop shadow.
        if(ret != null)
            return ret;
        return fallbackLayer.x();
    }
}
