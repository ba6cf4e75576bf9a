/*
 * Gathers device helpers that reach system classes through reflection: scan-install package
 * lookup, fold-screen checks, system property reads and window inset handling. The two recall
 * lookups both read the scan-install list and then compare each archive's package name with the
 * one asked for. Every reflective call catches failures and returns a default (false, null or the
 * given fallback), so none of them throws to the caller. setupScreenInsets installs a listener
 * that reports rotation and insets on each inset dispatch and decides when to signal that the
 * screen is ready.
 */
package almeza

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.Surface
import android.view.WindowInsets
import com.ixdario.fido.asmapi.ReflectionHelper
import java.lang.reflect.Method

object HosDeviceUtils {
    /**
     * Chosen once when the object initializes: the vendor properties class if it can be loaded,
     * otherwise the platform one, and the missing class is logged.
     */
    var SystemPropertiesClass = try {
        Class.forName("com.hihonor.android.os.SystemPropertiesEx")
        "com.hihonor.android.os.SystemPropertiesEx"
    } catch (e: ClassNotFoundException) {
        HosLogger.instance.logException(e)
        "android.os.SystemProperties"
    }

    /**
     * True only when some scan-install path holds an archive whose package name equals
     * packageName. With no list or no package manager the answer is false.
     */
    fun isRecallAppInstalled(
        context: Context?,
        packageName: String?
    ): Boolean {
        val paths = fetchScanInstallList()
        HosLogger.instance.logDebug("isRecallApp paths: $paths")
        if (paths == null || paths.isEmpty()) {
            return false
        }
        val packageManager = context?.packageManager
        if (packageManager == null) {
            return false
        }
        for (path in paths) {
            // A blank entry stops the search with false, so later entries are not checked.
            if (path.isBlank()) {
                return false
            }
            val packageArchiveInfo = packageManager.getPackageArchiveInfo(path, 0)
            if (packageName == packageArchiveInfo?.packageName) {
                return true
            }
        }
        return false
    }

    /**
     * Same lookup as isRecallAppInstalled, but returns the matching archive path. A null package
     * name returns null at once, and blank paths are passed to getPackageArchiveInfo without a
     * check.
     */
    fun getRecallAppPath(
        context: Context?,
        packageName: String?
    ): String? {
        if (packageName == null) {
            return null
        }
        val paths = fetchScanInstallList()
        HosLogger.instance.logDebug("isRecallApp paths: $paths")
        if (paths == null || paths.isEmpty()) {
            return null
        }
        val packageManager = context?.packageManager
        if (packageManager == null) {
            return null
        }
        for (path in paths) {
            val packageArchiveInfo = packageManager.getPackageArchiveInfo(path, 0)
            if (packageName == packageArchiveInfo?.packageName) {
                return path
            }
        }
        return null
    }

    /**
     * 折叠屏
     * */
    fun isFoldable(): Boolean {
        // Any reflection failure, or a result that is not a Boolean, yields false.
        return try {
            ReflectionHelper.invokeStaticMethod(
                "com.hihonor.android.fsm.HwFoldScreenManagerEx",
                "isFoldable",
                arrayOf(),
                arrayOf()
            ) as? Boolean ?: false
        } catch (e: Throwable) {
            false
        }
    }

    /**
     * 竖内折
     * */
    fun isVerticalInwardFoldDevice(): Boolean {
        return try {
            return ReflectionHelper.invokeStaticMethod(
                "com.hihonor.android.fsm.HwFoldScreenManagerEx",
                "isVerticalInwardFoldDevice",
                arrayOf(),
                arrayOf()
            ) as? Boolean ?: false
        } catch (e: Throwable) {
            false
        }
    }

    /**
     * Calls the get(String, String) method of the class picked in SystemPropertiesClass, passing
     * value as the default. If the call throws, the caller's value is returned unchanged, and the
     * time taken is logged only on success.
     */
    fun getSystemProperty(propertyName: String?, value: String?): String? {
        var propertyValue = value
        return try {
            val st = System.currentTimeMillis()
            propertyValue =
                ReflectionHelper.invokeStaticMethod(
                    SystemPropertiesClass,
                    "get",
                    arrayOf(
                        String::class.java,
                        String::class.java
                    ),
                    arrayOf(
                        propertyName,
                        propertyValue
                    )
                ) as String?
            val ed = System.currentTimeMillis()
            HosLogger.instance.logDebug(
                "getSystemProperty propertyName:%s , %s, time:%s",
                propertyName,
                propertyValue,
                ed - st
            )
            propertyValue
        } catch (e: Throwable) {
            HosLogger.instance.logDebug("getSystemProperty propertyName:%s, %s", propertyName, e)
            propertyValue
        }
    }

    /**
     * Returns null when the class or method cannot be found, when the call fails, or when the cast
     * fails; each case is logged as an error.
     */
    fun fetchScanInstallList(): List<String>? {
        try {
            @Suppress("UNCHECKED_CAST")
            val aClass = Class.forName("com.hihonor.android.app.PackageManagerEx")
            val method = aClass.getMethod("getScanInstallList")

            // The class object is passed as the receiver, so the method is called as a static one.
            return method?.invoke(aClass) as List<String>
        } catch (e: ClassNotFoundException) {
            HosLogger.instance.logError("getScanInstallList," + (e.message ?: ""))
        } catch (e: Throwable) {
            HosLogger.instance.logError("getScanInstallList," + (e.message ?: ""))
        }
        return null
    }

    interface ScreenInitCallback {
        fun onScreenInit()
    }

    interface WindowInsetsCallback {
        fun onInsets(insets: WindowInsets)
    }

    interface ScreenRotationCallback {
        fun onRotation(index: Int)
    }

    /**
     * Must be called with an activity whose window already exists, since it sets the listener on
     * the decor view.
     */
    fun setupScreenInsets(
        activity: Activity,
        screenInitCallback: ScreenInitCallback,
        screenRotationCallback: ScreenRotationCallback,
        insetsCallback: WindowInsetsCallback?
    ) {
        val contentView = activity.window.decorView
        //界面适配为全面屏
        contentView.setOnApplyWindowInsetsListener { v, insets ->
            HosLogger.instance.logDebug("refreshUI initScreen")
            // The rotation is reported on every inset dispatch, before any check, so the rotation
            // callback runs even when screen init is skipped.
            val rotation = activity.windowManager.defaultDisplay.rotation
            screenRotationCallback.onRotation(rotation)
            try {

                insetsCallback?.onInsets(insets)

                val cls = Class.forName("com.hihonor.android.view.WindowManagerEx\$LayoutParamsEx")
                val sideClz =
                    Class.forName("com.hihonor.android.view.DisplaySideRegionEx")

                val layoutParams = activity.window.attributes

                // If no layout-params wrapper can be built, neither branch below runs and
                // onScreenInit is not called for this dispatch.
                val insetEx: Any? = ReflectionHelper.newInstance(cls, layoutParams)
                if (insetEx != null) {
                    val methodGetDisplaySideRegion: Method =
                        cls.getMethod("getDisplaySideRegion", WindowInsets::class.java)
                    val ret = methodGetDisplaySideRegion.invoke(insetEx, insets)
                    if (ret != null) {
                        val methodGetSafeInsets = sideClz.getMethod("getSafeInsets")
                        val safeInsets = methodGetSafeInsets.invoke(ret) as Rect
                        // Screen init fires in landscape, or in portrait only when both side safe
                        // insets are non-zero. For example, rotation 0 with left 0 and right 48
                        // does not fire it, while rotation 90 always does.
                        if (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270 || (safeInsets.left > 0 && safeInsets.right > 0)) {
                            screenInitCallback.onScreenInit()
                        }
                    } else {
                        // With no side region reported, the screen is treated as ready at once.
                        screenInitCallback.onScreenInit()
                    }
                }
            } catch (e: Throwable) {
                // Any reflective failure still signals screen init, so the caller is not left
                // waiting.
                screenInitCallback.onScreenInit()
                HosLogger.instance.logException(e)
            }
            // Hands the insets to the view's default handling and returns its result to the
            // framework.
            v.onApplyWindowInsets(insets)
        }
    }
}
