/*
 * Draws a Lottie fill that paints the combined outline of its sibling path contents with an
 * animated linear or radial gradient. The constructor creates keyframe animations for colours,
 * opacity and the start and end points, plus blur and drop shadow when the layer has those
 * effects. It registers each animation on the layer and listens to it, so every change invalidates
 * the drawable. Each draw rebuilds the path under the parent matrix and takes a shader from a
 * cache keyed by quantized progress. It then applies colour filter, blur, shadow and alpha before
 * drawing. addObserver swaps in value callbacks that override these animations at run time.
 */
package com.ixdario.fido.asmapi;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.LongSparseArray;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.content.GradientType;
import com.airbnb.lottie.model.layer.BaseLayer;

import java.util.ArrayList;
import java.util.List;

public class GradientFill implements MatrixDrawable, BaseKeyframeAnimation.AnimationListener, AuthContext {
    /**
     * Reused by every draw and bounds query, and reset before being refilled.
     */
    public final Path path = new Path();
    public final Paint paint = new CompatPaint(1);
    /**
     * Receives the path bounds computed during each draw.
     */
    public final RectF bounds = new RectF();
    /**
     * Filled by setContents with the path providers that follow this fill, and their union is what
     * gets painted.
     */
    public final List<PathProvider> paths = new ArrayList<>();
    public final GradientType gradientType;
    public final BaseKeyframeAnimation<Integer, Integer> opacityAnimation;
    public final BaseKeyframeAnimation<GradientColor, GradientColor> gradientColorAnimation;
    public final BaseKeyframeAnimation<PointF, PointF> startPointAnimation;
    public final BaseKeyframeAnimation<PointF, PointF> endPointAnimation;
    /**
     * Shader caches keyed by getCacheHash, so each gradient is built once per quantized
     * combination of progress values.
     */
    public final LongSparseArray<LinearGradient> linearGradientCache = new LongSparseArray<>();
    public final LongSparseArray<RadialGradient> radialGradientCache = new LongSparseArray<>();
    @Nullable
    public BaseKeyframeAnimation<Float, Float> blurAnimation;
    public final LottieDrawable lottieDrawable;
    public final BaseLayer layer;
    /**
     * The number of cache buckets over the animation: the duration in frames divided by 32, then
     * truncated. For example, 96 frames gives 3. Anything under 32 frames gives 0, so every
     * progress rounds to 0 and all draws share one cached shader.
     */
    public final int cacheSteps;
    @Nullable
    public BaseKeyframeAnimation<ColorFilter, ColorFilter> colorFilterAnimation;
    @Nullable
    public ValueCallbackKeyframeAnimation colorCallbackAnimation;
    /**
     * Holds the last blur value applied, so a new mask filter is built only when the value
     * changes.
     */
    public float blurRadius = 0.0f;

    @Nullable
    public DropShadowAnimator dropShadowAnimation;
    @NonNull
    public final String name;
    public final boolean hidden;

    public GradientFill(LottieDrawable lottieDrawable, AnimationComposition composition, BaseLayer layer, GradientFillData fill) {
        this.layer = layer;
        this.name = fill.getName();
        this.hidden = fill.isHidden();
        this.lottieDrawable = lottieDrawable;
        this.gradientType = fill.getGradientType();
        this.path.setFillType(fill.getFillType());
        this.cacheSteps = (int) ((float) composition.getDurationFrames() / 32.0f);
        this.gradientColorAnimation = fill.getOpacity().createAnimation();
        // Each animation reports its changes to this object and is added to the layer, which
        // drives its progress. The same pair of calls repeats for every animation below.
        this.gradientColorAnimation.addUpdateListener(this);
        layer.addAnimation(this.gradientColorAnimation);
        this.opacityAnimation = fill.getColors().createAnimation();
        this.opacityAnimation.addUpdateListener(this);
        layer.addAnimation(this.opacityAnimation);
        this.startPointAnimation = fill.getStartPoint().createAnimation();
        this.startPointAnimation.addUpdateListener(this);
        layer.addAnimation(this.startPointAnimation);
        this.endPointAnimation = fill.getEndPoint().createAnimation();
        this.endPointAnimation.addUpdateListener(this);
        layer.addAnimation(this.endPointAnimation);
        // Blur is animated only when the layer carries a blur effect. Otherwise blurAnimation
        // stays null until addObserver supplies one.
        if (layer.getBlurEffect() != null) {
            this.blurAnimation = layer.getBlurEffect().getBlurAnimation().createAnimation();
            this.blurAnimation.addUpdateListener(this);
            layer.addAnimation(this.blurAnimation);
        }
        // The shadow animator exists only when the layer has that effect, and without it the
        // shadow keys in addObserver are ignored.
        if (layer.getDropShadowEffect() != null) {
            this.dropShadowAnimation = new DropShadowAnimator(this, layer, layer.getDropShadowEffect());
        }
    }

    /**
     * Any animation tick triggers a redraw of the whole drawable.
     */
    @Override
    public void onValueChanged() {
        this.lottieDrawable.invalidateSelf();
    }

    /**
     * Only contents after this fill are considered, and only those that provide a path. Each call
     * appends to paths without clearing it.
     */
    @Override
    public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
        for (int i = 0; i < contentsAfter.size(); i++) {
            Content content = contentsAfter.get(i);
            if (content instanceof PathProvider) {
                this.paths.add((PathProvider) content);
            }
        }
    }

    /**
     * Properties are matched by identity against the ViewConstants keys. A key that matches none,
     * or a shadow key with no shadow animator, changes nothing.
     */
    @Override
    public <T> void addObserver(T property, @Nullable AnimatableValue<T> callback) {
        if (property == ViewConstants.MODE_4) {
            this.opacityAnimation.setValueCallback((AnimatableValue<Integer>) callback);
            return;
        }
        if (property == ViewConstants.colorFilter) {
            // The old callback animation is taken off the layer before it is replaced, so the
            // layer stops updating it. A null callback only removes it.
            BaseKeyframeAnimation<ColorFilter, ColorFilter> previousColorFilter = this.colorFilterAnimation;
            if (previousColorFilter != null) {
                this.layer.removeAnimation(previousColorFilter);
            }
            if (callback == null) {
                this.colorFilterAnimation = null;
                return;
            }
            this.colorFilterAnimation = new ValueCallbackKeyframeAnimation(callback);
            this.colorFilterAnimation.addUpdateListener(this);
            this.layer.addAnimation(this.colorFilterAnimation);
            return;
        }
        if (property == ViewConstants.EMPTY_ARRAY) {
            ValueCallbackKeyframeAnimation previousColorCallback = this.colorCallbackAnimation;
            if (previousColorCallback != null) {
                this.layer.removeAnimation(previousColorCallback);
            }
            if (callback == null) {
                this.colorCallbackAnimation = null;
            } else {
                // Cached shaders have the old colours built in, so both caches are emptied before
                // the colour override takes effect.
                this.linearGradientCache.clear();
                this.radialGradientCache.clear();
                this.colorCallbackAnimation = new ValueCallbackKeyframeAnimation(callback);
                this.colorCallbackAnimation.addUpdateListener(this);
                this.layer.addAnimation(this.colorCallbackAnimation);
            }
        } else if (property == ViewConstants.SIZE_LARGE) {
            // An existing blur animation just receives the callback. Otherwise a callback-driven
            // animation is created and registered.
            BaseKeyframeAnimation<Float, Float> currentBlur = this.blurAnimation;
            if (currentBlur != null) {
                currentBlur.setValueCallback((AnimatableValue<Float>) callback);
                return;
            }
            this.blurAnimation = new ValueCallbackKeyframeAnimation(callback);
            this.blurAnimation.addUpdateListener(this);
            this.layer.addAnimation(this.blurAnimation);
        } else if (property == ViewConstants.MODE_5 && this.dropShadowAnimation != null) {
            this.dropShadowAnimation.setColorCallback((AnimatableValue) callback);
        } else if (property == ViewConstants.DEFAULT_SMALL && this.dropShadowAnimation != null) {
            this.dropShadowAnimation.setOpacityCallback((AnimatableValue) callback);
        } else if (property == ViewConstants.DEFAULT_MEDIUM && this.dropShadowAnimation != null) {
            this.dropShadowAnimation.setDirectionCallback((AnimatableValue) callback);
        } else if (property == ViewConstants.DEFAULT_LARGE && this.dropShadowAnimation != null) {
            this.dropShadowAnimation.setDistanceCallback((AnimatableValue) callback);
        } else if (property == ViewConstants.LEVEL_18 && this.dropShadowAnimation != null) {
            this.dropShadowAnimation.setBlurCallback((AnimatableValue) callback);
        }
    }

    /**
     * Transforms every sibling path by the matrix, takes their joint bounds and grows them by one
     * unit on each side. For example, bounds of (0, 0, 10, 10) become (-1, -1, 11, 11).
     */
    @Override
    public void applyBounds(RectF outBounds, Matrix matrix, boolean applyTransform) {
        this.path.reset();
        for (int i = 0; i < this.paths.size(); i++) {
            this.path.addPath(this.paths.get(i).getPath(), matrix);
        }
        this.path.computeBounds(outBounds, false);
        outBounds.set(outBounds.left - 1.0f, outBounds.top - 1.0f, outBounds.right + 1.0f, outBounds.bottom + 1.0f);
    }

    /**
     * Returns the input unchanged when no colour override is set. With an override, a same-length
     * array is overwritten in place and returned. A different length yields a new array, so three
     * gradient colours and two override colours give a new int[2].
     */
    public final int[] resolveColors(int[] colors) {
        ValueCallbackKeyframeAnimation colorCallback = this.colorCallbackAnimation;
        if (colorCallback != null) {
            Integer[] dynamicColors = (Integer[]) colorCallback.getValue();
            if (colors.length == dynamicColors.length) {
                for (int i = 0; i < colors.length; i++) {
                    colors[i] = dynamicColors[i].intValue();
                }
            } else {
                colors = new int[dynamicColors.length];
                for (int i2 = 0; i2 < dynamicColors.length; i2++) {
                    colors[i2] = dynamicColors[i2].intValue();
                }
            }
        }
        return colors;
    }

    /**
     * Key-path matching is handed to GeometryUtils, with this content as the candidate.
     */
    @Override
    public void dispatchEvent(KeyPath keyPath, int depth, List<KeyPath> accumulator, KeyPath currentPartialKeyPath) {
        GeometryUtils.addIfMatches(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }

    @Override
    public void drawWithMatrix(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        // A hidden fill draws nothing and does not open the trace section.
        if (this.hidden) {
            return;
        }
        LottieTrace.beginSection("GradientFillContent#draw");
        // The path is rebuilt under the parent matrix on every draw, so it follows the current
        // transform.
        this.path.reset();
        for (int i = 0; i < this.paths.size(); i++) {
            this.path.addPath(this.paths.get(i).getPath(), parentMatrix);
        }
        this.path.computeBounds(this.bounds, false);
        // Any gradient type other than LINEAR is drawn as radial.
        Shader shader = this.gradientType == GradientType.LINEAR ? createLinearGradient() : createRadialGradient();
        // Gradient points are in untransformed content coordinates, so the shader gets the same
        // parent matrix the path was built with.
        shader.setLocalMatrix(parentMatrix);
        this.paint.setShader(shader);
        BaseKeyframeAnimation<ColorFilter, ColorFilter> colorFilter = this.colorFilterAnimation;
        if (colorFilter != null) {
            this.paint.setColorFilter(colorFilter.getValue());
        }
        BaseKeyframeAnimation<Float, Float> blur = this.blurAnimation;
        if (blur != null) {
            float blurValue = blur.getValue().floatValue();
            // A blur of zero removes the mask filter. A nonzero value creates a new BlurMaskFilter
            // only when it differs from the last one applied.
            if (blurValue == 0.0f) {
                this.paint.setMaskFilter(null);
            } else if (blurValue != this.blurRadius) {
                this.paint.setMaskFilter(new BlurMaskFilter(blurValue, BlurMaskFilter.Blur.NORMAL));
            }
            this.blurRadius = blurValue;
        }
        DropShadowAnimator dropShadowAnimator = this.dropShadowAnimation;
        if (dropShadowAnimator != null) {
            dropShadowAnimator.applyShadow(this.paint);
        }
        // Combines the parent alpha (0 to 255) with the opacity (0 to 100) and clamps the result
        // to 0..255. For example, parent 255 with opacity 50 gives 127.5, truncated to 127, and
        // parent 128 with opacity 100 gives 128.
        this.paint.setAlpha(GeometryUtils.clampInt((int) ((((((float) parentAlpha) / 255.0f) * this.opacityAnimation.getValue().intValue()) / 100.0f) * 255.0f), 0, 255));
        canvas.drawPath(this.path, this.paint);
        LottieTrace.endSection("GradientFillContent#draw");
    }

    @Override
    public String getName() {
        return this.name;
    }

    /**
     * Rounds the progress of the start point, end point and colour animations into cacheSteps
     * buckets, then mixes the nonzero ones with a factor of 31, starting from 17. With cacheSteps
     * 3, start progress 0.5 rounds to 2, end 1.0 to 3 and colour 0 to 0. That gives 17*31*2 =
     * 1054, then 1054*31*3 = 98022, and the zero colour term leaves it at 98022.
     */
    public final int getCacheHash() {
        int startPointProgress = Math.round(this.startPointAnimation.getProgress() * ((float) this.cacheSteps));
        int endPointProgress = Math.round(this.endPointAnimation.getProgress() * ((float) this.cacheSteps));
        int colorProgress = Math.round(this.gradientColorAnimation.getProgress() * ((float) this.cacheSteps));
        int hash = 17;
        if (startPointProgress != 0) {
            hash = 17 * 31 * startPointProgress;
        }
        if (endPointProgress != 0) {
            hash = hash * 31 * endPointProgress;
        }
        return colorProgress != 0 ? hash * 31 * colorProgress : hash;
    }

    public final LinearGradient createLinearGradient() {
        int cacheKey = getCacheHash();
        LinearGradient gradient = this.linearGradientCache.get(cacheKey);
        if (gradient != null) {
            return gradient;
        }
        PointF startPoint = this.startPointAnimation.getValue();
        PointF endPoint = this.endPointAnimation.getValue();
        GradientColor gradientColor = this.gradientColorAnimation.getValue();
        // CLAMP carries the end colours past the start and end points.
        LinearGradient createdGradient = new LinearGradient(startPoint.x, startPoint.y, endPoint.x, endPoint.y, resolveColors(gradientColor.getColors()), gradientColor.getPositions(), Shader.TileMode.CLAMP);
        this.linearGradientCache.put(cacheKey, createdGradient);
        return createdGradient;
    }

    public final RadialGradient createRadialGradient() {
        int cacheKey = getCacheHash();
        RadialGradient gradient = this.radialGradientCache.get(cacheKey);
        if (gradient != null) {
            return gradient;
        }
        PointF startPoint = this.startPointAnimation.getValue();
        PointF endPoint = this.endPointAnimation.getValue();
        GradientColor gradientColor = this.gradientColorAnimation.getValue();
        int[] colors = resolveColors(gradientColor.getColors());
        float[] positions = gradientColor.getPositions();
        float startX = startPoint.x;
        float startY = startPoint.y;
        // The gradient is centred on the start point, with a radius equal to the distance to the
        // end point. Start (0, 0) and end (3, 4) give a radius of 5.
        float radius = (float) Math.hypot((double) (endPoint.x - startX), (double) (endPoint.y - startY));
        // Android's RadialGradient rejects a radius that is not positive, so coincident points
        // fall back to a tiny radius.
        if (radius <= 0.0f) {
            radius = 0.001f;
        }
        RadialGradient createdGradient = new RadialGradient(startX, startY, radius, colors, positions, Shader.TileMode.CLAMP);
        this.radialGradientCache.put(cacheKey, createdGradient);
        return createdGradient;
    }
}
