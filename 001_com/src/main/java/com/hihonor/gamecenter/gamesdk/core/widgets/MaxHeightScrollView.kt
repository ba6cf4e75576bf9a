/*
 * Caps a ScrollView's height at maxHeight, which comes from an XML attribute (default 140dp) or
 * from setScrollViewMaxHeight based on screen size and device type. After each layout, a global
 * layout listener switches the layout params between the cap and WRAP_CONTENT. If
 * isMeasureMaxHeight is true, onMeasure also caps with an AT_MOST spec. OnScrollListener learns
 * after each layout whether more content lies below, and on each scroll either the offset or that
 * the end was reached.
 */
package com.hihonor.gamecenter.gamesdk.core.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ScrollView
import com.hihonor.gamecenter.gamesdk.aar.R
import com.hihonor.gamecenter.gamesdk.core.AppContextProvider
import com.hihonor.gamecenter.gamesdk.core.logger.CoreLog
import com.hihonor.gamecenter.gamesdk.core.net.utils.Utils
import com.hihonor.gamecenter.gamesdk.core.utils.CompatHwFoldScreenManagerEx
import com.hihonor.gamecenter.gamesdk.core.utils.HonorDeviceUtils

class MaxHeightScrollView : ScrollView {

  /**
   * Value in pixels.
   */
  private var maxHeight = 0
  private var listener: OnScrollListener? = null
  /**
   * If false, only the layout listener enforces the cap, and measuring uses the parent's spec.
   */
  var isMeasureMaxHeight: Boolean = false
  private var defaultMaxHeight = 0


  constructor(context: Context?) : super(context) {
    init(context, null)
  }

  constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
    init(context, attrs)
  }

  constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
    init(context, attrs)
  }

  private fun getDialogMaxHeight(
    isLargeDialog: Boolean,
    screenHeight: Float,
    screenWidth: Float,
    shortEdge: Float,
    isFullHeight: Boolean
  ): Float {
    val screenType: String
    // Tablets use 48% of the short edge whatever the flags say; for example, a 1600 short edge
    // gives 768.
    var result = if (HonorDeviceUtils.IS_TABLET) {
      screenType = "TABLET ->"
      shortEdge * 48 / 100
    } else if (HonorDeviceUtils.isFoldingScreenFull && !CompatHwFoldScreenManagerEx.INSTANCE.isVerticalInwardFoldDevice()) {
      // 展开态
      screenType = "FOLD_DEVICE ->"
      // This branch is for an unfolded screen that is not a vertical inward fold; it is sized from
      // the short edge.
      if (isFullHeight) {
        shortEdge * 60 / 100
      } else {
        shortEdge * 40 / 100
      }
    } else {
      screenType = "phone ->"
      // Phones use the screen height; at 2400 a large full-height dialog gets 2160, a large one
      // 1920, and any other 1440.
      if (isLargeDialog) {
        if (isFullHeight) {
          screenHeight * 90 / 100
        } else {
          screenHeight * 80 / 100
        }
      } else {
        screenHeight * 60 / 100
      }
    }
    CoreLog.d(
      "$screenType screenHeight:$screenHeight," +
          "screenWidth:$screenWidth,shortEdge:$shortEdge,dialogMaxHeight:$result"
    )
    return result
  }

  private fun init(context: Context?, attrs: AttributeSet?) {
    defaultMaxHeight = Utils.dp2px(140)
    maxHeight = if (attrs != null) {
      val typedArray = context?.obtainStyledAttributes(
        attrs,
        R.styleable.GcJoinSdkMaxHeightScrollView
      )

      // If context is null, typedArray is null and the default is used.
      val value = typedArray?.getDimensionPixelSize(
        R.styleable.GcJoinSdkMaxHeightScrollView_game_sdk_max_height,
        defaultMaxHeight
      ) ?: defaultMaxHeight
      typedArray?.recycle()
      value
    } else {
      defaultMaxHeight
    }
    val observer = this.viewTreeObserver
    // Added once per instance at construction, so onLayoutChange runs after every layout pass of
    // the tree.
    observer.addOnGlobalLayoutListener {
      this.onLayoutChange()
    }
  }

  private fun onLayoutChange() {
    val layoutParams = layoutParams
    // The early returns skip setLayoutParams when nothing changes; setLayoutParams requests
    // another layout, which would fire this listener again.
    if (height >= maxHeight) {
      if (layoutParams.height == maxHeight) {
        return
      }
      CoreLog.d(TAG, "onLayoutChange above maxHeight")
      layoutParams.height = maxHeight
    } else {
      if (layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
        return
      }
      layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
    }
    setLayoutParams(layoutParams)
  }


  override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
    super.onLayout(changed, l, t, r, b)
    // A true result means content extends below the visible area.
    if (canScrollVertically(1)) {
      listener?.onCanScroll(true)
    } else {
      listener?.onCanScroll(false)
    }
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    super.onMeasure(
      widthMeasureSpec,
      if (isMeasureMaxHeight)
        MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
      else
        heightMeasureSpec
    )
  }

  override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
    super.onScrollChanged(l, t, oldl, oldt)
    // Reaching the end means the scroll offset plus the visible height equals the child's height;
    // for example, 500 + 800 == 1300.
    if (scrollY + height == getChildAt(0).measuredHeight) {
      listener?.onScrollToEnd()
    } else {
      listener?.onScroll(t)
    }
  }

  /**
   * This only stores the value. It applies at the next measure or global layout callback.
   */
  fun setMaxHeight(maxHeight: Int) {
    this.maxHeight = maxHeight
  }

  fun setOnScrollListener(listener: OnScrollListener?) {
    this.listener = listener
  }

  /**
   * 设置弹框的最大高度
   *
   * @param viewDialogMaxHeight 从弹框最大高度中扣除的高度(dp)，小于0时使用96
   * @param isFullHeight 是否使用较大的高度比例
   */
  fun setScrollViewMaxHeight(isLargeDialog: Boolean, viewDialogMaxHeight: Int = -1, isFullHeight: Boolean = false) {
    val dialogHeight = Utils.getScreenHeight(AppContextProvider.sAppContext)
    val dialogWidth = Utils.getScreenWidth(AppContextProvider.sAppContext)
    // The short edge is the smaller screen dimension, whatever the orientation.
    val shortEdge = if (dialogHeight >= dialogWidth) {
      dialogWidth
    } else {
      dialogHeight
    }
    // The deduction in dp is subtracted from the ratio-based height. For example, on a phone at
    // 2400 high and density 3, the non-large 1440 minus 288 gives 1152.
    val dialogMaxHeight = if (viewDialogMaxHeight >= 0) {
      getDialogMaxHeight(isLargeDialog, dialogHeight.toFloat(), dialogWidth.toFloat(), shortEdge.toFloat(), isFullHeight) - Utils.dp2px(viewDialogMaxHeight)
    } else {
      getDialogMaxHeight(isLargeDialog, dialogHeight.toFloat(), dialogWidth.toFloat(), shortEdge.toFloat(), isFullHeight) - Utils.dp2px(96)
    }.toInt()
    // A zero or negative result leaves the previous maxHeight in place.
    if (dialogMaxHeight > 0) {
      setMaxHeight(dialogMaxHeight)
    }
  }

  /**
   * 监听滑动的回调、滚动位置、是否可以滚动的回调接口
   */
  interface OnScrollListener {
    /**
     * 监听滑动时的高度
     */
    fun onScroll(scrollHeight: Int)

    /**
     * 判断是否可以滚动
     */
    fun onCanScroll(value: Boolean)

    /**
     * 滑到底部
     */
    fun onScrollToEnd()
  }

  companion object {
    private const val TAG = "MaxHeightScrollView"
  }
}
