/*
 * Watches drags passing through this layout and notifies a FloatingBarTouchListener when one move
 * step goes more than 30 px to the right. dispatchTouchEvent records the raw X on down and
 * compares each move with the previous move. The event then always goes on to the normal dispatch,
 * so children still receive every touch.
 */
package com.hihonor.gamecenter.gamesdk.core.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import com.hihonor.gamecenter.gamesdk.core.logger.CoreLog

class FloatViewLayout @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

  /**
   * Stays null until setFloatingBarTouchListener is called; until then, slides are detected but
   * not reported.
   */
  private var mFloatingBarTouchListener: FloatingBarTouchListener? = null
  var startX = 0
  var currentX = 0


  override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
    CoreLog.d(TAG, "dispatchTouchEvent")
    when (event?.action) {
      MotionEvent.ACTION_DOWN ->
        startX = event.rawX.toInt()

      MotionEvent.ACTION_MOVE -> {
        currentX = event.rawX.toInt()
        var delta = 0
        // A startX of 0 counts as unset, so a down at raw X 0 gives the first move a delta of 0.
        if (startX != 0) {
          delta = currentX - startX
        }
        // 向右滑动超过30像素时回调
        if (delta > 30) {
          // The delta is measured between consecutive events, not from the down. For example, with
          // a down at 100 and moves to 120 and 160, the deltas are 20 and 40, so this fires once,
          // on the second move.
          mFloatingBarTouchListener?.onTouchSlide()
        }
        startX = currentX
        CoreLog.d(TAG, "ACTION_MOVE, startX=$startX, currentX=$currentX, delta=$delta")
      }

      MotionEvent.ACTION_UP -> Unit
    }
    // The slide check never consumes the event; the result comes from the default dispatch.
    return super.dispatchTouchEvent(event)
  }

  override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
    CoreLog.d(TAG, "onInterceptTouchEvent")
    return super.onInterceptTouchEvent(event)
  }

  override fun onTouchEvent(event: MotionEvent?): Boolean {
    CoreLog.d(TAG, "onTouchEvent")
    return super.onTouchEvent(event)
  }

  fun setFloatingBarTouchListener(listener: FloatingBarTouchListener) {
    this.mFloatingBarTouchListener = listener
  }

  companion object {
    const val TAG = "FloatViewLayout"
  }

  fun interface FloatingBarTouchListener {
    fun onTouchSlide()
  }
}
