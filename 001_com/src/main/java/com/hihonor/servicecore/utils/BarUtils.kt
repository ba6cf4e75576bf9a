/*
 * Helpers for the status and navigation bars. They read system settings to decide whether a
 * navigation bar is shown and look up bar heights from framework dimension resources. They also
 * make the status bar transparent with immersive layout flags, picking the icon colour from the
 * dark-mode state. The object also builds vendor-prefixed class names once at initialisation and
 * caches a full-screen support flag on first use.
 */
package com.hihonor.servicecore.utils

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.provider.Settings
import android.view.View
import android.view.WindowManager

import com.ixdario.fido.asmapi.FrameworkUtils
import com.ixdario.fido.asmapi.UiModeUtils

/**
 * 状态栏与导航栏工具类。
 */
object BarUtils {
    /**
     * These hidden visibility bits are ORed into the mask built in setTransparentStatusBar.
     */
    private const val SYSTEM_UI_IMMERSIVE = 0x800
    private const val SYSTEM_UI_IMMERSIVE_STICKY = 0x1000
    /**
     * Both names are filled in by the init block; with emVendor "x" this becomes
     * "com.x.android.widget.ActionBarEx".
     */
    private var actionBarExClassName = ""
    private var windowManagerExClassName = ""
    /**
     * 当前产品是否支持全面屏
     */
    private val isSupportFullScreen: Boolean by lazy {
        // The flag is true when the system property "ro.config.hw_tint" is true or the API level
        // is 29 or higher, and it is computed only once.
        var result = false
        if (FrameworkUtils
                .readBoolean("ro.config.hw_tint", false)
            || Build.VERSION.SDK_INT > 28
        ) {
            result = true
        }
        Logger.debug("BarUtils", "isSupportFullScreen:$result")
        result
    }

    init {
        val emVendor = DeviceUtils.emVendor
        actionBarExClassName = "com.$emVendor.android.widget.ActionBarEx"
        windowManagerExClassName = "com.$emVendor.android.app.WindowManagerEx"
    }

    /**
     * 判断导航栏是否被禁用
     * 导航栏被禁用时，系统软按键也会被隐藏，所以一定要判断导航栏是否被禁用
     *
     * @param context context
     * @return true is Enabled  false is Disabled
     */
    fun hasNavigationBar(context: Context): Boolean {
        // A nonzero "navigationbar_is_min" setting means the bar is minimised, so the result is
        // false before gesture mode is checked.
        if (Settings.Global.getInt(context.contentResolver, "navigationbar_is_min", 0) != 0) {
            Logger.info("BarUtils", "has_NAVIGATIONBAR(min check)? :False")
            return false
        }
        val hasGestureNavigation =
            Settings.Secure.getInt(context.contentResolver, "secure_gesture_navigation", 0)
        Logger.info("BarUtils", "hasNavigationBar? check hasGesturesThreeBtn :" + (hasGestureNavigation == 0))
        // A gesture setting of 0 means the button bar is shown; any other value returns false.
        return hasGestureNavigation == 0
    }

    /**
     * 获取到导航栏高度，只有导航栏显示的时候才有效
     *
     * @param context context
     * @return 导航栏高度
     */
    fun getNavigationBarHeight(context: Context): Int {
        // The frame height is tried first; results under 5 px, including 0 after a caught failure,
        // fall back to "navigation_bar_height".
        var value = 0
        try {
            val resource = context.resources
            val resourceId = resource?.getIdentifier("navigation_bar_frame_height", "dimen", "android") ?: 0
            value = resource?.getDimensionPixelSize(resourceId) ?: 0
        } catch (e: Exception) {
            Logger.error("BarUtils", e, "navigation_bar_frame_height error")
        }
        if (value < 5) {
            val resource = context.resources
            val resourceId = resource?.getIdentifier("navigation_bar_height", "dimen", "android") ?: 0
            value =  resource?.getDimensionPixelSize(resourceId) ?: 0
        }
        Logger.info("BarUtils", "getNavigationBarHeight: $value")
        return value
    }

    /**
     * 获取UI状态栏高度
     *
     * @param context context
     * @return 状态栏高度
     */
    fun getStatusBarHeight(context: Context): Int {
        val resource = context.resources
        val resourceId = resource?.getIdentifier("status_bar_height", "dimen", "android") ?: 0
        // getIdentifier returns 0 when the resource name does not exist.
        return resource?.getDimensionPixelSize(resourceId) ?: 0
    }

    /**
     * 让系统状态栏透明，去除阴影，沉浸效果.
     * @param activity with System UI
     * @param isUseActivityDarkMode if true 有限使用activity的深色模式，如果false则进行系统深色模式判断结果
     */
    fun setTransparentStatusBar(activity: Activity, isUseActivityDarkMode: Boolean = false) {
        val window = activity.window
        // 状态栏透明
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // The status bar colour only takes effect while the window draws its own system bar
        // backgrounds.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        // 导航栏透明
        window.navigationBarColor = 0x01000000
        // 切换沉浸
        var activityVisibility = 0x800
        // The value written here equals SYSTEM_UI_IMMERSIVE. Reading the value back gives the base
        // mask, with only the fullscreen bit cleared before the layout and immersive bits are
        // added.
        window.decorView.systemUiVisibility = activityVisibility
        val getSystemUiVisibility = window.decorView.systemUiVisibility
        // UI状态栏
        activityVisibility =
            (getSystemUiVisibility and View.SYSTEM_UI_FLAG_FULLSCREEN.inv()) or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or SYSTEM_UI_IMMERSIVE_STICKY or SYSTEM_UI_IMMERSIVE or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        // 如果是不是深色模式，显示深色的字体
        val isDarkMode =  if (isUseActivityDarkMode) UiModeUtils.isDarkMode(activity) else UiModeUtils.isDarkModeFromSystem()
        // In dark mode both bits 0x2000 and 0x10 are cleared. Otherwise only 0x2000 is set, and
        // 0x10 keeps whatever the read-back mask held.
        if (isDarkMode) {
            activityVisibility = activityVisibility and (0x2000 or 0x10).inv()
            Logger.debug("BarUtils", "isDarkMode true")
        } else {
            activityVisibility = activityVisibility or 0x2000
            Logger.debug("BarUtils", "isDarkMode false")
        }
        // Nothing changes on screen until this final mask is written back to the decor view.
        window.decorView.systemUiVisibility = activityVisibility
    }
}
