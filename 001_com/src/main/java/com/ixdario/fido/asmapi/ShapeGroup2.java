/*
 * Groups a list of child contents under one optional animated transform, so that they draw,
 * measure, build paths and resolve key paths as a unit. The first constructor turns content models
 * into children and picks the first transform model. The second builds the transform animation,
 * subscribes to it, and lets drawing children absorb content from the end of the list. draw,
 * getBounds, getPath and getTransformMatrix reuse the same matrix, rect and path fields, so one
 * call overwrites what an earlier call returned, and calls must not overlap.
 */
package com.ixdario.fido.asmapi;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.layer.BaseLayer;

import java.util.ArrayList;
import java.util.List;

public class ShapeGroup2 implements MatrixDrawable, PathProvider, BaseKeyframeAnimation.AnimationListener, KeyPathElementContent {
    public final RectF bounds;
    public final List<BaseMarker2> contents;
    public final RectF childBounds;
    public final boolean hidden;
    public final Matrix matrix;
    public final String name;
    public final LottieDrawable drawable;
    @Nullable
    public List<PathProvider> pathContents;
    public final Paint paint;
    public final Path path;
    @Nullable
    public TransformContent transform;

    public ShapeGroup2(LottieDrawable lottieDrawable, BaseLayer layer, ShapeGroup shapeGroup, AnimationComposition composition) {
        this(lottieDrawable, layer, shapeGroup.getName(), shapeGroup.isHidden(), createContents(lottieDrawable, composition, layer, shapeGroup.getItems()), findTransform(shapeGroup.getItems()));
    }

    /**
     * Models that convert to null are dropped, so the result can be shorter than the model list,
     * and its indices need not match the models' indices.
     */
    public static List<BaseMarker2> createContents(LottieDrawable lottieDrawable, AnimationComposition composition, BaseLayer layer, List<ContentModel> shapeGroup) {
        BaseMarker2 baseMarker;
        List<BaseMarker2> arrayList = new ArrayList(shapeGroup.size());
        for (int i = 0; i < shapeGroup.size(); i++) {
            baseMarker = ((ContentModel) shapeGroup.get(i)).toContent(lottieDrawable, composition, layer);
            if (baseMarker != null) {
                arrayList.add(baseMarker);
            }
        }
        return arrayList;
    }

    @Nullable
    public static AnimatableTransform findTransform(List<ContentModel> list) {
        for (int i = 0; i < list.size(); i++) {
            ContentModel contentModel = (ContentModel) list.get(i);
            if (contentModel instanceof AnimatableTransform) {
                return (AnimatableTransform) contentModel;
            }
        }
        return null;
    }

    /**
     * Stops at the second MatrixDrawable it finds. For children [drawable, other, drawable] it
     * returns true at index 2; for a single drawable it returns false.
     */
    public final boolean hasTwoOrMoreDrawingContents() {
        int i = 0;
        for (int i2 = 0; i2 < this.contents.size(); i2++) {
            if ((this.contents.get(i2) instanceof MatrixDrawable) && (i = i + 1) >= 2) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onValueChanged() {
        // Called by the transform animation, so any change in its values requests a redraw of the
        // drawable.
        this.drawable.invalidateSelf();
    }

    @Override
    public void setContents(List<BaseMarker2> userTasks, List<BaseMarker2> contentsBefore) {
        // Children are visited from last to first. Each gets the outer contents plus the children
        // already visited, and then its own lower-index siblings. With outer [U] and children [A,
        // B, C]: C gets ([U], [A, B]), B gets ([U, C], [A]) and A gets ([U, C, B], []). Every
        // child receives the same list object, and it grows after each call, so a child that keeps
        // the reference sees later additions.
        List arrayList = new ArrayList(userTasks.size() + this.contents.size());
        arrayList.addAll(userTasks);
        for (int size = this.contents.size() - 1; size >= 0; size--) {
            BaseMarker2 contentModel = (BaseMarker2) this.contents.get(size);
            contentModel.setContents(arrayList, this.contents.subList(0, size));
            arrayList.add(contentModel);
        }
    }

    @Override
    public <T> void addValueCallback(T property, @Nullable AnimatableValue<T> callback) {
        // Without a transform the callback is ignored, and children never receive it from here.
        if (this.transform != null) {
            this.transform.applyValueCallback(property, callback);
        }
    }

    @Override
    public void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        // The group matrix is the parent matrix with the transform applied first. outBounds is not
        // cleared here, so callers reset it first, as draw does. The result is the union of the
        // bounds of all drawing children.
        this.matrix.set(parentMatrix);
        if (this.transform != null) {
            this.matrix.preConcat(this.transform.getMatrix());
        }
        this.childBounds.set(0.0f, 0.0f, 0.0f, 0.0f);
        for (int i = this.contents.size() - 1; i >= 0; i--) {
            BaseMarker2 content = (BaseMarker2) this.contents.get(i);
            if (content instanceof MatrixDrawable) {
                ((MatrixDrawable) content).getBounds(this.childBounds, this.matrix, applyParents);
                outBounds.union(this.childBounds);
            }
        }
    }

    @Override
    public void resolveKeyPath(KeyPath keyPath, int depth, List<KeyPath> send, KeyPath canUpdate) {
        // A group named __container adds no key of its own and passes the incoming key path and
        // depth straight to its children, so it is transparent to key path matching.
        if (keyPath.matches(getName(), depth) || "__container".equals(getName())) {
            KeyPath keyPath2;
            if (!"__container".equals(getName())) {
                keyPath2 = canUpdate.addKey(getName());
                if (keyPath.fullyResolvesTo(getName(), depth)) {
                    send.add(keyPath2.resolve(this));
                }
            } else {
                keyPath2 = canUpdate;
            }
            if (keyPath.propagateToChildren(getName(), depth)) {
                int h = depth + keyPath.incrementDepthBy(getName(), depth);
                for (int i = 0; i < this.contents.size(); i++) {
                    BaseMarker2 content = (BaseMarker2) this.contents.get(i);
                    if (content instanceof KeyPathElementContent) {
                        ((KeyPathElementContent) content).resolveKeyPath(keyPath, h, send, keyPath2);
                    }
                }
            }
        }
    }

    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        if (!this.hidden) {
            this.matrix.set(parentMatrix);
            if (this.transform != null) {
                // Example: with opacity 50 and parentAlpha 200, the new alpha is 50 / 100 * 200 =
                // 100. With no opacity animation the factor is 100 percent, and the alpha is
                // unchanged.
                this.matrix.preConcat(this.transform.getMatrix());
                // scale the parent alpha by the transform's opacity percentage
                parentAlpha = (int) ((this.transform.getOpacity() == null ? 100 : ((Integer) this.transform.getOpacity().getValue()).intValue()) / 100.0f * parentAlpha / 255.0f * 255.0f);
            }
            // draw overlapping children into one offscreen layer so the alpha is applied once
            Object obj = (!this.drawable.isApplyingOpacityToLayersEnabled() || !hasTwoOrMoreDrawingContents() || parentAlpha == 255) ? null : 1;
            // The offscreen layer is used only when layer opacity is enabled, there are at least
            // two drawing children and the alpha is not 255. The bounds are then computed fresh
            // and the children draw at full alpha, so the layer paint applies the group alpha
            // once. The matching restore below must follow.
            if (obj != null) {
                this.bounds.set(0.0f, 0.0f, 0.0f, 0.0f);
                getBounds(this.bounds, this.matrix, true);
                this.paint.setAlpha(parentAlpha);
                CanvasUtils.saveLayerCompat(canvas, this.bounds, this.paint);
            }
            if (obj != null) {
                parentAlpha = 255;
            }
            // Children draw from last to first, so the child at index 0 ends up on top.
            for (int size = this.contents.size() - 1; size >= 0; size--) {
                Object obj2 = this.contents.get(size);
                if (obj2 instanceof MatrixDrawable) {
                    ((MatrixDrawable) obj2).draw(canvas, this.matrix, parentAlpha);
                }
            }
            if (obj != null) {
                canvas.restore();
            }
        }
    }

    @Override
    public String getName() {
        return this.name;
    }

    public List<BaseMarker2> getContents() {
        return this.contents;
    }

    public Matrix getTransformMatrix() {
        if (this.transform != null) {
            return this.transform.getMatrix();
        }
        // Without a transform, the shared scratch matrix is reset to identity and returned. A
        // caller that keeps it will see it change on the next draw or bounds call.
        this.matrix.reset();
        return this.matrix;
    }

    @Override
    public Path getPath() {
        this.matrix.reset();
        if (this.transform != null) {
            this.matrix.set(this.transform.getMatrix());
        }
        this.path.reset();
        // A hidden group returns the cleared, empty path. Otherwise each child path is added
        // through the group's own transform only, not through any parent matrix.
        if (this.hidden) {
            return this.path;
        }
        for (int i = this.contents.size() - 1; i >= 0; i--) {
            Object obj = this.contents.get(i);
            if (obj instanceof PathProvider) {
                this.path.addPath(((PathProvider) obj).getPath(), this.matrix);
            }
        }
        return this.path;
    }

    public List<PathProvider> getPathContents() {
        // Built on the first call and cached. Later calls return the same list even if contents
        // has changed since.
        if (this.pathContents == null) {
            this.pathContents = new ArrayList();
            for (int i = 0; i < this.contents.size(); i++) {
                BaseMarker2 baseMarker = (BaseMarker2) this.contents.get(i);
                if (baseMarker instanceof PathProvider) {
                    this.pathContents.add((PathProvider) baseMarker);
                }
            }
        }
        return this.pathContents;
    }

    public ShapeGroup2(LottieDrawable drawable, BaseLayer layer, String str, boolean hidden, List<BaseMarker2> userTasks, @Nullable AnimatableTransform animatableTransform) {
        this.bounds = new RectF();
        this.paint = new CompatPaint();
        this.matrix = new Matrix();
        this.path = new Path();
        this.childBounds = new RectF();
        this.name = str;
        this.drawable = drawable;
        this.hidden = hidden;
        this.contents = userTasks;
        // The transform's animations are attached to the layer, and this group listens for their
        // changes, which is what drives onValueChanged.
        if (animatableTransform != null) {
            this.transform = animatableTransform.createAnimation();
            this.transform.addAnimationsToLayer(layer);
            this.transform.addListener(this);
        }
        // Drawing children are gathered from last to first and then visited in reverse, so they
        // absorb in their original list order. Each one gets a fresh iterator positioned past the
        // end of the list.
        List arrayList = new ArrayList();
        for (int size = userTasks.size() - 1; size >= 0; size--) {
            BaseMarker2 content = (BaseMarker2) userTasks.get(size);
            if (content instanceof DrawingContent) {
                arrayList.add((DrawingContent) content);
            }
        }
        for (int size2 = arrayList.size() - 1; size2 >= 0; size2--) {
            ((DrawingContent) arrayList.get(size2)).absorbContent(userTasks.listIterator(userTasks.size()));
        }
    }
}
