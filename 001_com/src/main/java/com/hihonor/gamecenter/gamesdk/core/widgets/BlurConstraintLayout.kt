/*
 * Gives a ConstraintLayout a system-drawn blur background when WindowManagerEx reports the blur
 * feature as enabled. Construction only clears the background to a transparent color. The blur
 * parameters are applied in onAttachedToWindow, so they are set again on every attach. If any blur
 * call throws, a drawable background is used instead.
 */
package com.hihonor.gamecenter.gamesdk.core.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.hihonor.android.view.ViewEx
import com.hihonor.android.view.WindowManagerEx
import com.hihonor.gamecenter.gamesdk.aar.R
import com.hihonor.gamecenter.gamesdk.core.logger.CoreLog

/**
 * 支持系统模糊背景的约束布局
 */
class BlurConstraintLayout : ConstraintLayout {

  constructor(context: Context) : super(context) {
    init(context, null)
  }

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    init(context, attrs)
  }

  constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
  ) : super(context, attrs, defStyleAttr) {
    init(context, attrs)
  }

  private fun init(
    context: Context?,
    attrs: AttributeSet?,
  ) {
    try {
      if (WindowManagerEx.getBlurFeatureEnabled()) {
        CoreLog.d(TAG, "init")
        // All three constructors receive a non-null Context, so the !! holds. When blur is
        // unavailable, the background keeps whatever XML or the defaults gave it.
        setBackgroundColor(ContextCompat.getColor(context!!, R.color.game_sdk_transparent))
      } else {
        CoreLog.i(TAG, "init get blur feature enabled is false")
      }
    } catch (th: Throwable) {
      CoreLog.e(TAG, "init == ${th.message}")
    }
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    try {
      if (WindowManagerEx.getBlurFeatureEnabled()) {
        CoreLog.d(TAG, "onAttachedToWindow")
        WindowManagerEx.setBlurProgress(this, 1.0f)
        WindowManagerEx.setMaskColorEnabled(this, true)
        WindowManagerEx.setBlurMode(this, 1)
        WindowManagerEx.setBlurStyleParams(
          this,
          20,
          0.0f,
          ContextCompat.getColor(context, R.color.game_sdk_color_float_tips_message),
        )
        // The blur is switched on only after the progress, mask, mode and style have been set on
        // the view.
        ViewEx.setBlurEnabled(this, true)
        // Each radius is the dimension in pixels, truncated and plus one; for example, 3dp at
        // density 2.75 is 8.25, which becomes 8, then 9.
        ViewEx.setBlurCornerRadius(
          this,
          context.resources.getDimension(R.dimen.game_sdk_dp_3).toInt() + 1,
          context.resources.getDimension(R.dimen.game_sdk_dp_3).toInt() + 1,
        )
      } else {
        CoreLog.i(TAG, "onAttachedToWindow get blur feature enabled is false")
      }
    } catch (th: Throwable) {
      CoreLog.e(TAG, "onAttachedToWindow == ${th.message}")
      // The fallback drawable is set only when a blur call throws, not when the feature is
      // disabled.
      setBackgroundResource(R.drawable.game_sdk_tips_message_bgc)
    }
  }

  companion object {
    const val TAG = "BlurConstraintLayout"
  }
}
