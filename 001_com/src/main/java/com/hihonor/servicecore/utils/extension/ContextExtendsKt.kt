/*
 * Reads the real size of the default display through the window service of the shared global
 * context, not the receiver, into one lazily created Point. It then returns that Point's height or
 * width, or an orientation derived from both. Every call overwrites the same Point before reading
 * it.
 */
package com.hihonor.servicecore.utils.extension

import android.content.Context
import android.content.res.Configuration
import android.graphics.Point
import android.view.WindowManager
import com.hihonor.servicecore.utils.config.serviceCoreGlobalContext

/**
 * 获取当前屏幕高度
 *
 * @receiver Context
 * @return Int 屏幕尺寸
 */
fun Context.getScreenHeight(): Int {
    (serviceCoreGlobalContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
        .defaultDisplay.getRealSize(point)
    return point.y
}

/**
 * 获取当前屏幕宽度
 *
 * @receiver Context
 * @return Int 屏幕尺寸
 */
fun Context.getScreenWidth(): Int {
    (serviceCoreGlobalContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
        .defaultDisplay.getRealSize(point)
    return point.x
}

/**
 * 获取当前屏幕方向
 *
 * @receiver Context
 * @return Int 屏幕方向 横屏/竖屏
 */
fun Context.getScreenOrientation(): Int {
    (serviceCoreGlobalContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
        .defaultDisplay.getRealSize(point)
    // A 1080x2400 display gives y > x and so portrait; a square display falls to landscape.
    return if (point.y > point.x) Configuration.ORIENTATION_PORTRAIT else Configuration.ORIENTATION_LANDSCAPE
}

private val point: Point by lazy {
    Point()
}
