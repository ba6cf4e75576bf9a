/*
 * Detects foldable-screen traits through reflective calls to vendor framework classes. It also
 * hooks an activity's window insets so that each insets dispatch reports the display rotation and
 * decides whether to ask the caller to initialise its screen. registerInsetsListener installs the
 * hook, and every dispatch then goes through applyWindowInsets. The two device queries stand alone
 * and turn any reflection failure into false.
 */
package almeza

import android.app.Activity
import android.graphics.Rect
import android.view.Surface
import android.view.View
import android.view.WindowInsets
import com.ixdario.fido.asmapi.ReflectionHelper
import com.hihonor.servicecore.utils.DeviceUtils

/**
 * 折叠屏处理
 */
object FoldScreenHelper {
    private var foldScreenManagerClassName: String = "com." + DeviceUtils.emVendor + ".android.fsm.HwFoldScreenManagerEx"
    /**
     * Probes once, when the object is initialised, whether the vendor properties class exists; if
     * not, the name falls back to the platform SystemProperties class and the lookup failure is
     * logged.
     */
    var systemPropertiesClassName: String = try {
        Class.forName("com.huawei.android.os.SystemPropertiesEx")
        "com.huawei.android.os.SystemPropertiesEx"
    } catch (e: ClassNotFoundException) {
        HosLogger.instance.logException(e)
        "android.os.SystemProperties"
    }

    fun registerInsetsListener(
        activity: Activity,
        screenInitCallback: HosDeviceUtils.ScreenInitCallback,
        screenRotationCallback: HosDeviceUtils.ScreenRotationCallback,
        windowInsetsCallback: HosDeviceUtils.WindowInsetsCallback?
    ) {
        // Replaces any listener already set on the decor view, so every later insets dispatch,
        // such as after rotating or folding, runs the callbacks again.
        activity.window.decorView.setOnApplyWindowInsetsListener { view, insets ->
            applyWindowInsets(
                activity,
                screenRotationCallback,
                windowInsetsCallback,
                screenInitCallback,
                view,
                insets
            )
        }
    }

    fun isVerticalInwardFoldDevice(): Boolean {
        return try {
            // A missing class or method, or a result that is not a Boolean, gives false.
            ReflectionHelper.invokeStaticMethod(
                foldScreenManagerClassName,
                "isVerticalInwardFoldDevice",
                emptyArray<Class<*>>(), emptyArray<Any>()
            ) as? Boolean ?: false
        } catch (e: Throwable) {
            false
        }
    }

    fun isFoldableDevice(): Boolean {
        return try {
            ReflectionHelper.invokeStaticMethod(
                foldScreenManagerClassName,
                "isFoldable",
                emptyArray<Class<*>>(), emptyArray<Any>()
            ) as? Boolean ?: false
        } catch (e: Throwable) {
            false
        }
    }

    /**
     * 折叠屏内折，屏内折需要手动触发界面初始化
     */
    private fun applyWindowInsets(
        activity: Activity,
        screenRotationCallback: HosDeviceUtils.ScreenRotationCallback,
        windowInsetsCallback: HosDeviceUtils.WindowInsetsCallback?,
        screenInitCallback: HosDeviceUtils.ScreenInitCallback,
        view: View, insets: WindowInsets
    ): WindowInsets {
        // 触发界面更新时，根据当前横竖屏来刷新界面
        HosLogger.instance.logInfo("refreshUI initScreen")
        val rotation = activity.windowManager.defaultDisplay.rotation
        // Rotation is reported on every dispatch, before the insets callback and before any init
        // decision.
        screenRotationCallback.onRotation(rotation)
        //屏内折根据左右是否有ui区分折叠态展开态
        try {
            windowInsetsCallback?.onInsets(insets)
            val layoutParamsExCls: Class<*> = Class.forName("com.huawei.android.view.WindowManagerEx\$LayoutParamsEx")
            val displaySideRegionCls: Class<*> = Class.forName("com.huawei.android.view.DisplaySideRegionEx")
            val layoutParamsEx: Any? = ReflectionHelper.newInstance(layoutParamsExCls, activity.window.attributes)
            // If the reflective constructor returns null, neither branch runs and this dispatch
            // makes no init call.
            layoutParamsEx?.let {
                val displaySideRegion: Any? = layoutParamsExCls.getMethod("getDisplaySideRegion", WindowInsets::class.java)
                    .invoke(layoutParamsEx, insets)
                if (displaySideRegion != null) {
                    val temp: Any? =
                        displaySideRegionCls.getMethod("getSafeInsets").invoke(displaySideRegion)
                    val safeInset: Rect = temp as Rect
                    // Init fires in landscape, or when the safe insets have UI on both the left
                    // and right sides; for example, rotation 0 with a left safe inset of 0 skips
                    // init.
                    if (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270 || (safeInset.left > 0 && safeInset.right > 0)) {
                        screenInitCallback.onScreenInit()
                    }
                } else {
                    screenInitCallback.onScreenInit()
                }
            }
        } catch (throwable: Throwable) {
            // Any reflection failure, such as the vendor classes being absent, still triggers
            // init.
            screenInitCallback.onScreenInit()
            HosLogger.instance.logException(throwable)
        }
        // Passes the insets to the view's own handling, so default inset processing still runs
        // after the callbacks.
        return view.onApplyWindowInsets(insets)
    }
}
