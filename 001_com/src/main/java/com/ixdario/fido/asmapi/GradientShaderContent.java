/*
 * Paints a stroke with a linear or radial gradient shader built from three keyframe animations:
 * color stops, start point and end point. Drawing through g picks the shader type from
 * gradientType, looks it up in that type's cache under the key from computeCacheKey, and builds
 * and stores a new shader on a miss. Colors come from the color-stop animation unless a
 * GRADIENT_COLOR value callback was set through c. In that case resolveColors substitutes the
 * callback's colors. The shader gets parentMatrix as its local matrix before the base class draws.
 */
package com.ixdario.fido.asmapi;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.Nullable;
import androidx.collection.LongSparseArray;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.content.GradientStroke;
import com.airbnb.lottie.model.content.GradientType;
import com.airbnb.lottie.model.layer.BaseLayer;

/**
 * Stroke content that paints with a linear or radial gradient shader.
 * <p>
 * Created shaders are cached by the current animation progress of the start point, end point
 * and color stops.
 */
public class GradientShaderContent extends BaseStrokeContent {
  /**
   * Linear and radial shaders are cached separately, each under the int key from computeCacheKey
   * widened to long.
   */
  public final LongSparseArray<LinearGradient> linearGradientCache = new LongSparseArray<>();
  public final LongSparseArray<RadialGradient> radialGradientCache = new LongSparseArray<>();
  public final RectF bounds = new RectF();
  public final String name;
  public final boolean hidden;
  public final GradientType gradientType;
  public final int cacheSteps;
  public final BaseKeyframeAnimation<GradientColor, GradientColor> colorStops;
  public final BaseKeyframeAnimation<PointF, PointF> startPoint;
  public final BaseKeyframeAnimation<PointF, PointF> endPoint;

  @Nullable public ValueCallbackKeyframeAnimation colorCallback;

  public GradientShaderContent(LottieDrawable lottieDrawable, BaseLayer layer,
                        GradientStroke fillContent) {
    super(lottieDrawable, layer, fillContent.b().toPaintCap(),
        fillContent.g().toPaintJoin(), fillContent.i(),
        fillContent.k(), fillContent.m(),
        fillContent.h(), fillContent.c());
    name = fillContent.j();
    gradientType = fillContent.f();
    hidden = fillContent.n();
    // The cast truncates, so a value under 32 gives cacheSteps of zero, every rounded term becomes
    // zero and computeCacheKey always returns 17.
    cacheSteps = (int) (lottieDrawable.H().d() / 32.0F);
    colorStops = fillContent.e().a();
    // Each of the three animations gets the same two calls, a(this) and layer.i, before it is used
    // for drawing.
    colorStops.a(this);
    layer.i(colorStops);
    startPoint = fillContent.l().a();
    startPoint.a(this);
    layer.i(startPoint);
    endPoint = fillContent.d().a();
    endPoint.a(this);
    layer.i(endPoint);
  }

  @Override
  public <T> void c(T property, @Nullable LottieValueCallback<T> callback) {
    super.c(property, callback);
    if (property == LottieProperty.GRADIENT_COLOR) {
      // The previous callback is passed to layer.G before being replaced, so only the newest one
      // is attached to the layer.
      if (colorCallback != null) {
        layer.G(colorCallback);
      }

      // A null callback clears colorCallback, after which resolveColors returns the animation's
      // own colors.
      if (callback == null) {
        colorCallback = null;
      } else {
        colorCallback = new ValueCallbackKeyframeAnimation(callback);
        colorCallback.a(this);
        layer.i(colorCallback);
      }
    }
  }

  @Override
  public void g(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
    if (hidden) {
      return;
    }
    d(bounds, parentMatrix, false);

    Shader shader;
    if (gradientType == GradientType.LINEAR) {
      shader = getLinearGradient();
    } else {
      shader = getRadialGradient();
    }
    // The local matrix is set on every draw, including for shaders from the cache, because
    // parentMatrix can differ between calls.
    shader.setLocalMatrix(parentMatrix);
    paint.setShader(shader);

    super.g(canvas, parentMatrix, parentAlpha);
  }

  @Override
  public String getName() {
    return name;
  }

  /**
   * Returns the callback's colors when a callback is set, otherwise the array it was given. With
   * equal lengths it overwrites the given array in place; with different lengths it allocates a
   * new array of the callback's length.
   */
  public final int[] resolveColors(int[] colors) {
    if (colorCallback != null) {
      Integer[] callbackColors = (Integer[]) colorCallback.h();
      if (colors.length == callbackColors.length) {
        for (int i = 0; i < colors.length; i++) {
          colors[i] = callbackColors[i];
        }
      } else {
        colors = new int[callbackColors.length];
        for (int i = 0; i < callbackColors.length; i++) {
          colors[i] = callbackColors[i];
        }
      }
    }

    return colors;
  }

  public final int computeCacheKey() {
    // Each value from f() is scaled by cacheSteps and rounded, so shaders are rebuilt only when
    // one of these rounded values changes.
    int startPointProgress = Math.round(startPoint.f() * cacheSteps);
    int endPointProgress = Math.round(endPoint.f() * cacheSteps);
    int colorProgress = Math.round(colorStops.f() * cacheSteps);
    int hash = 17;
    // Zero terms are skipped. Example: cacheSteps 10 with f() values 0.5, 0.5 and 0.0 gives 5, 5
    // and 0, so hash = 17*31*5 = 2635, then 2635*31*5 = 408425.
    if (startPointProgress != 0) {
      hash = hash * 31 * startPointProgress;
    }
    if (endPointProgress != 0) {
      hash = hash * 31 * endPointProgress;
    }
    if (colorProgress != 0) {
      hash = hash * 31 * colorProgress;
    }
    return hash;
  }

  public final LinearGradient getLinearGradient() {
    int gradientHash = computeCacheKey();
    LinearGradient gradient = linearGradientCache.get(gradientHash);
    if (gradient != null) {
      return gradient;
    }

    // On a cache miss the current point and color values from h() are read and a new shader is
    // built with CLAMP tiling.
    PointF startPoint = this.startPoint.h();
    PointF endPoint = this.endPoint.h();
    GradientColor gradientColor = this.colorStops.h();
    int[] colors = resolveColors(gradientColor.c());
    float[] positions = gradientColor.d();
    gradient =
        new LinearGradient(startPoint.x, startPoint.y, endPoint.x, endPoint.y, colors, positions,
            Shader.TileMode.CLAMP);
    linearGradientCache.put(gradientHash, gradient);
    return gradient;
  }

  public final RadialGradient getRadialGradient() {
    int gradientHash = computeCacheKey();
    RadialGradient gradient = radialGradientCache.get(gradientHash);
    if (gradient != null) {
      return gradient;
    }

    PointF startPoint = this.startPoint.h();
    PointF endPoint = this.endPoint.h();
    GradientColor gradientColor = this.colorStops.h();
    int[] colors = resolveColors(gradientColor.c());
    float[] positions = gradientColor.d();
    // The radius is the distance from start to end, so start (0,0) and end (3,4) give a radius of
    // 5 centred on the start point.
    float r = (float) Math.hypot(endPoint.x - startPoint.x, endPoint.y - startPoint.y);
    gradient = new RadialGradient(startPoint.x, startPoint.y, r, colors, positions,
        Shader.TileMode.CLAMP);
    radialGradientCache.put(gradientHash, gradient);
    return gradient;
  }
}
