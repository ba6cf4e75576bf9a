/*
 * Sizes and positions the dialog's window from the current screen configuration, and plays a
 * scale-and-fade animation on show and dismiss. show() checks the host activity, shows the window
 * with immersive flags and starts the entrance animation. It then lays out the window, records the
 * screen size and may register a ComponentCallbacks that forwards configuration changes.
 * onConfigurationChanged() relayouts only when the pixel size differs from the recorded one.
 * dismiss() animates out while the host activity is alive and then releases through doDismiss(),
 * which also unregisters the callbacks.
 */
package com.hihonor.gamecenter.gamesdk.core.dialog.business.base

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.ComponentCallbacks
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.ixdario.fido.asmapi.WindowUtil2
import com.hihonor.gamecenter.gamesdk.core.base.animation.SpringInterpolator
import com.hihonor.gamecenter.gamesdk.core.dialog.DismissCallbackDialog
import com.hihonor.gamecenter.gamesdk.core.logger.CoreLog
import com.hihonor.gamecenter.gamesdk.core.net.utils.Utils
import com.hihonor.gamecenter.gamesdk.core.utils.HonorDeviceUtils
import com.hihonor.gamecenter.gamesdk.core.utils.RomOSUtils
import kotlin.math.min

open class BaseDialog(private val context: Context) : DismissCallbackDialog(context) {

    /**
     * Set at most once, guarded by a null check in show(), and reset to null when unregistered so
     * a later show can register again.
     */
    private var componentCallbacks: ComponentCallbacks? = null
    /**
     * Preferred width in dp for landscape and large screens; there the window is capped at the
     * screen width minus 48 dp.
     */
    open var horizontalWidth = 336
    /**
     * Set when the exit animation is cancelled, so doDismiss() does not cancel that set again from
     * inside its own cancel callback.
     */
    private var isCancel = false
    /**
     * Screen size in pixels at the last layout, compared in isScreenSizeChanged() so changes that
     * keep the size do not trigger a relayout.
     */
    private var lastScreenWidth = 0
    private var lastScreenHeight = 0
    private var showAnimSet: AnimatorSet? = null
    private var dismissAnimSet: AnimatorSet? = null

    /**
     * Source of the sizes returned by getScreenWidth() and getScreenHeight(); it is replaced
     * before relayout so those getters read the new values.
     */
    var configuration: Configuration = context.resources.configuration

    /**
     * if true, skip the built-in showAnim() and dismissAnim() animations.
     */
    open val useCustomAnimation = false

    /**
     * if true, use self width, otherwise use default width.
     */
    open var useCustomWidth = false

    override fun dismiss() {
        try {
            val ctx = context
            // Animates out only while the host activity can still draw; a destroyed or finishing
            // activity, or a non-activity context, is dismissed at once. Exceptions from either
            // path are logged and swallowed.
            if (ctx is Activity && !ctx.isDestroyed && !ctx.isFinishing) {
                dismissAnim()
            } else {
                super.dismiss()
                unregisterComponentCallbacks()
            }
        } catch (e: Exception) {
            CoreLog.i(TAG, "dismiss dialog error:" + e.message)
        }
    }

    /**
     * Skips the exit animation entirely, then unregisters the configuration callbacks.
     */
    override fun dismissImmediately() {
        try {
            super.dismissImmediately()
            unregisterComponentCallbacks()
        } catch (e: Exception) {
            CoreLog.i(TAG, "dismiss dialog error:" + e.message)
        }
    }

    override fun dismissFromUserClickToJumpToOtherApp() {
        super.dismissFromUserClickToJumpToOtherApp()
        unregisterComponentCallbacks()
    }

    /**
     * Reads the stored configuration, so it reflects the last size accepted by
     * onConfigurationChanged(), not necessarily the live screen.
     */
    open fun getScreenWidth(): Int {
        return Utils.dp2px(configuration.screenWidthDp)
    }

    @Suppress("MemberVisibilityCanBePrivate")
    open fun getScreenHeight(): Int {
        return Utils.dp2px(configuration.screenHeightDp)
    }

    /**
     * 屏幕配置变化，也由 registerComponentCallbacks() 注册的回调触发。
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        CoreLog.i(TAG, "onConfigurationChanged @" + hashCode() + " orientation=" + newConfig.orientation + " ")
        val ctx = context
        // A change that arrives after the activity starts finishing would relayout a dead window,
        // so the callbacks are dropped instead.
        if (ctx is Activity && (ctx.isDestroyed || ctx.isFinishing)) {
            CoreLog.i(TAG, "ignore onConfigurationChanged @" + hashCode() + " while finishing")
            unregisterComponentCallbacks()
            return
        }
        // For example, a rotation from 1080x2400 to 2400x1080 pixels differs from the recorded
        // size and triggers a relayout, while a change that keeps both values is ignored.
        if (isScreenSizeChanged(newConfig)) {
            configuration = newConfig
            onScreenSizeChanged()
        }
    }

    private fun isScreenSizeChanged(configuration: Configuration): Boolean {
        val width = Utils.dp2px(configuration.screenWidthDp)
        val height = Utils.dp2px(configuration.screenHeightDp)
        return width != lastScreenWidth || height != lastScreenHeight
    }

    /**
     * Subclasses that override this should call super, so the recorded size and the window layout
     * stay in step.
     */
    open fun onScreenSizeChanged() {
        CoreLog.i(TAG, "onScreenSizeChanged @" + hashCode())
        lastScreenWidth = getScreenWidth()
        lastScreenHeight = getScreenHeight()
        setupWindow()
    }

    /**
     * Hook for subclasses, called inside setupWindow() after the width and cutout mode are set and
     * before the attributes are applied.
     */
    open fun setWindowConfig(window: Window?) {}

    private fun setupWindow() {
        RomOSUtils.setDefaultFontDisplay(context.resources)
        // Layout is skipped when the window or its manager is null.
        if (window == null || window!!.windowManager == null) {
            return
        }
        // The width set below is written to this params object and takes effect only at
        // setAttributes() at the end.
        val layoutParams = window!!.getAttributes()
        val screenWidth = getScreenWidth()
        // By default, landscape centers and portrait docks to the bottom, and a large screen
        // centers regardless. In dp: a 360 dp portrait phone gets 360 − 24 = 336; an 800 dp
        // landscape screen gets min(336, 752) = 336; a 360 dp landscape screen gets min(336, 312)
        // = 312.
        if (!useCustomWidth) {
            if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                window!!.setGravity(Gravity.CENTER)
            } else {
                window!!.setGravity(Gravity.BOTTOM)
            }

            if (HonorDeviceUtils.isLargeScreen()) {
                window!!.setGravity(Gravity.CENTER)
                layoutParams.width = min(
                    Utils.dp2px(horizontalWidth),
                    screenWidth - Utils.dp2px(48)
                )
            } else if (configuration.orientation != Configuration.ORIENTATION_LANDSCAPE) {
                layoutParams.width = screenWidth - 2 * Utils.dp2px(12)
            } else {
                layoutParams.width = min(
                    Utils.dp2px(horizontalWidth),
                    screenWidth - Utils.dp2px(48)
                )
            }
        }

        // 开启当前窗口使用刘海的权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Lets the window draw into the display cutout on the short edges.
            window!!.getAttributes()?.let {
                WindowUtil2.setDisplayCutoutMode(it, WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES)
            }
        }
        setWindowConfig(window)
        window!!.setAttributes(layoutParams)
    }

    override fun show() {
        // A dialog whose activity is already gone is released through doDismiss() instead of
        // shown, which also skips window setup and callback registration.
        if (context is Activity) {
            val activity = context as Activity
            if ((activity.isDestroyed) || activity.isFinishing()) {
                // 脏窗口，直接释放资源
                doDismiss()
                return
            }
        }
        // Showing again while already visible skips the animation, but still relayouts and
        // refreshes the recorded size below.
        if (!isShowing) {
            try {
                // Disables the system window animation so that only showAnim() animates the
                // content.
                window?.setWindowAnimations(0)
                // The window is shown non-focusable so fullScreenImmersive() can apply its flags
                // before the window takes focus; focus is restored right after.
                window?.setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                )
                super.show()
                Utils.fullScreenImmersive(window?.decorView)
                // 恢复可获取焦点
                window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
                // Content starts hidden and is revealed when the entrance animation starts, so it
                // is never drawn at full size before scaling from 0.8.
                findViewById<View>(android.R.id.content)!!.visibility = View.INVISIBLE
                showAnim()
            } catch (e: Throwable) {
                CoreLog.i(TAG, "show dialog error:" + e.message)
            }
        }
        // Layout runs on every show call; the size is recorded after it, so the next configuration
        // change is compared against this layout.
        setupWindow()
        lastScreenWidth = getScreenWidth()
        lastScreenHeight = getScreenHeight()
        if (componentCallbacks == null) {
            // Registration happens only for this host type; the callback forwards to this dialog's
            // onConfigurationChanged().
            if (dialogTask?.dialogHostType == 1) {
                componentCallbacks = object : ComponentCallbacks {
                    override fun onConfigurationChanged(newConfig: Configuration) {
                        CoreLog.i(TAG, "onConfigurationChanged from componentCallbacks @" + this@BaseDialog.hashCode())
                        this@BaseDialog.onConfigurationChanged(newConfig)
                    }

                    override fun onLowMemory() {
                    }
                }
                context.registerComponentCallbacks(componentCallbacks)
            }
        }
    }

    /**
     * Does nothing when no callbacks are registered, so each dismissal path may call it.
     */
    private fun unregisterComponentCallbacks() {
        if (componentCallbacks != null) {
            CoreLog.i(TAG, "unregisterComponentCallbacks @" + hashCode())
            context.unregisterComponentCallbacks(componentCallbacks)
            componentCallbacks = null
        }
    }

    /**
     * dialog定制弹出动画
     */
    private fun showAnim() {
        val rootView = findViewById<View>(android.R.id.content) ?: return
        // A custom animation just reveals the content, since show() left it invisible.
        if (useCustomAnimation) {
            rootView.visibility = View.VISIBLE
        } else {
            // A running entrance set is cancelled first; its cancel listener clears showAnimSet
            // before the new set is stored.
            if (showAnimSet != null && showAnimSet!!.isRunning) {
                showAnimSet!!.cancel()
            }
            val arraySet = AnimatorSet()
            val scaleXAnim = ObjectAnimator.ofFloat(rootView, "scaleX", 0.8f, 1.0f)
            val scaleYAnim = ObjectAnimator.ofFloat(rootView, "scaleY", 0.8f, 1.0f)
            val alphaAnim = ObjectAnimator.ofFloat(rootView, "alpha", 0.0f, 1.0f)

            scaleXAnim.setInterpolator(SpringInterpolator(300.0f, 25.0f))
            scaleYAnim.setInterpolator(SpringInterpolator(300.0f, 25.0f))
            alphaAnim.setInterpolator(SpringInterpolator(300.0f, 25.0f))

            arraySet.playTogether(scaleXAnim, scaleYAnim, alphaAnim)
            // Both end and cancel clear the field, so showAnimSet stays non-null only while a set
            // is in progress.
            arraySet.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    rootView.visibility = View.VISIBLE
                }

                override fun onAnimationCancel(animation: Animator) {
                    super.onAnimationCancel(animation)
                    showAnimSet = null
                }

                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    showAnimSet = null
                }
            })
            arraySet.setDuration(DEFAULT_DURATION)
            arraySet.start()
            showAnimSet = arraySet
        }
    }

    /**
     * dialog定制消失动画
     */
    private fun dismissAnim() {
        // With a custom animation the dialog is released at once.
        if (useCustomAnimation) {
            doDismiss()
            return
        }
        val rootView = findViewById<View>(android.R.id.content) ?: return
        if (dismissAnimSet != null && dismissAnimSet!!.isRunning) {
            dismissAnimSet!!.cancel()
        }
        // Mirrors showAnim(): scales from 1.0 to 0.8 and fades alpha from 1 to 0 over 200 ms.
        val arraySet = AnimatorSet()
        val scaleXAnim = ObjectAnimator.ofFloat(rootView, "scaleX", 1.0f, 0.8f)
        val scaleYAnim = ObjectAnimator.ofFloat(rootView, "scaleY", 1.0f, 0.8f)
        val alphaAnim = ObjectAnimator.ofFloat(rootView, "alpha", 1.0f, 0.0f)
        scaleXAnim.setInterpolator(SpringInterpolator(300.0f, 25.0f))
        scaleYAnim.setInterpolator(SpringInterpolator(300.0f, 25.0f))
        alphaAnim.setInterpolator(SpringInterpolator(300.0f, 25.0f))
        arraySet.playTogether(scaleXAnim, scaleYAnim, alphaAnim)
        arraySet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
            }

            // Cancelling also dismisses, so an interrupted exit still closes the dialog; isCancel
            // keeps doDismiss() from cancelling this set again.
            override fun onAnimationCancel(animation: Animator) {
                super.onAnimationCancel(animation)
                isCancel = true
                doDismiss()
                dismissAnimSet = null
            }

            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                doDismiss()
                dismissAnimSet = null
            }
        })
        arraySet.setDuration(DEFAULT_DURATION)
        arraySet.start()
        dismissAnimSet = arraySet
    }

    /**
     * Final release, used by both exit-animation callbacks and by show() on a dead activity;
     * super.dismiss() goes to the parent dialog, not to the animated dismiss() above.
     */
    private fun doDismiss() {
        super.dismiss()
        // Stops an exit set that is still running when release happens before it finishes.
        if (dismissAnimSet != null && dismissAnimSet!!.isRunning && !isCancel) {
            dismissAnimSet!!.cancel()
        }
        unregisterComponentCallbacks()
    }

    companion object {
        private const val TAG = "BaseDialog"
        /**
         * Duration in milliseconds of both the entrance and the exit sets.
         */
        private const val DEFAULT_DURATION = 200L
    }
}
