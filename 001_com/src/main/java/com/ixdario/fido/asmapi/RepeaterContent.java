/*
 * Draws a contentGroup several times. The copies animation sets the count, and the offset
 * animation shifts each copy's index into the transform's per-copy matrix. The opacity is blended
 * from the transform's start and end opacity. initializeContents must run before drawing, paths,
 * bounds, setContents or dispatchEvent, because contentGroup stays null until then. Changes to
 * copies, offset and the transform call onValueChanged, which invalidates the drawable.
 */
package com.ixdario.fido.asmapi;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;

public class RepeaterContent implements MatrixDrawable, PathProvider, hs1,
        BaseKeyframeAnimation.AnimationListener, AuthContext {
    public final Matrix matrix = new Matrix();
    public final Path path = new Path();

    public final LottieDrawable drawable;
    public final com.airbnb.lottie.model.layer.BaseLayer layer;
    public final String name;
    public final boolean hidden;
    public final BaseKeyframeAnimation<Float, Float> copies;
    public final BaseKeyframeAnimation<Float, Float> offset;
    public final TransformContent transform;

    public ContentGroup contentGroup;

    public RepeaterContent(LottieDrawable lottieDrawable, com.airbnb.lottie.model.layer.BaseLayer layer, RepeaterModel repeaterModel) {
        this.drawable = lottieDrawable;
        this.layer = layer;
        this.name = repeaterModel.getName();
        this.hidden = repeaterModel.isHidden();

        copies = repeaterModel.getCopies().createAnimation();
        layer.i(copies);
        // Registering this as listener routes every copies update to onValueChanged; offset and
        // transform are registered the same way below.
        copies.addUpdateListener(this);

        offset = repeaterModel.getOffset().createAnimation();
        layer.i(offset);
        offset.addUpdateListener(this);

        transform = repeaterModel.getTransform().createAnimation();
        transform.attachTo(layer);
        transform.addListener(this);
    }

    @Override public void onValueChanged() {
        drawable.invalidateSelf();
    }

    @Override public void setContents(List<BaseMarker2> contentsBefore, List<BaseMarker2> contentsAfter) {
        contentGroup.setContents(contentsBefore, contentsAfter);
    }

    @Override public <T> void addObserver(T property, @Nullable w33<T> callback) {
        // The transform gets first claim on the property. Otherwise LEVEL_4 sets the copies
        // callback and LEVEL_5 sets the offset callback, both compared by identity, and any other
        // property is ignored.
        if (transform.applyValueCallback(property, callback)) {
            return;
        }
        if (property == ViewConstants.LEVEL_4) {
            copies.setValueCallback((w33<Float>) callback);
        } else if (property == ViewConstants.LEVEL_5) {
            offset.setValueCallback((w33<Float>) callback);
        }
    }

    @Override public void applyBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        contentGroup.applyBounds(outBounds, parentMatrix, applyParents);
    }

    @Override public void initializeContents(ListIterator<BaseMarker2> contentsIterator) {
        // Do nothing if contents are already been set.
        if (contentGroup != null) {
            return;
        }

        // Move back past this repeater.
        while (contentsIterator.hasPrevious() && contentsIterator.previous() != this) {
        }

        // Take the contents before this repeater out of the list and into the group.
        List<BaseMarker2> contents = new ArrayList<>();
        // Pulls every earlier item out of the shared list in reverse, and reverse() then restores
        // their order. With [A,B,R,C], the group gets [A,B] and the list becomes [R,C].
        while (contentsIterator.hasPrevious()) {
            contents.add(contentsIterator.previous());
            contentsIterator.remove();
        }
        Collections.reverse(contents);
        this.contentGroup = new ContentGroup(drawable, layer, "Repeater", hidden,
                contents, null);
    }

    @Override public void dispatchEvent(KeyPath keyPath, int depth, List<KeyPath> keyPathStack,
                                        KeyPath styleKeyPath) {
        GeometryUtils.addIfMatches(keyPath, depth, keyPathStack, styleKeyPath, this);
        // Besides this repeater, each child that implements AuthContext is offered to the same
        // key-path match.
        for (int i = 0; i < contentGroup.getContents().size(); i++) {
            BaseMarker2 content = contentGroup.getContents().get(i);
            if (content instanceof AuthContext) {
                GeometryUtils.addIfMatches(keyPath, depth, keyPathStack, styleKeyPath, (AuthContext) content);
            }
        }
    }

    @Override public void drawWithMatrix(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        float copies = this.copies.getValue();
        float offset = this.offset.getValue();
        float startOpacity = (Float) this.transform.getStartOpacity().getValue() / 100f;
        float endOpacity = (Float) this.transform.getEndOpacity().getValue() / 100f;

        // The int cast truncates, so copies 3.7 draws indices 2, 1 and 0. Index 0 is drawn last,
        // on top.
        for (int i = (int) copies - 1; i >= 0; i--) {
            matrix.set(parentMatrix);
            matrix.preConcat(this.transform.getMatrixForRepeater(i + offset));

            // The divisor is the unrounded count, so with copies 4 the fractions are 0, 0.25, 0.5
            // and 0.75, and endOpacity is never fully reached. Opacity values are percentages,
            // hence the division by 100.
            float contentOpacity = GeometryUtils.lerp(startOpacity, endOpacity, i / (float) copies);
            contentGroup.drawWithMatrix(canvas, matrix, (int) (parentAlpha * contentOpacity));
        }
    }

    @Override public String getName() {
        return name;
    }

    @Override public Path getPath() {
        Path contentGroupPath = contentGroup.getPath();

        // The shared path is reset and refilled, so each call overwrites the Path an earlier call
        // returned. Copies use only the transform matrix, with no parent matrix.
        path.reset();

        float copies = this.copies.getValue();
        float offset = this.offset.getValue();
        for (int i = (int) copies - 1; i >= 0; i--) {
            matrix.set(transform.getMatrixForRepeater(i + offset));
            path.addPath(contentGroupPath, matrix);
        }

        return path;
    }
}
