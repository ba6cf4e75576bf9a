/*
 * Supplies the Path for a Lottie shape and caches it until the shape animation or a simultaneous
 * trim path reports a change. The constructor creates the shape animation, passes it to the layer
 * through layer.i and listens for its updates. setContents collects the SIMULTANEOUSLY trim paths
 * from earlier contents into trimPaths and hands any ResultProcessor contents to the animation as
 * modifiers. getPath rebuilds the path only when the cache flag is cleared, copying the animated
 * shape and then applying the trims.
 */
package com.ixdario.fido.asmapi;

import android.graphics.Path;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.content.ShapeTrimPath;
import com.airbnb.lottie.model.layer.BaseLayer;

import java.util.ArrayList;
import java.util.List;

public class ShapeTrimContent implements KeyPathElement , BaseKeyframeAnimation.AnimationListener{

    public final Path path = new Path();
    public final LottieDrawable drawable;
    public final boolean hidden;
    public final String contentName;

    public final PathTransformChain trimPaths;
    public final ShapePathAnimation trimAnimation;
    /**
     * Cleared by invalidateContent whenever the animation or a registered trim path changes, and
     * set again once getPath rebuilds the path.
     */
    public boolean pathValid;

    public ShapeTrimContent(LottieDrawable drawable, BaseLayer layer, ShapeData shape) {
        trimPaths = new PathTransformChain();
        pathValid = false;
        this.contentName = shape.getName();
        this.hidden = shape.isHidden();
        this.drawable = drawable;
        this.trimAnimation = shape.getShapePath().createAnimation();
        layer.i(trimAnimation);
        trimAnimation.addUpdateListener(this);
    }

    @Override
    public void onValueChanged() {
        invalidateContent();
    }

    @Override
    public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
        List<ResultProcessor> modifiers = null;
        for (int i = 0; i < contentsBefore.size(); i++) {
            Content content = contentsBefore.get(i);
            // Only trim paths of type SIMULTANEOUSLY are applied here, and this object listens to
            // each of them so their changes clear the cache.
            if (content instanceof PathTransform && ((PathTransform) content).getType() == ShapeTrimPath.Type.SIMULTANEOUSLY) {
                trimPaths.addStep((PathTransform)content);
                ((PathTransform) content).addListener(this);
            } else if (content instanceof ResultProcessor) {
                if (modifiers == null) {
                    modifiers = new ArrayList<>();
                }
                modifiers.add((ResultProcessor) content);
            }
        }
        // With no ResultProcessor contents the animation gets null rather than an empty list.
        trimAnimation.setModifiers(modifiers);
    }

    public final void invalidateContent() {
        pathValid = false;
        // Asks the drawable to redraw, which will call getPath and rebuild the path.
        drawable.invalidateSelf();
    }

    @Override
    public Path getPath() {
        if (pathValid) {
            return path;
        }

        path.reset();

        // A hidden shape caches an empty path, so later calls return it without rebuilding.
        if (hidden) {
            pathValid = true;
            return path;
        }

        Path trimPathFromAnimation = trimAnimation.getValue();
        // A null animated value returns an empty path without setting pathValid, so the next call
        // tries to build it again.
        if (trimPathFromAnimation == null) {
            return path;
        }
        path.set(trimPathFromAnimation);
        path.setFillType(Path.FillType.EVEN_ODD);
        // Trims are applied to the copy held in path, so the animation's own Path is left
        // unchanged.
        trimPaths.applyTo(path);
        pathValid = true;
        return path;
    }
}
