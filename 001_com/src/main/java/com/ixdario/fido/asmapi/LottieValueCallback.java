package com.ixdario.fido.asmapi;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

/**
 * The default getValue ignores the frame and returns the fixed value; override it to vary the
 * value per frame.
 */
public class LottieValueCallback<T> {
  public final ValueProvider<T> valueCalculator = new ValueProvider<>();
  @Nullable
  public BaseKeyframeAnimation<?, ?> animation;

  public @Nullable
  T value = null;


  public LottieValueCallback() {

  }

  /**
   * Set a non-animating value with this callback.
   * 使用此回调设置非动画值。
   */
  public LottieValueCallback(@Nullable T value) {
    this.value = value;
  }

  /**
   * Override this to return the value at a given frame that will be mapped and passed
   * to the animation.
   *
   * @param frameInfo Contains information about the current frame that will be rendered.
   *
   * @return The new value.
   */
  @Nullable
  public T getValue(ValueProvider<T> frameInfo) {
      return value;
  }

  @RestrictTo(RestrictTo.Scope.LIBRARY)
  public final void setAnimation(@Nullable BaseKeyframeAnimation<?, ?> animation) {
    this.animation = animation;
  }

  @RestrictTo(RestrictTo.Scope.LIBRARY)
  public final @Nullable T computeValue(float startFrame, float endFrame, T startValue,
      T endValue, float linearKeyframeProgress, float interpolatedKeyframeProgress,
      float overallProgress) {
    // The same valueCalculator is refilled on every call, so no object is allocated per frame.
    return getValue(
        valueCalculator.set(startFrame, endFrame, startValue,
            endValue, linearKeyframeProgress, interpolatedKeyframeProgress, overallProgress));
  }
}
