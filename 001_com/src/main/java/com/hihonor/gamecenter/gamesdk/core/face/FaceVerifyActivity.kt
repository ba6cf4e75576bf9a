/*
 * Runs a face-verification screen for a game session. startFaceVerify stores a listener and a
 * Session in FaceVerifyListenerRegistry under a callback key, then launches this activity with
 * that key in its extras. onCreate looks both up again, builds the view and shows the start state.
 * The start button launches an external verification activity, and its result passes through
 * onActivityResult into dealResultCode, which updates counters on the session's faceVerifyModule,
 * notifies the listener and picks a view state through refreshView. mResultCode and mRefreshType
 * decide what the buttons, back handling and onDestroy send, and onDestroy unregisters both
 * registry entries.
 */
package com.hihonor.gamecenter.gamesdk.core.face

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixdario.fido.asmapi.WindowUtil2
import com.hihonor.gamecenter.gamesdk.aar.R
import com.hihonor.gamecenter.gamesdk.core.AppContextProvider
import com.hihonor.gamecenter.gamesdk.core.activity.WebViewActivity
import com.hihonor.gamecenter.gamesdk.core.logger.CoreLog
import com.hihonor.gamecenter.gamesdk.core.net.utils.Utils
import com.hihonor.gamecenter.gamesdk.core.session.Session
import com.hihonor.gamecenter.gamesdk.core.utils.GcCoreSPUtil
import com.hihonor.gamecenter.gamesdk.core.utils.HonorDeviceUtils
import com.hihonor.gamecenter.gamesdk.core.utils.Timer
import com.hihonor.uikit.phone.hwbutton.widget.HwButton
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import java.lang.ref.WeakReference

/**
 * Full-screen activity whose lifecycle, touch and key overrides wrap the platform calls with
 * instrumentation hooks; the verification flow lives in the click listeners set up in onCreate.
 */
@NBSInstrumented
class FaceVerifyActivity : Activity() {
    /**
     * Registry key shared with startFaceVerify; every lookup of the listener and the session goes
     * through it, and onDestroy sets it to null after unregistering both entries.
     */
    private var mCallbackKey: String? = null

    /**
     * Passed to String.format for the start-state sub-message; it is null when the extra is
     * absent.
     */
    private var mNameMark: String? = ""

    private var llContent: LinearLayout? = null
    private var verifyIcon: HwImageView? = null
    private var verifySmallIcon: HwImageView? = null
    private var verifyTitle: ConstraintLayout? = null

    /**
     * Main button, visible only in the start and success states.
     */
    private var dealVerify: HwButton? = null
    private var leftVerifyError: HwButton? = null
    private var rightVerifyError: HwButton? = null

    private var verifyMessage: HwTextView? = null
    private var verifySubMessage: HwTextView? = null
    private var verifyFailSubMessage: HwTextView? = null

    private var ivBack: HwImageView? = null

    /**
     * Row that holds the left help button and the right retry or quit button, shown in states 3 to
     * 6.
     */
    private var llVerifyError: LinearLayout? = null

    /**
     * Help page URL opened by the left error button; an absent extra becomes an empty string.
     */
    private var viewHelpUrl = ""
    private var hasResult = false
    /**
     * Set only by dealBackListener, so onDestroy does not send a second cancel or fail to the
     * listener after a back press.
     */
    private var isUserClickBack = false

    /**
     * Countdown that closes the screen after a pass; each countdownTime call replaces it, and
     * onDestroy cancels it.
     */
    private var timer: Timer? = null

    /**
     * Read from the extras; 1 gives pageType 1 and any other value gives pageType 2, which every
     * report call receives.
     */
    private var dialogType = 1
    private var appid: String? = ""
    private var pageType = 1
    /**
     * Seconds left before the screen closes after a pass; it starts at 4 and each countdown tick
     * overwrites it, so the success text shows the remaining seconds.
     */
    private var timeCount = 4L

    /** 1:验证通过；-100:尚未校验  */
    private var mResultCode = -100

    /**
     * 1:开始校验；
     * 2:验证通过；
     * 3:验证失败，点击重试；
     * 4:用户违规；
     * 5:超过当日总限制验证次数；
     * 6:超过当日错误总限制验证次数；
     */
    private var mRefreshType = 3

    companion object {
        private const val TAG = "FVA"
        private const val APP_ID = "appid"
        /**
         * Request code passed with startActivityForResult in startVerify.
         */
        private const val REQUEST_CODE = 10001

        /**
         * Extra keys that onCreate reads back; the callback key extra must match the key used for
         * registration.
         */
        const val INTENT_VIEW_HELP_URL = "viewHelpUrl"
        private const val INTENT_NAME_MARK = "nameMark"
        const val INTENT_DIALOG_TYPE = "dialogType"
        const val INTENT_CALLBACK_KEY = "callback_key"

        /**
         * Records the current time as the verification time, then registers the listener and
         * session before launching, because onCreate finishes at once when either lookup fails. An
         * ActivityNotFoundException is caught and only logged.
         */
        fun startFaceVerify(
            activity: Activity,
            session: Session,
            callbackKey: String,
            faceVerifyListener: FaceVerifyListener,
            nameMark: String?,
            url: String,
            dialogType: Int
        ) {
            CoreLog.d(TAG, "startFaceVerify callback -> $callbackKey,activity -> $activity")
            GcCoreSPUtil.saveVerifyTime(AppContextProvider.sAppContext, System.currentTimeMillis())

            val intent = Intent(activity, FaceVerifyActivity::class.java)
            // Fixed app id extra that startVerify later forwards to the external verification
            // activity.
            intent.putExtra(APP_ID, "com.hihonor.id")
            intent.putExtra(INTENT_VIEW_HELP_URL, url)
            intent.putExtra(INTENT_NAME_MARK, nameMark)
            intent.putExtra(INTENT_CALLBACK_KEY, callbackKey)
            intent.putExtra(INTENT_DIALOG_TYPE, dialogType)

            FaceVerifyListenerRegistry.INSTANCE.registerCallback(callbackKey, faceVerifyListener)
            FaceVerifyListenerRegistry.INSTANCE.registerSessionCallback(callbackKey, session)
            try {
                activity.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                CoreLog.e(TAG, "startFaceVerify failed: ${e.message}")
            }
        }
    }

    /**
     * Lets the gesture instrumentation see each touch before normal dispatch; the platform's
     * return value is kept.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        NBSGestureInstrument.dispatchTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Requests an immersive full-screen layout that hides the status and navigation bars in sticky
     * immersive mode and sets FLAG_FULLSCREEN. On API 28 (P) and above the cutout mode is set to
     * short edges, so content may extend into the display cutout.
     */
    fun fullScreen(view: View) {
        val mSDKVersion = Build.VERSION.SDK_INT
        view.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        if (mSDKVersion >= Build.VERSION_CODES.P) {
            val params = window.attributes
            WindowUtil2.setDisplayCutoutMode(
                params, WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            )
            // Writing the attributes back is what applies the changed cutout mode to the window.
            window.attributes = params
        }
    }

    /**
     * 获取状态栏高度
     */
    @SuppressLint("InternalInsetResource")
    fun getStatusBarHeight(): Int {
        // Looks up the system status_bar_height dimension by name; getIdentifier returns 0 when it
        // is missing, which yields a height of 0 and so no padding.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) {
            resources.getDimensionPixelSize(resourceId)
        } else 0
    }

    /**
     * 控制隐藏 ActionBar
     */
    fun hideActionBar() {
        //将透明状态栏首次显示在最前面
        window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        // LAYOUT_NO_LIMITS lets the layout extend under the system bars, which is why onCreate
        // adds the status bar height as top padding in portrait.
        window?.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        // statusBarColor takes effect only while the window draws the system bar backgrounds, so
        // this flag must be set before the color.
        window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        //将状态栏设置为透明色
        window?.statusBarColor = Color.TRANSPARENT
    }

    /**
     * Handles the external activity's result, and every call first counts one more verification
     * for the day on the session module. Only a code of 1 is a pass; any other code, such as 0
     * from a cancelled activity, counts as a failure.
     */
    private fun dealResultCode(resultCode: Int) {
        mResultCode = resultCode
        val session = FaceVerifyListenerRegistry.INSTANCE.findSessionCallback(mCallbackKey)
        session?.faceVerifyModule?.increaseSingleDayTotalVerifyTimes()
        when (mResultCode) {
            // 人脸通过，重新进入游戏
            1 -> {
                // A pass is reported with result 0 and an empty message, then the success view is
                // shown and the listener told before the countdown starts.
                session?.reportManage?.reportFaceVerifyActivityResult(
                    pageType, 0, ""
                )
                refreshView(2)
                //验证成功提示
                FaceVerifyListenerRegistry.INSTANCE.findCallback(mCallbackKey)?.success()
                //倒计时进入游戏
                countdownTime(timeCount)
            }
            // 人脸失败，继续校验状态
            else -> {
                // A failure is reported with the raw result code, for example 0, and increments
                // the current and single-day error counters before the listener receives fail(2).
                session?.reportManage?.reportFaceVerifyActivityResult(pageType, mResultCode, "")
                session?.faceVerifyModule?.increaseCurrentFaceVerifyErrorTimes()
                session?.faceVerifyModule?.increaseSingleDayErrorVerifyTimes()
                FaceVerifyListenerRegistry.INSTANCE.findCallback(mCallbackKey)?.fail(2)
                // The session module answers through conforming or notConforming, and each answer
                // sets the view state and with it what the right error button does.
                session?.faceVerifyModule?.checkFaceVerify(object : FaceVerifyConformingListener {
                    override fun conforming(errorCode: Int) {
                        //没达到人脸总限制次数，允许重试
                        refreshView(3)
                    }

                    override fun notConforming(errorCode: Int) {
                        //超出人脸总限制次数，获取对应提示
                        val type = when (errorCode) {
                            // Maps limit error codes to view states: errorCode 12, for example,
                            // shows state 5. An unknown code falls back to state 3, which still
                            // offers a retry.
                            11 -> 4
                            12 -> 5
                            13 -> 6
                            else -> 3
                        }
                        refreshView(type)
                    }
                })
            }
        }
    }

    /**
     * 处理用户点击Back
     */
    private fun dealBackListener() {
        // Shared by the system back press and the back icon; it reports click type 2 and sets
        // isUserClickBack before finishing.
        val session = FaceVerifyListenerRegistry.INSTANCE.findSessionCallback(mCallbackKey)
        val callback = FaceVerifyListenerRegistry.INSTANCE.findCallback(mCallbackKey)
        session?.reportManage?.reportFaceVerifyActivityClick(pageType, 2)
        isUserClickBack = true
        // After a pass nothing is sent, before any result the listener receives cancel(), and
        // after a failure it receives fail(1).
        when (mResultCode) {
            1 -> {
                finish()
            }
            -100 -> {
                finish()
                callback?.cancel()
            }
            else -> {
                finish()
                callback?.fail(1)
            }
        }
    }

    /**
     * 显示内容
     */
    private fun refreshView(refreshType: Int) {
        // Stored so the right error button knows whether it retries (state 3) or quits.
        mRefreshType = refreshType
        CoreLog.i(TAG, "refreshType -> $refreshType")
        val session = FaceVerifyListenerRegistry.INSTANCE.findSessionCallback(mCallbackKey)
        // States 1 and 2 show the single main button. States 3 to 6 hide it and show the
        // two-button error row, whose right label reads retry only for state 3 and the fallback
        // branch.
        when (refreshType) {
            //开始校验的显示
            1 -> {
                // Only the start state sends the page-start report.
                session?.reportManage?.reportFaceVerifyActivityStart(pageType)
                verifyMessage?.text = getTextString(R.string.game_sdk_secret_login_verify)
                // The sub-message template receives mNameMark as its only argument.
                verifySubMessage?.text = String.format(AppContextProvider.sAppContext.resources.getString(
                    R.string.game_sdk_face_verify_error_sub_message
                ), mNameMark)
                verifyIcon?.setBackgroundResource(R.drawable.game_sdk_verify_start_icon)
                verifySmallIcon?.visibility = View.VISIBLE
                dealVerify?.visibility = View.VISIBLE
                dealVerify?.text = getTextString(R.string.game_sdk_start_face_verify)
                llVerifyError?.visibility = View.GONE
            }
            //校验成功的显示
            2 -> {
                // The success text is formatted with timeCount, so each countdown tick redraws it
                // with the remaining seconds.
                verifyMessage?.text =
                    String.format(AppContextProvider.sAppContext.resources.getString(
                        R.string.game_sdk_face_verify_success),
                        timeCount)
                verifyIcon?.setBackgroundResource(R.drawable.game_sdk_verify_success_icon)
                verifySubMessage?.visibility = View.GONE
                verifySmallIcon?.visibility = View.GONE
                dealVerify?.visibility = View.VISIBLE
                dealVerify?.text = getTextString(R.string.game_sdk_face_verify_confirm)
                llVerifyError?.visibility = View.GONE
            }
            //校验失败的显示
            3 -> {
                verifyMessage?.text = getTextString(R.string.game_sdk_face_verify_fail)
                verifySubMessage?.text = getTextString(R.string.game_sdk_face_verify_fail_can_try)
                verifyIcon?.setBackgroundResource(R.drawable.game_sdk_verify_faild_icon)
                verifySmallIcon?.visibility = View.GONE
                dealVerify?.visibility = View.GONE
                llVerifyError?.visibility = View.VISIBLE
                leftVerifyError?.text = getTextString(R.string.game_sdk_view_help)
                rightVerifyError?.text = getTextString(R.string.game_sdk_face_verify_retry)
            }
            //用户违规的显示
            4 -> {
                verifyMessage?.text = getTextString(R.string.game_sdk_face_verify_fail)
                verifySubMessage?.text =
                    getTextString(R.string.game_sdk_face_verify_fail_relogin)
                verifyIcon?.setBackgroundResource(R.drawable.game_sdk_verify_faild_icon)
                verifySmallIcon?.visibility = View.GONE
                dealVerify?.visibility = View.GONE
                llVerifyError?.visibility = View.VISIBLE
                leftVerifyError?.text = getTextString(R.string.game_sdk_view_help)
                rightVerifyError?.text = getTextString(R.string.game_sdk_quit_game)
            }
            //超过当日总校验限制次数的显示
            5 -> {
                // States 5 and 6 show the same text and buttons; they differ only in the value
                // stored in mRefreshType.
                verifyMessage?.text = getTextString(R.string.game_sdk_face_verify_fail)
                verifySubMessage?.text =
                    getTextString(R.string.game_sdk_face_verify_fail_more_than_limit)
                verifyIcon?.setBackgroundResource(R.drawable.game_sdk_verify_faild_icon)
                verifySmallIcon?.visibility = View.GONE
                dealVerify?.visibility = View.GONE
                llVerifyError?.visibility = View.VISIBLE
                leftVerifyError?.text = getTextString(R.string.game_sdk_view_help)
                rightVerifyError?.text = getTextString(R.string.game_sdk_quit_game)
            }
            //超过当日错误校验限制次数的显示
            6 -> {
                verifyMessage?.text = getTextString(R.string.game_sdk_face_verify_fail)
                verifySubMessage?.text =
                    getTextString(R.string.game_sdk_face_verify_fail_more_than_limit)
                verifyIcon?.setBackgroundResource(R.drawable.game_sdk_verify_faild_icon)
                verifySmallIcon?.visibility = View.GONE
                dealVerify?.visibility = View.GONE
                llVerifyError?.visibility = View.VISIBLE
                leftVerifyError?.text = getTextString(R.string.game_sdk_view_help)
                rightVerifyError?.text = getTextString(R.string.game_sdk_quit_game)
            }
            else -> {
                //默认显示
                verifyMessage?.text = getTextString(R.string.game_sdk_face_verify_fail)
                verifySubMessage?.text = getTextString(R.string.game_sdk_face_verify_fail_can_try)
                verifyIcon?.setBackgroundResource(R.drawable.game_sdk_verify_faild_icon)
                verifySmallIcon?.visibility = View.GONE
                dealVerify?.visibility = View.GONE
                llVerifyError?.visibility = View.VISIBLE
                leftVerifyError?.text = getTextString(R.string.game_sdk_view_help)
                rightVerifyError?.text = getTextString(R.string.game_sdk_face_verify_retry)
            }
        }
    }

    //根据资源id返回String
    private fun getTextString(id: Int): String {
        // Reads from the application context's resources, not from this activity's.
        return AppContextProvider.sAppContext.resources.getString(id)
    }

    private fun startVerify() {
        // Explicit component in another package. startActivityForResult delivers its result code
        // to onActivityResult, and a missing component is only logged, which leaves the screen in
        // its current state.
        val hnIdComponentName = ComponentName(
            "com.hihonor.id",
            "com.hihonor.hnid20.accountdetail.FaceVerifyActivity",
        )
        val intent = Intent()
        intent.component = hnIdComponentName
        intent.putExtra(APP_ID, appid)
        try {
            startActivityForResult(intent, REQUEST_CODE)
        } catch (e: ActivityNotFoundException) {
            CoreLog.e(TAG, "startVerify failed: ${e.message}")
        }
    }

    /**
     * 计时器
     */
    fun countdownTime(leftTime: Long) {
        // Cancels any running timer first so that only one countdown drives the view. The total is
        // leftTime seconds in milliseconds: 4 gives 4000 ms, with one tick every 1000 ms.
        timer?.cancel()
        timer = Timer()
                .setTotalCountDown(leftTime * 1000)
                .setCountDownInterval(1000)
                .setTickCountDownCallBack(object : Timer.OnTickCountDown{
                    override fun onTick(millisUntilFinished: Long) {
                        // Integer division truncates, so 2500 ms remaining shows as 2.
                        val finishTime = millisUntilFinished / 1000
                        CoreLog.d(TAG, ">>>>>>==$finishTime")
                        timeCount = finishTime
                        refreshView(2)
                    }
                })
                .setFinishListener(object : Timer.OnFinishCountDown{
                    // On finish the timer is dropped and the screen closes; onDestroy then sends
                    // nothing, because mResultCode is 1.
                    override fun onFinish() {
                        CoreLog.i(TAG, "time Finish")
                        timer?.cancel()
                        timer = null
                        finish()
                    }
                })
                .start()
    }

    /**
     * Marks that a result arrived and passes on the result code, which alone decides the outcome;
     * data is only logged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        CoreLog.i(TAG, "face verify result -> $resultCode,$data")
        hasResult = true
        dealResultCode(resultCode)
    }

    /**
     * Routes the system back press to the same handling as the back icon, without calling super.
     */
    override fun onBackPressed() {
        dealBackListener()
    }

    /**
     * Sets the window flags before the layout is inflated. The extras are read inside runCatching,
     * so a failure is logged and the fields keep their defaults.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        NBSAppInstrumentation.activityCreateBeginIns(this)
        super.onCreate(savedInstanceState)
        hideActionBar()
        fullScreen(window.decorView)
        runCatching {
            mCallbackKey = intent.getStringExtra(INTENT_CALLBACK_KEY)
            mNameMark = intent.getStringExtra(INTENT_NAME_MARK)
            viewHelpUrl = intent.getStringExtra(INTENT_VIEW_HELP_URL) ?: ""
            dialogType = intent.getIntExtra(INTENT_DIALOG_TYPE, 1)
            appid = intent.getStringExtra(APP_ID)
        }.onFailure {
            CoreLog.e(TAG, "onCreate getExtra failed: ${it.message}")
        }
        // Any dialogType other than 1, for example 0 or 2, gives page type 2.
        pageType = if (dialogType == 1) {
            1
        } else {
            2
        }
        // Without the key or either registry entry, the activity finishes before inflating its
        // layout, so no view field is set and refreshView is never reached.
        if (mCallbackKey == null || FaceVerifyListenerRegistry.INSTANCE.findCallback(mCallbackKey) == null
            || FaceVerifyListenerRegistry.INSTANCE.findSessionCallback(mCallbackKey) == null) {
            CoreLog.e(TAG, "no callback found")
            finish()
        } else {
            Utils.fullScreenImmersive(window?.decorView)
            setContentView(R.layout.game_sdk_activity_face_verify)
    
            llContent = findViewById(R.id.llContent)
            dealVerify = findViewById(R.id.dealVerify)
            verifyTitle = findViewById(R.id.verifyTitle)
            leftVerifyError = findViewById(R.id.leftVerifyError)
            rightVerifyError = findViewById(R.id.rightVerifyError)
    
            verifyMessage = findViewById(R.id.verifyMessage)
            verifySubMessage = findViewById(R.id.verifySubMessage)
            verifyFailSubMessage = findViewById(R.id.verifyFailSubMessage)
    
            ivBack = findViewById(R.id.ivBack)
            verifyIcon = findViewById(R.id.verifyIcon)
            verifySmallIcon = findViewById(R.id.verifySmallIcon)
    
            ivBack = findViewById(R.id.ivBack)
            llVerifyError = findViewById(R.id.llVerifyError)
    
            val session = FaceVerifyListenerRegistry.INSTANCE.findSessionCallback(mCallbackKey)
            // The session module holds only a weak reference, which onDestroy clears again, so the
            // module does not keep the activity alive.
            session?.faceVerifyModule?.mFaceVerifyActivity = WeakReference(this)
    
            // After a pass, the main button reports click 3, closes the screen and calls
            // success(). Before any result it reports click 1 and starts verification, and in any
            // other state the click does nothing.
            dealVerify?.setOnClickListener {
                if (mResultCode == 1) {
                    session?.reportManage?.reportFaceVerifyActivityClick(pageType, 3)
                    finish()
                    FaceVerifyListenerRegistry.INSTANCE.findCallback(mCallbackKey)?.success()
                } else {
                    if (mResultCode == -100) {
                        session?.reportManage?.reportFaceVerifyActivityClick(pageType, 1)
                        startVerify()
                    }
                }
                NBSActionInstrumentation.onClickEventExit()
            }
    
            // Opens the help URL in WebViewActivity with the session; nothing opens once the
            // session is no longer registered.
            leftVerifyError?.setOnClickListener { //跳转到网页
                session?.reportManage?.reportFaceVerifyActivityClick(pageType, 4)
                val sessionCallback = FaceVerifyListenerRegistry.INSTANCE.findSessionCallback(mCallbackKey)
                sessionCallback?.let {
                    WebViewActivity.startActBySdk(
                        viewHelpUrl,
                        AppContextProvider.sAppContext.getString(R.string.game_sdk_login_qa), it, 0
                    )
                }
                NBSActionInstrumentation.onClickEventExit()
            }
    
            // In state 3 the right button reports click 5 and retries; in states 4 to 6 it reports
            // click 6, closes the screen and sends fail(4).
            rightVerifyError?.setOnClickListener {
                if (mRefreshType == 3) {
                    session?.reportManage?.reportFaceVerifyActivityClick(pageType, 5)
                    startVerify()
                } else {
                    session?.reportManage?.reportFaceVerifyActivityClick(pageType, 6)
                    finish()
                    FaceVerifyListenerRegistry.INSTANCE.findCallback(mCallbackKey)
                        ?.fail(4)
                }
                NBSActionInstrumentation.onClickEventExit()
            }
    
            ivBack?.setOnClickListener {
                dealBackListener()
                NBSActionInstrumentation.onClickEventExit()
            }
    
            //对状态栏横竖屏进行处理
            if (window?.windowManager != null) {
                // In portrait on a normal screen the content gets top padding equal to the status
                // bar height, because LAYOUT_NO_LIMITS lets it draw under the bar; landscape and
                // large screens get no padding.
                val orientation = resources.configuration.orientation
                if (orientation == Configuration.ORIENTATION_LANDSCAPE || HonorDeviceUtils.isLargeScreen()) {
                    CoreLog.d(TAG, "ORIENTATION_LANDSCAPE")
                } else {
                    val statusBarHeight = getStatusBarHeight()
                    CoreLog.d(TAG, "ORIENTATION_PORTRAIT getStatusBarHeight -> $statusBarHeight")
                    llContent?.setPadding(0, statusBarHeight, 0, 0)
                }
            }
            // The start state is shown last, after all views and listeners are in place.
            refreshView(1)
        }
        NBSAppInstrumentation.activityCreateEndIns()
    }

    /**
     * Cancels the countdown. Unless the user already left by back, it then sends the listener its
     * final outcome: nothing after a pass, cancel() before any result, and fail(3) after a
     * failure.
     */
    override fun onDestroy() {
        super.onDestroy()
        timer?.cancel()
        if (!isUserClickBack) {
            CoreLog.i(TAG, "verify has not onActivityResult onDestroy $mResultCode")
            val callback = FaceVerifyListenerRegistry.INSTANCE.findCallback(mCallbackKey)
            finish()
            when (mResultCode) {
                1 -> {

                }
                -100 -> {
                    callback?.cancel()
                }
                else -> {
                    callback?.fail(3)
                }
            }
        }
        // The listener was looked up above, before this block unregisters both entries and clears
        // the module's weak reference, so the final callback still reaches it.
        if (!mCallbackKey.isNullOrEmpty()) {
            val session = FaceVerifyListenerRegistry.INSTANCE.findSessionCallback(mCallbackKey)
            session?.faceVerifyModule?.mFaceVerifyActivity = null
            FaceVerifyListenerRegistry.INSTANCE.unregisterCallback(mCallbackKey)
            FaceVerifyListenerRegistry.INSTANCE.unregisterSessionCallback(mCallbackKey)
            mCallbackKey = null
        }
    }

    /**
     * Reports the key code to instrumentation and keeps the platform's key handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode)
        return super.onKeyDown(keyCode, event)
    }

    /**
     * This override and the next two bracket the platform call with instrumentation begin and end
     * hooks.
     */
    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    /**
     * Stop has a single hook, which is called before super.
     */
    override fun onStop() {
        NBSAppInstrumentation.activityStop(this)
        super.onStop()
    }
}
