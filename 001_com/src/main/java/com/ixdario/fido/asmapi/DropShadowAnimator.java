/*
 * Builds five keyframe animations (color, opacity, direction, distance, blur) from the drop-shadow
 * effect and registers each one with the layer. It also subscribes to every animation, so any
 * value change marks the shadow dirty and is passed on to the outer listener. applyShadow turns
 * the current values into a Paint shadow layer, and only recomputes when something changed. The
 * set*Callback methods let callers override single properties with a value callback.
 */
package com.ixdario.fido.asmapi;

import android.graphics.Color;
import android.graphics.Paint;

import androidx.annotation.Nullable;

import com.airbnb.lottie.model.layer.BaseLayer;

public class DropShadowAnimator implements BaseKeyframeAnimation.AnimationListener {
  public final BaseKeyframeAnimation.AnimationListener listener;
  public final BaseKeyframeAnimation<Float, Float> distanceAnimation;
  public final BaseKeyframeAnimation<Float, Float> directionAnimation;
  public final BaseKeyframeAnimation<Float, Float> blurAnimation;
  public final BaseKeyframeAnimation<Integer, Integer> colorAnimation;
  public final BaseKeyframeAnimation<Float, Float> opacityAnimation;

  /**
   * Starts true so the first applyShadow call always writes the shadow to the Paint.
   */
  public boolean dirty = true;

  public DropShadowAnimator(BaseKeyframeAnimation.AnimationListener listener, BaseLayer layer,
      DropShadowEffect keyframeRepeater) {
    this.listener = listener;
    colorAnimation = keyframeRepeater.getColor().createAnimation();
    colorAnimation.addUpdateListener(this);
    layer.addAnimation(colorAnimation);
    opacityAnimation = keyframeRepeater.getOpacity().createAnimation();
    opacityAnimation.addUpdateListener(this);
    layer.addAnimation(opacityAnimation);
    directionAnimation = keyframeRepeater.getDirection().createAnimation();
    directionAnimation.addUpdateListener(this);
    layer.addAnimation(directionAnimation);
    distanceAnimation = keyframeRepeater.getDistance().createAnimation();
    distanceAnimation.addUpdateListener(this);
    layer.addAnimation(distanceAnimation);
    blurAnimation = keyframeRepeater.getRadius().createAnimation();
    blurAnimation.addUpdateListener(this);
    layer.addAnimation(blurAnimation);
  }

  @Override
  public void onValueChanged() {
    // Marks the shadow stale before notifying, so a redraw triggered by the listener sees dirty
    // set and reapplies the shadow.
    dirty = true;
    listener.onValueChanged();
  }

  public void applyShadow(Paint paint) {
    // While clean, the given Paint is left untouched, so the shadow persists only on a Paint that
    // already received it.
    if (!dirty) {
      return;
    }
    dirty = false;

    float dirDegrees = directionAnimation.getValue();
    // degrees to radians
    double dirRadians = dirDegrees * 0.017453292519943295;
    float distance = distanceAnimation.getValue();
    // Direction is measured clockwise from straight up, with y growing downward as on an Android
    // canvas. Direction 0 and distance 10 gives dx 0, dy cos(pi)*10 = -10, which is up. Direction
    // 90 gives dx 10 and dy about 0, which is right.
    float dx = (float) Math.sin(dirRadians) * distance;
    float dy = (float) Math.cos(dirRadians + Math.PI) * distance;

    int color = colorAnimation.getValue();
    // Opacity is on a 0-255 scale, and the value replaces the color's own alpha. An opacity of
    // 127.5 rounds to an alpha of 128.
    int alpha = Math.round(opacityAnimation.getValue());
    color = Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));

    paint.setShadowLayer(blurAnimation.getValue(), dx, dy, color);
  }

  public void setColorCallback(@Nullable LottieValueCallback<Integer> colorValueCallback) {
    colorAnimation.setValueCallback(colorValueCallback);
  }

  public void setDirectionCallback(@Nullable LottieValueCallback<Float> directionValueCallback) {
    directionAnimation.setValueCallback(directionValueCallback);
  }

  public void setDistanceCallback(@Nullable LottieValueCallback<Float> distanceValueCallback) {
    distanceAnimation.setValueCallback(distanceValueCallback);
  }

  /**
   * Callers supply opacity as a percentage, and the wrapper scales it to the 0-255 alpha scale
   * that applyShadow expects: 50 becomes 127.5. Passing null clears any override.
   */
  public void setOpacityCallback(@Nullable final LottieValueCallback<Float> opacityValueCallback) {
    if (opacityValueCallback == null) {
      opacityAnimation.setValueCallback(null);
    } else {
      opacityAnimation.setValueCallback(new LottieValueCallback<Float>() {
        @Nullable
        @Override
        public Float getValue(LottieFrameInfo<Float> frameInfo) {
          Float opacity = opacityValueCallback.getValue(frameInfo);
          if (opacity == null) {
            // A null from the caller's callback passes through unscaled, which leaves the
            // animation to fall back to its keyframe value.
            return null;
          }
          return opacity * 2.55f;
        }
      });
    }
  }

  public void setBlurCallback(@Nullable LottieValueCallback<Float> blurValueCallback) {
    blurAnimation.setValueCallback(blurValueCallback);
  }
}
