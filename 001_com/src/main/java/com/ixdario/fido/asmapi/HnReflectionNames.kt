/*
 * Holds fully qualified names of vendor framework classes, built once from the device vendor
 * string when the object is first used. It also offers reflective helpers that read the
 * fold-screen display mode and system properties through those names. Each helper catches any
 * Throwable from its reflective call and returns a default instead.
 */
package com.ixdario.fido.asmapi

import android.util.Log
import com.hihonor.servicecore.utils.DeviceUtils
import com.hihonor.servicecore.utils.Logger

object HnReflectionNames {
    var WINDOW_MANAGER_EX: String
    var LAYOUT_PARAMS_EX: String
    var DISPLAY_SIDE_REGION_EX: String
    var WALLPAPER_MANAGER_EX: String
    var INTENT_EX_EX: String
    val USAGE_STATS_EX: String
    var HW_MULTI_WINDOW_EX: String
    var HW_FOLD_SCREEN_MANAGER_EX: String
    var FOLD_SCREEN_MANAGER_EX: String
    var ACTIVITY_MANAGER_EX: String
    var SETTINGS_EX: String
    var SETTINGS_SECURE: String
    var SYSTEM_PROPERTIES_CLASS: String
    var PACKAGE_MANAGER_EX: String
    var APP_WIDGET_MANAGER_EX: String
    var APP_WIDGET_HOST_EX: String

    /**
     * Every vendor name is built from DeviceUtils.emVendor when the object is first
     * accessed.
     */
    init {
        val deviceUtils = DeviceUtils
        WINDOW_MANAGER_EX = "com.${deviceUtils.emVendor}.android.view.WindowManagerEx"
        // The trailing dollar sign stays literal, giving the nested-class binary name
        // WINDOW_MANAGER_EX followed by $LayoutParamsEx; SETTINGS_SECURE is built the same way.
        LAYOUT_PARAMS_EX = "$WINDOW_MANAGER_EX$" + "LayoutParamsEx"
        DISPLAY_SIDE_REGION_EX = "com.${deviceUtils.emVendor}.android.view.DisplaySideRegionEx"
        WALLPAPER_MANAGER_EX = "com.${deviceUtils.emVendor}.android.app.WallpaperManagerEx"
        INTENT_EX_EX = "com.${deviceUtils.emVendor}.android.content.IntentExEx"
        USAGE_STATS_EX = "com.${deviceUtils.emVendor}.android.app.usage.UsageStatsEx"
        HW_MULTI_WINDOW_EX = "com.${deviceUtils.emVendor}.android.app.HwMultiWindowEx"
        HW_FOLD_SCREEN_MANAGER_EX = "com.${deviceUtils.emVendor}.android.fsm.HwFoldScreenManagerEx"
        FOLD_SCREEN_MANAGER_EX = "com.${deviceUtils.emVendor}.android.fsm.FoldScreenManagerEx"
        ACTIVITY_MANAGER_EX = "com.${deviceUtils.emVendor}.android.app.ActivityManagerEx"
        SETTINGS_EX = "com.${deviceUtils.emVendor}.android.provider.SettingsEx"
        SETTINGS_SECURE = "$SETTINGS_EX$" + "Secure"
        var propertyClass = "com.${deviceUtils.emVendor}.android.os.SystemPropertiesEx"
        // Class.forName loads and initialises the vendor class only as a probe; only a
        // ClassNotFoundException switches to the platform android.os.SystemProperties, and any
        // other error escapes initialisation.
        try {
            Class.forName(propertyClass)
        } catch (e: ClassNotFoundException) {
            Logger.error("HnFrameworkUtils", e)
            propertyClass = "android.os.SystemProperties"
        }
        SYSTEM_PROPERTIES_CLASS = propertyClass
        PACKAGE_MANAGER_EX = "com.${deviceUtils.emVendor}.android.app.PackageManagerEx"
        APP_WIDGET_MANAGER_EX = "com.${deviceUtils.emVendor}.android.appwidget.AppWidgetManagerEx"
        APP_WIDGET_HOST_EX = "com.${deviceUtils.emVendor}.android.appwidget.AppWidgetHostEx"
    }

    /**
     * Calls the static no-argument getDisplayMode through reflection; a missing class or method,
     * or a result that is not an Int, yields 0.
     */
    fun getDisplayMode(): Int = try {
        ReflectionHelper.invokeStaticMethod(
            HW_FOLD_SCREEN_MANAGER_EX,
            "getDisplayMode",
            emptyArray<Class<*>>(),
            emptyArray<Any>()
        ) as Int
    } catch (throwable: Throwable) {
        0
    }

    /**
     * Any failure reading the static DISPLAY_MODE_FULL field also yields 0.
     */
    fun getDisplayModeFull(): Int = try {
        ReflectionHelper.getStaticIntField(HW_FOLD_SCREEN_MANAGER_EX, "DISPLAY_MODE_FULL", 0)
    } catch (throwable: Throwable) {
        0
    }

    /**
     * Invokes the static get(String, String) of SYSTEM_PROPERTIES_CLASS and passes defValue
     * through; if that call throws, defValue is returned after logging.
     */
    fun getSystemProperty(propertyName: String?, defValue: String?= null): String? {
        var startTime = System.currentTimeMillis()
        val data: String?
        try {
             data= ReflectionHelper.invokeStaticMethod(
                SYSTEM_PROPERTIES_CLASS,
                "get",
                arrayOf(String::class.java,String::class.java),
                arrayOf(propertyName,defValue)
            ) as String?
        } catch (throwable: Throwable) {
            Log.e("HnFrameworkUtils", String.format("getSystemProperty propertyName:%s", propertyName))
            return defValue
        }
       try {
           // startTime is reused to hold the elapsed milliseconds for the debug log; a failure
           // while logging still returns the value read.
           startTime = System.currentTimeMillis() - startTime
           Log.d("HnFrameworkUtils", String.format("getSystemProperty propertyName:%s , %s, time:%s", propertyName, data, startTime))
           return data
       } catch (throwable: Throwable) {
           Log.e("HnFrameworkUtils", String.format("getSystemProperty propertyName:%s", propertyName))
           return data
       }
    }
}
