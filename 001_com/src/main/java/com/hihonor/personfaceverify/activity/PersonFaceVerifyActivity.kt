/*
 * Runs one screen of a face-verification flow: a camera preview surface, a dial progress ring, a
 * guide animation and a prompt line. onCreate binds views from one fixed layout. It then reads the
 * "restartType" extra to choose the starting state: in progress, failed, timed out with a frozen
 * frame and a dialog, plain progress, or the guide animation. Progress moves through a text
 * watcher on the prompt, where each new prompt adds a share of 100. The screen leaves through
 * finish with result -1000 from the return button or -2 from the dialog's retry button, and it
 * restyles the system bars on every resume.
 */
package com.hihonor.personfaceverify.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.AlertDialog
import android.app.Dialog
import android.app.UiModeManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.PixelCopy
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.view.WindowCompat

import com.ixdario.fido.asmapi.ViewUtils
import com.ixdario.fido.asmapi.FaceVerifyLauncher
import com.ixdario.fido.asmapi.PfvsLogger
import com.hihonor.personfaceverify.R
import com.hihonor.personfaceverify.view.DialProgress
import com.hihonor.personfaceverify.view.ShrinkCircleView
import com.garrador.application.GarraDorActivity
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

@NBSInstrumented
class PersonFaceVerifyActivity : GarraDorActivity() {

    /**
     * Live preview surface. A successful screenshot and onPause hide it, and finish detaches it
     * from cameraRoot.
     */
    private lateinit var previewSurface2: SurfaceView
    /**
     * Progress ring. The prompt watcher drives its value and error state, and captureScreenshot
     * and onPause replace its bitmap.
     */
    private lateinit var verifyProgress: DialProgress
    private lateinit var guiderImage2: ImageView
    private lateinit var shrinkCircleView: ShrinkCircleView

    private lateinit var messageText: TextView

    private lateinit var verifyRootLayout: RelativeLayout

    private lateinit var cameraRoot: FrameLayout

    private lateinit var garraDorRoot: FrameLayout

    private lateinit var contentLayout: LinearLayout
    /**
     * Action count from the "comprehensive_set" bundle. It stays 0 when the bundle is absent, and
     * then the prompt watcher never advances the ring.
     */
    private var selectActionsNum = 0
    /**
     * Stays false until the first prompt other than the no-face text arrives. That first prompt
     * only hides the guide image, and each later prompt advances the ring.
     */
    private var faceDetected: Boolean = false
    private lateinit var faceManager: FaceVerifyLauncher

    // 顶部标题栏
    private lateinit var titleBarLayout: RelativeLayout

    // 根布局
    private lateinit var rootLayout: LinearLayout

    // 重启类型
    private var restartType = -1

    /**
     * Assigned only in showTimeoutDialog, so it exists only on the restartType 2 path.
     */
    private lateinit var actionTipDialog: Dialog
    private val logTag = "PersonFaceVerify"

    private val displayMode = 1

    /**
     * Ignores the requested id and always inflates htjc_activity_garrador_new. Every findViewById
     * in onCreate depends on the ids in that layout.
     */
    override fun setContentView(layoutResID: Int) {
        super.setContentView(R.layout.htjc_activity_garrador_new)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        NBSAppInstrumentation.activityCreateBeginIns(this)
        super.onCreate(savedInstanceState)
        PfvsLogger.logDefault("PersonFaceVerifyActivity onCreate$this")

        faceManager = FaceVerifyLauncher.getInstance()
        previewSurface2 = findViewById(R.id.htjc_sfv_preview)
        verifyProgress = findViewById(R.id.htjc_iv_facerect)
        guiderImage2 = findViewById(R.id.iv_guiders)
        verifyRootLayout = findViewById(R.id.rl_verify_root)
        shrinkCircleView = findViewById(R.id.svc_start_ani)
        messageText = findViewById(R.id.htjc_tv_remind)
        titleBarLayout = findViewById(R.id.htjc_bar_title_self)
        cameraRoot = findViewById(R.id.fl_camera_root)
        garraDorRoot = findViewById(R.id.fl_livedetectactivity_root)
        contentLayout = findViewById(R.id.htjc_bar_content_self)
        // These callbacks only log the surface lifecycle and do not start or stop anything.
        previewSurface2.holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceCreated(holder: SurfaceHolder) {
                PfvsLogger.logDefault("surfaceCreated:$previewSurface2")
            }

            override fun surfaceChanged(
                holder: SurfaceHolder,
                format: Int,
                width: Int,
                height: Int
            ) {

                PfvsLogger.logDefault("surfaceChanged:$previewSurface2")
            }

            override fun surfaceDestroyed(holder: SurfaceHolder) {
                PfvsLogger.logDefault("surfaceDestroyed:$previewSurface2")
            }
        })
        rootLayout = findViewById(R.id.ll_root)
        // A missing extra gives -1, which falls through to the guide-animation branch.
        restartType = intent.getIntExtra("restartType", -1)
        PfvsLogger.logDefault("onCreate:PersonFaceVerifyActivity 启动类型：$restartType")
        // Values 0 and 1 show the ring over the process background and hide the guide views. Value
        // 1 also switches the ring to its full error state and shows the no-face text.
        if (restartType == 0) {
            // 验证中
            verifyProgress.visibility = View.VISIBLE
            verifyRootLayout.setBackgroundResource(R.color.pfv_process_bg)
            guiderImage2.visibility = View.GONE
            shrinkCircleView.visibility = View.GONE
            // The text watcher is attached further down, so these assignments neither reset the
            // color nor count toward progress.
            messageText.text = getString(R.string.please_follow_action)
            messageText.setTextColor(resources.getColor(R.color.magic_badge_red))
        } else if (restartType == 1) {
            // 验证失败
            verifyProgress.visibility = View.VISIBLE
            verifyProgress.setFullErrorProcess(true)
            verifyRootLayout.setBackgroundResource(R.color.pfv_process_bg)
            guiderImage2.visibility = View.GONE
            shrinkCircleView.visibility = View.GONE
            messageText.text = getString(R.string.noface)
            messageText.setTextColor(resources.getColor(R.color.magic_badge_red))
        } else if (restartType == 2) {
            PfvsLogger.logDefault("onCreate: 启动类型：$restartType  动作超时提示")
            verifyProgress.visibility = View.VISIBLE
            verifyRootLayout.setBackgroundResource(R.color.pfv_process_bg)
            guiderImage2.visibility = View.GONE
            shrinkCircleView.visibility = View.GONE
            // Posting defers the capture until onCreate has returned. Before layout the surface's
            // width and height are 0, which Bitmap.createBitmap rejects.
            previewSurface2.postDelayed({ captureScreenshot() }, 30)
            // Only this branch builds actionTipDialog.
            showTimeoutDialog()
        } else if (restartType == 3) {
            // Value 3 shows the ring but leaves the prompt text and its color as the layout sets
            // them.
            verifyProgress.visibility = View.VISIBLE
            verifyRootLayout.setBackgroundResource(R.color.pfv_process_bg)
            guiderImage2.visibility = View.GONE
            shrinkCircleView.visibility = View.GONE
        } else {
            // Any other value, including the -1 default, plays the guide animation instead.
            PfvsLogger.logDefault("onCreate: 启动类型：$restartType  展示动画")
            startGuiderAnimation()
        }
        findViewById<ImageView>(R.id.htjc_iv_return_self).setOnClickListener {
            NBSActionInstrumentation.onClickEventEnter(it)
            // -1000 tells the caller the user left through the return button.
            setResult(-1000)
            finish()
            NBSActionInstrumentation.onClickEventExit()
        }
        // The semicolon is harmless. Only a present bundle changes selectActionsNum.
        val bundle = intent.getBundleExtra("comprehensive_set");
        if (bundle != null) {
            val comprehensiveSet: String =
                bundle.getString("selectActionsNum", "3")
            // parseInt throws NumberFormatException on a non-numeric value. When the key is
            // absent, the default "3" is used. Without the bundle, selectActionsNum stays 0, and
            // afterTextChanged then leaves the progress unchanged.
            selectActionsNum = Integer.parseInt(comprehensiveSet).toInt()
        }
        PfvsLogger.logDefault("selectActionsNum   $selectActionsNum")
        messageText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Runs before every text change, so any color set before setText is overwritten.
                // Code that wants a colored prompt must set the color after the text.
                messageText.setTextColor(resources.getColor(R.color.pf_title_color))
                Log.d(logTag, "beforeTextChanged: $s")
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                Log.d(logTag, "onTextChanged: $s $start  ")
            }

            override fun afterTextChanged(s: Editable?) {
                // The no-face prompt is ignored completely, so it neither marks a face as found
                // nor clears the ring's error state.
                if ("" + s != getString(R.string.noface)) {
                    if (faceDetected) {
                        // Integer division: with 3 actions each later prompt adds 100 / 3 = 33, so
                        // three prompts reach 99. The zero check avoids dividing by zero.
                        if (selectActionsNum > 0) {
                            verifyProgress.setValue(
                                (verifyProgress.getValue() + 100 / selectActionsNum).toFloat()
                            )
                        }
                        Log.d(logTag, "afterTextChanged: $s")
                    } else {
                        faceDetected = true
                        guiderImage2.visibility = View.GONE
                    }
                    // Any accepted prompt clears the full error state, such as the one restartType
                    // 1 sets.
                    verifyProgress.setFullErrorProcess(false)
                }
            }
        })
        adjustTitleBarMargin()
        NBSAppInstrumentation.activityCreateEndIns()
    }

    /**
     * 调整顶部标题栏的外边距
     */
    fun adjustTitleBarMargin() {
        // The cast requires the title bar's parent to be a LinearLayout.
        val layoutParams = titleBarLayout.layoutParams as LinearLayout.LayoutParams
        val statusBarHeight = getStatusBarHeight()
        // A status bar height of 0 means the system dimension was not found, so a fixed 130-pixel
        // margin is used instead.
        if (statusBarHeight != 0) {
            layoutParams.topMargin = statusBarHeight
        } else {
            PfvsLogger.logDefault("当前机型为折叠屏或者平板")
            layoutParams.topMargin = 130
        }
        titleBarLayout.layoutParams = layoutParams
    }

    override fun onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        NBSAppInstrumentation.activityStop(this)
        super.onStop()
        PfvsLogger.logDefault("PersonFaceVerifyActivity : onStop")
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this)
        super.onRestart()
        PfvsLogger.logDefault("PersonFaceVerifyActivity : onRestart")
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this)
        super.onResume()
        PfvsLogger.logDefault("PersonFaceVerifyActivity : onResume$this")
        // Runs on every resume, so bar styling is reapplied after a theme change or a return from
        // the background.
        updateStatusBarAppearance()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onPause() {
        super.onPause()
        PfvsLogger.logDefault("PersonFaceVerifyActivity : onPause")
        // On pause the live preview is hidden and the ring shows the icon_verifying image, sized
        // by the guide image's drawing rect.
        previewSurface2.visibility = View.GONE
        val guiderImageRect = Rect()
        guiderImage2.getDrawingRect(guiderImageRect)
        verifyProgress.setBitmapFromResource(R.drawable.icon_verifying, guiderImageRect)
        verifyProgress.invalidate()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        PfvsLogger.logDefault("PersonFaceVerifyActivity : onNewIntent")
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode)
        return super.onKeyDown(keyCode, event)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        PfvsLogger.logDefault("PersonFaceVerifyActivity : onAttachedToWindow")
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        PfvsLogger.logDefault("PersonFaceVerifyActivity : onDetachedFromWindow")
    }

    override fun finish() {
        super.finish()
        // The base's start finishes from within super.onCreate when the detector or its licence fails, before the
        // views are looked up.
        if (::previewSurface2.isInitialized) {
            PfvsLogger.logDefault(
                "PersonFaceVerifyActivity finish()" + previewSurface2.holder + "  " +
                        "sfv_preview $previewSurface2"
            )
            cameraRoot.removeView(previewSurface2)
        }
        // Zero animation ids make the activity close without a transition.
        overridePendingTransition(0, 0)
    }

    override fun onDestroy() {
        super.onDestroy()
        PfvsLogger.logDefault("PersonFaceVerifyActivity onDestroy()$this")
    }

    /**
     * Starts the guide image's frame animation and registers an end listener on the shrink circle.
     * When that animation ends, the guide is hidden. If the ring has not been made visible by
     * then, the prompt shows a red no-face message.
     */
    fun startGuiderAnimation() {
        shrinkCircleView.setAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                PfvsLogger.logDefault("onAnimationEnd: 识别动画结束${verifyProgress.visibility != View.VISIBLE}")
                guiderImage2.visibility = View.GONE
                if (verifyProgress.visibility != View.VISIBLE) {
                    messageText.text = "未检测到人脸"
                    // The color is set after the text because the watcher's beforeTextChanged
                    // resets it during setText.
                    messageText.setTextColor(resources.getColor(R.color.magic_badge_red))
                }
            }
        })
        // The guide image's drawable must be an AnimationDrawable, or this cast throws.
        val frameAnimation = guiderImage2.drawable as AnimationDrawable
        frameAnimation.start()
    }

    /**
     * 获取 SurfaceView 并创建 Bitmap
     */
    fun captureScreenshot() {
        // The bitmap matches the surface's current size, so the surface must already be laid out.
        val bitmap =
            Bitmap.createBitmap(
                previewSurface2.width,
                previewSurface2.height,
                Bitmap.Config.ARGB_8888
            )
        val holder = previewSurface2.holder
        // 获取 PixelCopy 截图
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            PixelCopy.request(
                holder.surface,
                bitmap, { copyResult: Int ->
                    if (copyResult == PixelCopy.SUCCESS) {
                        PfvsLogger.logDefault("onCreate: 截图成功")
                        val guiderImageRect = Rect()
                        guiderImage2.getDrawingRect(guiderImageRect)
                        // Hands the copied frame and the guide image's rect to the ring. Hiding
                        // the surface afterwards leaves the captured frame in place of the live
                        // preview.
                        verifyProgress.setBitmap(bitmap, guiderImageRect)
                        verifyProgress.invalidate()
                        previewSurface2.visibility = View.GONE
                    } else {
                        PfvsLogger.logDefault("onCreate: 截图失败")
                        // On failure the method calls itself again, which allocates a new bitmap
                        // and issues a new copy request.
                        captureScreenshot()
                    }
                },
                Handler()
            )
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        NBSGestureInstrument.dispatchTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    /**
     * 获取状态栏的高度
     *
     * @return status height
     */
    fun getStatusBarHeight(): Int {
        // Stays 0 when the platform has no status_bar_height dimension. adjustTitleBarMargin
        // treats that 0 as the signal to use its fallback margin.
        var result = 0
        val resId: Int =
            applicationContext.resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resId > 0) {
            result = applicationContext.resources.getDimensionPixelSize(resId)
        }
        // The dp conversion is only logged and does not affect the result.
        PfvsLogger.logDefault("状态栏高度为：" + result + " dpL:" + ViewUtils.dpToPx(this, 26f))
        return result
    }

    /**
     * 调整状态栏
     */
    fun updateStatusBarAppearance() {
        val wic = WindowCompat.getInsetsController(window, window.decorView)
        wic?.let {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            val uiModeManager: UiModeManager = getSystemService(UI_MODE_SERVICE) as UiModeManager
            // In night mode the light-bars flag is false, so the status bar icons turn light for a
            // dark background. In day mode the icons turn dark.
            if (uiModeManager.nightMode == UiModeManager.MODE_NIGHT_YES) {
                PfvsLogger.logDefault("theme night")
                wic.isAppearanceLightStatusBars = false
            } else {
                PfvsLogger.logDefault("theme light")
                wic.isAppearanceLightStatusBars = true
            }
        }

        window.navigationBarColor = Color.TRANSPARENT
        window.statusBarColor = Color.TRANSPARENT
        // Only screens smaller than large draw edge to edge with the navigation bar hidden. Large
        // screens keep their navigation bar.
        if (!isLargeScreen(this)) {
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        }
        PfvsLogger.logDefault("theme:wic?.isAppearanceLightStatusBars  " + wic?.isAppearanceLightStatusBars)
    }

    /**
     * 判断是否为大屏设备
     *
     * @param context Activity Context
     * @return true 大屏；false 非大屏
     */
    fun isLargeScreen(context: Context): Boolean {
        // Masks out the size bits. For example, SCREENLAYOUT_SIZE_NORMAL is below
        // SCREENLAYOUT_SIZE_LARGE and returns false, while SIZE_LARGE and SIZE_XLARGE both return
        // true.
        val screenLayoutSize: Int =
            context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
        return screenLayoutSize >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    fun showTimeoutDialog() {
        val view = LayoutInflater.from(this).inflate(
            R.layout.dialog_time_out,
            null,
            false
        )

        // The dialog's buttons finish the activity themselves, so it is never reused after
        // dismissal.
        actionTipDialog = AlertDialog.Builder(this).setView(view).create()
        val btnTryAgain = view.findViewById<View>(R.id.tv_try_again)
        val btnQuit = view.findViewById<View>(R.id.tv_quit)
        btnTryAgain.setOnClickListener {
            NBSActionInstrumentation.onClickEventEnter(it)
            PfvsLogger.logDefault("点击了再试一次")
            actionTipDialog.dismiss()
            // -2 asks the caller for another attempt. The quit button finishes without setting a
            // result, so the previous result stands.
            setResult(-2)
            finish()
            NBSActionInstrumentation.onClickEventExit()
        }
        btnQuit.setOnClickListener {
            NBSActionInstrumentation.onClickEventEnter(it)
            actionTipDialog.dismiss()
            finish()
            NBSActionInstrumentation.onClickEventExit()
        }
        // Only outside touches are blocked. Nothing here disables cancelling with the back key.
        actionTipDialog.setCanceledOnTouchOutside(false)
        // Large screens center the dialog, and other screens pin it to the bottom edge.
        if (isLargeScreen(this)) {
            actionTipDialog.window?.setGravity(Gravity.CENTER)
        } else {
            actionTipDialog.window?.setGravity(Gravity.BOTTOM)
        }
        actionTipDialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        val attributes = actionTipDialog.window?.attributes
        // Shifts the window 100 pixels from its gravity position. With bottom gravity this lifts
        // it off the edge.
        attributes?.y = 100
        actionTipDialog.window?.attributes = attributes
        // A transparent window background lets the inflated layout supply the dialog's visible
        // shape.
        actionTipDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        actionTipDialog.show()
    }
}
