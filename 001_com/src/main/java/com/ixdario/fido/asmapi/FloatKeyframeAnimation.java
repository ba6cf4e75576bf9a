/*
 * Gives float keyframes their value. A value callback wins when it returns non-null; otherwise the
 * start and end values are interpolated at the keyframe progress.
 */
package com.ixdario.fido.asmapi;

import java.util.List;

public class FloatKeyframeAnimation extends KeyframeAnimation<Float> {
  public FloatKeyframeAnimation(List<Keyframe<Float>> keyframes) {
    super(keyframes);
  }

  /**
   * Returns the value of the current keyframe at its interpolated progress.
   */
  public float getFloatValue() {
    Keyframe<Float> keyframe = getCurrentKeyframe();
    float keyframeProgress = getInterpolatedKeyframeProgress();
    return interpolateValue(keyframe, keyframeProgress);
  }

  /**
   * Delegates to interpolateValue and boxes the float result.
   */
  @Override public Float getKeyframeValue(Keyframe<Float> keyframe, float keyframeProgress) {
    return interpolateValue(keyframe, keyframeProgress);
  }

  public float interpolateValue(Keyframe<Float> keyframe, float keyframeProgress) {
    // Checked before the callback, so a keyframe missing either value throws even when a callback
    // is set.
    if (keyframe.startValue == null || keyframe.endValue == null) {
      throw new IllegalStateException("Missing values for keyframe.");
    }
    if (valueCallback != null) {
      Float value = valueCallback.computeValue(keyframe.startFrame, keyframe.endFrame,
          keyframe.startValue, keyframe.endValue, keyframeProgress, getLinearKeyframeProgress(), getProgress());
      if (value != null) {
        return value;
      }
    }
    return GeometryUtils.lerp(keyframe.getStartValueFloat(), keyframe.getEndValueFloat(), keyframeProgress);
  }
}
