/*
 * Builds a closed ellipse path for an animated shape layer from size and position animations,
 * caches it, and rebuilds it after an animation or trim-path change. The constructor subscribes to
 * both animations, and each update calls invalidate, which clears the cache flag and asks the
 * drawable to redraw. The next getPath then recomputes four Bezier quarter arcs centered on the
 * animated position and applies the collected simultaneous trim paths.
 */
package com.ixdario.fido.asmapi;

import android.graphics.Path;
import android.graphics.PointF;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.content.ShapeTrimPath;

import java.util.List;

/**
 * Path content that builds an ellipse from animated size and position values.
 */
public class EllipseContent
        implements PathProvider, BaseKeyframeAnimation.AnimationListener, AuthContext {
    public final LottieDrawable lottieDrawable;
    public final Path path = new Path();
    public final String name;

    public final BaseKeyframeAnimation<?, PointF> position;
    public final BaseKeyframeAnimation<?, PointF> size;
    public final RectangleShapeContent shapeData;
    public final PathTransformChain trimPaths = new PathTransformChain();
    /**
     * True while path holds a current result; getPath sets it after building and invalidate clears
     * it.
     */
    public boolean pathDirty;

    public EllipseContent(
            LottieDrawable lottieDrawable, com.airbnb.lottie.model.layer.BaseLayer layer, RectangleShapeContent rectShapeData) {
        name = rectShapeData.getName();
        this.lottieDrawable = lottieDrawable;
        size = rectShapeData.getSize().createAnimation();
        position = rectShapeData.getPosition().createAnimation();
        shapeData = rectShapeData;

        layer.i(this.size);
        layer.i(this.position);

        this.size.addUpdateListener(this);
        this.position.addUpdateListener(this);
    }

    @Override
    public void onValueChanged() {
        invalidate();
    }

    @Override
    public void setContents(List<BaseMarker2> contentsBefore, List<BaseMarker2> contentsAfter) {
        for (int i = 0; i < contentsBefore.size(); i++) {
            BaseMarker2 content = contentsBefore.get(i);
            if (content instanceof TrimPathContent) {
                TrimPathContent trimPath = (TrimPathContent) content;
                // Only trims listed before this shape and of type SIMULTANEOUSLY join the chain;
                // this shape listens to them so trim changes also invalidate the path, and
                // contentsAfter is not read.
                if (trimPath.getType() == ShapeTrimPath.Type.SIMULTANEOUSLY) {
                    trimPaths.addStep(trimPath);
                    trimPath.addListener(this);
                }
            }
        }
    }

    @Override
    public <T> void addValueCallback(T property, @Nullable AnimatableValue<T> callback) {
        // Matches the property by reference, so only these exact constant objects route a
        // callback; any other property is ignored.
        if (property == ViewConstants.touchPoint) {
            size.setValueCallback((AnimatableValue<PointF>) callback);
        } else if (property == ViewConstants.centerPoint) {
            position.setValueCallback((AnimatableValue<PointF>) callback);
        }
    }

    public final void invalidate() {
        pathDirty = false;
        lottieDrawable.invalidateSelf();
    }

    @Override
    public void resolveKeyPath(KeyPath keyPath, int depth, List<KeyPath> accumulator, KeyPath currentPartialKeyPath) {
        GeometryUtils.addIfMatches(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Path getPath() {
        if (pathDirty) {
            return path;
        }

        path.reset();

        // A hidden shape yields an empty path, still marked current so repeated calls skip the
        // rebuild.
        if (shapeData.isHidden()) {
            pathDirty = true;
            return path;
        }

        PointF sizeValue = size.getValue();

        float halfWidth = sizeValue.x / 2f;
        float halfHeight = sizeValue.y / 2f;

        // Scales each half-axis to place the Bezier handles for a quarter arc; for a 100 by 60
        // size, halves of 50 and 30 give handles of about 27.6 and 16.6.
        float controlPointRatio = 0.55228f;
        float controlPointHorizontal = controlPointRatio * halfWidth;
        float controlPointVertical = controlPointRatio * halfHeight;
        path.reset();
        // Both branches start at the top point; the reversed one visits left, bottom and right in
        // that order, the other right, bottom and left.
        if (shapeData.isReversed()) {
            path.moveTo(0, -halfHeight);
            path.cubicTo(0 - controlPointHorizontal, -halfHeight, -halfWidth, 0 - controlPointVertical, -halfWidth, 0);
            path.cubicTo(-halfWidth, 0 + controlPointVertical, 0 - controlPointHorizontal, halfHeight, 0, halfHeight);
            path.cubicTo(0 + controlPointHorizontal, halfHeight, halfWidth, 0 + controlPointVertical, halfWidth, 0);
            path.cubicTo(halfWidth, 0 - controlPointVertical, 0 + controlPointHorizontal, -halfHeight, 0, -halfHeight);
        } else {
            path.moveTo(0, -halfHeight);
            path.cubicTo(0 + controlPointHorizontal, -halfHeight, halfWidth, 0 - controlPointVertical, halfWidth, 0);
            path.cubicTo(halfWidth, 0 + controlPointVertical, 0 + controlPointHorizontal, halfHeight, 0, halfHeight);
            path.cubicTo(0 - controlPointHorizontal, halfHeight, -halfWidth, 0 + controlPointVertical, -halfWidth, 0);
            path.cubicTo(-halfWidth, 0 - controlPointVertical, 0 - controlPointHorizontal, -halfHeight, 0, -halfHeight);
        }

        PointF positionValue = position.getValue();
        // The shape is built around the origin and then moved so its center sits at the animated
        // position.
        path.offset(positionValue.x, positionValue.y);
        path.close();
        // Trims are applied last, after offset and close, so they act on the final positioned
        // outline.
        trimPaths.applyTo(path);
        pathDirty = true;
        return path;
    }
}
