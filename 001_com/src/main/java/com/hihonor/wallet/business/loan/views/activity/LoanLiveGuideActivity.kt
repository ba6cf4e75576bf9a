/*
 * Hosts the live face-detection step of the loan flow: a guide screen starts face verification,
 * shows the outcome and reports it through analytics and an event bus. The submit button and the
 * restart button go through startFaceVerify, which either launches a separate verification
 * activity or fetches real-name info first. Results come back through onActivityResult and through
 * the real-name and face-check flows collected in onCreate. setLayoutState makes one of six state
 * views visible. Flags in MainPageViewModel (isLoaded, isVisible, isAuthorized, isDialogShown,
 * stage) link these steps and survive activity recreation.
 */
package com.hihonor.wallet.business.loan.views.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.ixdario.fido.asmapi.ActivityResultEvent
import com.ixdario.fido.asmapi.CommonModule
import com.ixdario.fido.asmapi.FaceVerifyLauncher
import com.ixdario.fido.asmapi.FaceVerifying
import com.ixdario.fido.asmapi.LogTagUtils
import com.ixdario.fido.asmapi.LoanUiHelper
import com.ixdario.fido.asmapi.VerifyComplete
import com.ixdario.fido.asmapi.ToastUtils
import com.hihonor.cloud.activity.requestPermissions
import com.hihonor.cloud.common.ext.ApiConfig
import com.hihonor.cloud.common.log.LogX
import com.hihonor.cloud.common.utils.HnActivityManager
import com.hihonor.cloud.common.utils.NetUtil
import com.hihonor.cloud.imageloader.ImageLoader
import com.hihonor.hnid20.accountdetail.FaceVerifyActivity
import com.hihonor.personfaceverify.model.PersonVerifyLaunchOptions
import com.hihonor.uikit.hwcolumnsystem.widget.HwColumnSystem
import com.hihonor.uikit.hwimageview.widget.HwImageView
import com.hihonor.uikit.hwtextview.widget.HwTextView
import com.hihonor.wallet.business.loan.R
import com.hihonor.wallet.business.loan.WalletLoanSDK
import com.hihonor.wallet.business.loan.infra.entry.FaceCheckRes
import com.hihonor.wallet.business.loan.infra.entry.RealTimeOperReportReq
import com.hihonor.wallet.business.loan.infra.entry.UserRealNameInfoRes
import com.hihonor.wallet.business.loan.infra.utils.DialogFactory
import com.hihonor.wallet.business.loan.views.HnTitleBar
import com.hihonor.wallet.business.loan.views.view.CompatButton
import com.hihonor.wallet.business.loan.views.viewmodels.HomeViewModel
import com.hihonor.wallet.business.loan.views.viewmodels.MainPageViewModel
import com.hihonor.wallet.eventhub.EventHub
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.roundToInt

/**
 * Reads scenes and faceSdk from the launching intent's extras. Each state change is driven by
 * results or lifecycle callbacks, and onResume re-derives the layout from the view-model flags.
 */
@NBSInstrumented
class LoanLiveGuideActivity : LoanBaseActivity() {
    companion object{

    }
    /**
     * Tracks the login round trip while the loan service is unsupported. The first resume sets it
     * and asks for a refresh; a second unsupported resume with it set closes all activities.
     */
    private var doLogin = false
    /**
     * Only when true does refreshLayoutOnResume compare the current user with initialAccount and
     * finish on a mismatch.
     */
    private var finishIfAccountChanged = false
    private val mainPageViewModel : MainPageViewModel by viewModels()
    /**
     * User id captured in onCreate, used for that account comparison.
     */
    private var initialAccount: String = ""
    private val homeViewModel: HomeViewModel by viewModels()
    /**
     * Scene code from the intent, "1" by default. "1" selects businessType 102 and the
     * apply-amount title; any other value selects 103 and the borrow-money title.
     */
    private var scenes = "1"
    /**
     * Latest value from userRealNameFlow; status 1 lets verification start, any other status or
     * null shows the real-name dialog.
     */
    private var realNameInfo: UserRealNameInfoRes? = null
    /**
     * Latest value from faceCheckFlow; null is reported as failure code -1.
     */
    private var faceCheckResult: FaceCheckRes? = null
    private var notRealNameDialog: AlertDialog? = null
    /**
     * These views are looked up on first access, which must come after setContentView in onCreate.
     */
    private val notSupportView by lazy {
        findViewById<ViewGroup>(R.id.layout_not_support)
    }

    private val guideView by lazy {
        findViewById<ViewGroup>(R.id.loan_live_guide_content)
    }

    private val guideFailView by lazy {
        findViewById<View>(R.id.layout_live_detection_fail)
    }

    private val guideSuccView by lazy {
        findViewById<View>(R.id.layout_live_detection_succ)
    }

    private val detectionRestartBtn by lazy {
        findViewById<CompatButton>(R.id.live_detection_restart)
    }

    private val detectionCancelBtn by lazy {
        findViewById<CompatButton>(R.id.live_detection_cancel)
    }
    private val tvFailTips by lazy {
        findViewById<HwTextView>(R.id.tv_fail_tips)
    }
    private val guideFaceVerifyingView by lazy {
        findViewById<View>(R.id.layout_live_detection_face_verifying)
    }

    private val ivFace by lazy {
        findViewById<HwImageView>(R.id.iv_face)
    }

    private val guideVerifyCompleteLoadingView by lazy {
        findViewById<View>(R.id.layout_live_detection_verify_complete_loading)
    }

    private val titleBar by lazy {
        findViewById<HnTitleBar>(R.id.loan_live_title_bar)
    }

    private val submitBtn by lazy {
        findViewById<CompatButton>(R.id.live_detection_submit)
    }

    private val tvDetectionGuide by lazy {
        findViewById<HwTextView>(R.id.loan_detection_guide)
    }
    /**
     * Shows the error layout, marks the map as failed and picks the failure text. isLoaded = true
     * marks the failure state, which onResume and the back-click report check.
     */
    private fun onDetectionFailed(resCode:Int,map:LinkedHashMap<String,String>,msg:String? = null){
        mainPageViewModel.isLoaded = true
        setLayoutState(LayoutState.ErrorState)
        map["result"] = "0"
//        如果异常需要明确展示提示语，需要传msg参数
        if (!msg.isNullOrBlank()) {
            tvFailTips.text = msg
            return
        }
        var result = R.string.honor_wallet_loan_detection_fail
        val netConnected = NetUtil.isNetworkAvailable()
        LogX.logInfo(LogTagUtils.getTag(this),
            "garraDor resCode=$resCode netConnected = $netConnected ")
        // With no network, the network-error text replaces any code-specific text and result_code
        // is left out.
        if (!netConnected){
            result = R.string.honor_wallet_net_work_error
        }else{
            // The listed codes select specific string resources; any other code, such as -1, keeps
            // the generic failure text.
            map["result_code"] = resCode.toString()
            when(resCode){
                70009038 -> {
                    result = R.string.honor_wallet_loan_detection_limit
                }
                10002002,70002001, 70009019, 70009605 -> {
                    result = R.string.honor_wallet_loan_detection_user_error
                }
                70009602, 70009603, 70009604 -> {
                    result = R.string.honor_wallet_loan_detection_time_out
                }
            }
        }
        tvFailTips.text = getString(result)
    }
    /**
     * Handles one faceCheckFlow emission. Success reports inside handleDetectionSuccess and
     * returns early, so the report at the end only runs for failures.
     */
    private fun reportDetectionResult(){
        val trackerMap = linkedMapOf<String, String>()
        trackerMap["faceSdk"] = mainPageViewModel.stage
        trackerMap["related_page"] = "live_detection_page"
        trackerMap["scenes"] = scenes
        val checkResult = faceCheckResult
        if (checkResult != null) {
            // Any non-zero result counts as success; zero uses errorCode, which is parsed with
            // toInt and so must be numeric.
            if (checkResult.result != 0) {
                handleDetectionSuccess(trackerMap)
                return
            }
            onDetectionFailed(checkResult.errorCode.toInt(),trackerMap)
        } else {
            onDetectionFailed(-1,trackerMap)
        }
        homeTrackerReport("wallet_page_result", trackerMap)
    }
    /**
     * isVisible = true makes the Content state show the success view. It also blocks back presses
     * and makes onStop finish the activity.
     */
    private fun handleDetectionSuccess(trackerMap:LinkedHashMap<String,String>){
        mainPageViewModel.isLoaded = false
        mainPageViewModel.isVisible = true
        setLayoutState(LayoutState.Content)
        trackerMap["result"] = "1"
        // NonCancellable lets the one-second delay, the VerifyComplete layout and the event post
        // still run if lifecycleScope is cancelled, for example when onStop finishes the activity.
        // The event carries request code 105, RESULT_OK and the intent saved in pendingIntent.
        lifecycleScope.launch {
            withContext(NonCancellable) {
                delay(1000)
                setLayoutState(VerifyComplete)
                LogX.logInfo(LogTagUtils.getTag(this@LoanLiveGuideActivity),"LiveDetectionSuccessEvent post")
                EventHub.post(
                    ActivityResultEvent(
                        requestCode = 105,
                        resultCode = Activity.RESULT_OK,
                        data = mainPageViewModel.pendingIntent
                    )
                )
            }
        }

        homeTrackerReport("wallet_page_result", trackerMap)
    }
    /**
     * Runs for each real-name emission. Status 1 requests the permissions and then launches
     * verification with request code 105; otherwise the real-name dialog appears.
     */
    private fun handleRealNameLoaded(){
        if (realNameInfo?.status == 1) {
            requestPermissions(
                arrayOf(
                    Manifest.permission.CAMERA,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        Manifest.permission.READ_MEDIA_IMAGES
                    } else {
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    }
                )
            ) {
                // isAuthorized is true only after the restart button. In that case the launch also
                // sets restart type 3; the submit button resets it to false.
                allGranted = {
                    if (mainPageViewModel.isAuthorized) {
                        FaceVerifyLauncher.getInstance().launchFaceVerify(
                            105,
                            this@LoanLiveGuideActivity,
                            PersonVerifyLaunchOptions.Builder().setReStartType(3).setVerifyStepNum(2)
                                .build(),
                            false
                        )
                    } else {
                        FaceVerifyLauncher.getInstance().launchFaceVerify(
                            105,
                            this@LoanLiveGuideActivity,
                            PersonVerifyLaunchOptions.Builder().setVerifyStepNum(2).build(),
                            false
                        )
                    }
                }
                // Runs when the permission request takes the explanation path; only a toast is
                // shown and no verification starts.
                explained = {
                    val msg =
                        getString(R.string.honor_wallet_toast_camera_tips)
                    ToastUtils.showToast(this@LoanLiveGuideActivity, msg, Toast.LENGTH_SHORT)
                }
            }
        } else {
            showNotRealNameDialog()
        }
        // Clears the spinner that startFaceVerify set for stage "1", whichever branch ran.
        submitBtn.setWaiting(false, "")
    }
    /**
     * The click listener is on the whole title bar. The back-click event is only reported when the
     * failure layout is not showing, and the activity finishes either way.
     */
    private fun onTitleBarBackClick(view: View){
        if (!mainPageViewModel.isLoaded) {
            homeTrackerReport(
                "wallet_page_click",
                mapOf(
                    "click_name" to "live_detection_back_click",
                    "faceSdk" to mainPageViewModel.stage
                )
            )
        }
        finish()
    }
    private fun reportVerifyBackClick(){
        homeTrackerReport(
            "wallet_page_click",
            mapOf(
                "click_name" to "live_detection_verify_back_click",
                "faceSdk" to mainPageViewModel.stage
            )
        )
    }
    /**
     * Every branch hides five of the six state views and shows one. The left icon is a close icon
     * on the verification states and a back icon on the guide and unsupported states. Values
     * outside the listed cases leave the views unchanged.
     */
    private fun setLayoutState(layoutState: LayoutState) {
        LogX.logInfo(
            LogTagUtils.getTag(this),
            "setLayoutState layoutState======$layoutState"
        )
        if (layoutState == LayoutState.Content) {
            // isVisible splits Content: true shows the success view under the face-verify title,
            // false shows the initial guide with an empty title.
            if (mainPageViewModel.isVisible) {
                titleBar.setTitle(getString(R.string.honor_wallet_loan_face_verify))
                titleBar.setLeftIconVisible(true)
                titleBar.setLeftIcon(R.drawable.honor_wallet_hwappbarpattern_close_nine)
                guideView.visibility = View.GONE
                guideFaceVerifyingView.visibility = View.GONE
                guideVerifyCompleteLoadingView.visibility = View.GONE
                guideSuccView.visibility = View.VISIBLE
                guideFailView.visibility = View.GONE
                notSupportView.visibility = View.GONE
            } else {
                titleBar.setTitle("")
                titleBar.setLeftIconVisible(true)
                titleBar.setLeftIcon(R.drawable.honor_wallet_hwappbarpattern_back_nine)
                guideView.visibility = View.VISIBLE
                guideFaceVerifyingView.visibility = View.GONE
                guideVerifyCompleteLoadingView.visibility = View.GONE
                guideSuccView.visibility = View.GONE
                guideFailView.visibility = View.GONE
                notSupportView.visibility = View.GONE
            }
        } else if (layoutState == LayoutState.ErrorState) {
            titleBar.setTitle(getString(R.string.honor_wallet_loan_face_verify))
            titleBar.setLeftIconVisible(true)
            titleBar.setLeftIcon(R.drawable.honor_wallet_hwappbarpattern_close_nine)
            guideView.visibility = View.GONE
            guideFaceVerifyingView.visibility = View.GONE
            guideVerifyCompleteLoadingView.visibility = View.GONE
            guideSuccView.visibility = View.GONE
            guideFailView.visibility = View.VISIBLE
            notSupportView.visibility = View.GONE
        } else if (layoutState == LayoutState.ChildAccount || layoutState == LayoutState.AreaRestricted || layoutState == LayoutState.Unsupported) {
            titleBar.setTitle("")
            titleBar.setLeftIconVisible(true)
            titleBar.setLeftIcon(R.drawable.honor_wallet_hwappbarpattern_back_nine)
            guideView.visibility = View.GONE
            guideFaceVerifyingView.visibility = View.GONE
            guideVerifyCompleteLoadingView.visibility = View.GONE
            guideSuccView.visibility = View.GONE
            guideFailView.visibility = View.GONE
            notSupportView.visibility = View.VISIBLE
            // The three unsupported states share one view and differ only in the tip text;
            // Unsupported takes its text from loanCore.notSupportMessage.
            val tips: com.hihonor.uikit.phone.hwtextview.widget.HwTextView =
                notSupportView.findViewById(R.id.tips_not_support)
            if (layoutState == LayoutState.ChildAccount) {
                tips.text = getString(R.string.honor_wallet_loan_not_support_child_account)
            } else if (layoutState == LayoutState.AreaRestricted) {
                tips.text = getString(R.string.honor_wallet_loan_not_support_area)
            } else if (layoutState == LayoutState.Unsupported) {
                tips.text = loanCore.notSupportMessage
            }
        } else if (layoutState == FaceVerifying) {
            titleBar.setTitle(getString(R.string.honor_wallet_loan_face_verify))
            titleBar.setLeftIconVisible(true)
            titleBar.setLeftIcon(R.drawable.honor_wallet_hwappbarpattern_close_nine)
            guideView.visibility = View.GONE
            guideFaceVerifyingView.visibility = View.VISIBLE
            guideVerifyCompleteLoadingView.visibility = View.GONE
            guideSuccView.visibility = View.GONE
            guideFailView.visibility = View.GONE
            notSupportView.visibility = View.GONE
        } else if (layoutState == VerifyComplete) {
            // The completion loading view hides the left icon, so the title-bar close path is not
            // offered while the result event is being delivered.
            titleBar.setTitle(if (scenes == "1") {
                getString(
                    R.string.honor_wallet_loan_apply_amount
                )
            } else {
                getString(R.string.honor_wallet_loan_borrow_money)
            })
            titleBar.setLeftIconVisible(false)
            guideView.visibility = View.GONE
            guideFaceVerifyingView.visibility = View.GONE
            guideVerifyCompleteLoadingView.visibility = View.VISIBLE
            guideSuccView.visibility = View.GONE
            guideFailView.visibility = View.GONE
            notSupportView.visibility = View.GONE
        }
    }

    /**
     * The dialog's show and dismiss listeners mirror its state into isDialogShown, so onCreate can
     * show it again after the activity is recreated. The guide text is also switched to the
     * new-guide string.
     */
    private fun showNotRealNameDialog() {
        tvDetectionGuide.text = resources.getString(R.string.honor_wallet_loan_detection_new_guide)
        notRealNameDialog = DialogFactory.createDialog(
            this@LoanLiveGuideActivity,
            DialogFactory.getDialogThemeId(),
            content = getString(R.string.honor_wallet_loan_not_realname_tips),
            positiveText = getString(R.string.honor_wallet_loan_go_to_realname),
            positiveClickListener = {
                LoanUiHelper.openLoanPage(
                    this@LoanLiveGuideActivity,
                    Bundle().apply {
                        putString(
                            "url",
                            WalletLoanSDK.getWebDomain() + ApiConfig.getInstance().realNameUrl
                        )
                    })
                finish()
            },
            onShowListener = {
                mainPageViewModel.isDialogShown = true
            },
            onDismissListener = {
                mainPageViewModel.isDialogShown = false
            }
        )
        notRealNameDialog?.show()
    }
    /**
     * stage "0" starts FaceVerifyActivity with request code 103, and any launch failure is only
     * logged. stage "1" shows a spinner and fetches real-name info; the answer comes back through
     * userRealNameFlow to handleRealNameLoaded. Any other stage, including the empty default, does
     * nothing.
     */
    private fun startFaceVerify(){
        val faceSdk = mainPageViewModel.stage
        if (faceSdk == "0") {
            kotlin.runCatching {
                FaceVerifyActivity.REQUEST_CODE_LIVE_DETECT
                val intent = Intent(this, FaceVerifyActivity::class.java)
                intent.putExtra("appid", "com.hihonor.wallet.business")
                intent.putExtra("type", 1)
                startActivityForResult(intent, 103)
            }.onFailure {
                LogX.logError(LogTagUtils.getTag(this),"startFaceVerify onFailure")
            }
        } else if (faceSdk == "1") {
            submitBtn.setWaiting(true,"")
            homeViewModel.getUserRealNameInfo()
        }
    }
    /**
     * Re-derives the layout on every resume. Active loan goes first, then support, account type,
     * account change, failure state and finally the default guide.
     */
    private fun refreshLayoutOnResume(){
        if(mainPageViewModel.isLoanActive){
            setLayoutState(LayoutState.Unsupported)
            titleBar.setTitle(resources.getString(R.string.honor_wallet_loan_service))
            return
        }
        // loanCount 1 shows the child-account state and 2 the area-restricted state. Any other
        // non-zero value only sets the service title and returns.
        if (mainPageViewModel.isLoanSupported) {
            doLogin = false
            val accountType = mainPageViewModel.loanCount
            LogX.logInfo(
                LogTagUtils.getTag(this),
                "onResume accountType=$accountType"
            )
            if (accountType != 0) {
                if (accountType == 1) {
                    setLayoutState(LayoutState.ChildAccount)
                }
                if (accountType == 2) {
                    setLayoutState(LayoutState.AreaRestricted)
                }
                titleBar.setTitle(resources.getString(R.string.honor_wallet_loan_service))
                return
            }
            if (finishIfAccountChanged && initialAccount != mainPageViewModel.currentUserId) {
                finish()
                return
            }
            // isLoaded marks a failure already shown. The error layout is restored if something
            // else is visible, and the guide is not reset.
            if (mainPageViewModel.isLoaded) {
                if (guideFailView.visibility != View.VISIBLE) {
                    setLayoutState(LayoutState.ErrorState)
                }
                return
            }
            // Resuming during verification or while the completion loading view shows keeps that
            // view instead of returning to the guide.
            if (guideFaceVerifyingView.visibility != View.VISIBLE && guideVerifyCompleteLoadingView.visibility != View.VISIBLE) {
                setLayoutState(LayoutState.Content)
            }
        } else {
            // Example: first resume while unsupported calls refreshLoan and sets doLogin. If the
            // next resume is supported, doLogin is cleared; if it is still unsupported, every
            // activity is finished.
            LogX.logInfo(LogTagUtils.getTag(this),"updateLayout doLogin=$doLogin")
            if (doLogin) {
                doLogin = false
                HnActivityManager.finishAllActivities(true)
            } else {
                mainPageViewModel.refreshLoan()
                doLogin = true
            }
        }
    }
    /**
     * Passes touch events to the instrumentation hook before normal dispatch.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev)
    }
    /**
     * Each result is forwarded with setResult and described in a tracker map. Branches that return
     * early report on their own or through the face-check flow. All other paths reach the shared
     * report at the end, including result codes for 105 that match no case.
     */
    @SuppressLint("UnsafeIntentLaunch")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        LogX.logInfo(
            LogTagUtils.getTag(this),
            "requestCode=$requestCode resultCode=$resultCode data=$data"
        )
        setResult(resultCode, data)
        val map = linkedMapOf<String, String>().apply {
            this["related_page"] = "live_detection_page"
            this["faceSdk"] = mainPageViewModel.stage
            this["scenes"] = scenes
        }
        when (requestCode) {
            105 -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        // A 105 result only counts as captured when it carries the pic_result byte
                        // array. The image is decoded for the preview and the intent is kept in
                        // pendingIntent for the later success event.
                        val result: ByteArray? = data?.getByteArrayExtra("pic_result")
                        if (result != null) {
                            val bitmap =  NBSBitmapFactoryInstrumentation.decodeByteArray(result, 0, result.size)
                            with(ImageLoader) { ivFace.loadBitmap(this@LoanLiveGuideActivity, bitmap, 60) }
                            setLayoutState(FaceVerifying)
                            mainPageViewModel.pendingIntent = data
                            // With real-name checking enabled, the Base64 image goes to faceCheck
                            // and the outcome arrives through faceCheckFlow; otherwise success is
                            // assumed at once.
                            if (WalletLoanSDK.isRealNameEnable(this)) {
                                homeViewModel.faceCheck(LoanUiHelper.decodeToBase64(result))
                            } else {
                                handleDetectionSuccess(map)
                            }
                            return
                        } else {
                            // With no image, the intent's reason or the generic text is shown, and
                            // -1 is recorded as the failure.
                            val msg =
                                data?.getStringExtra("reason") ?: getString(R.string.honor_wallet_loan_detection_fail)
                            tvFailTips.text = msg
                            onDetectionFailed(-1,map,msg)
                        }
                    }

                    -1000 -> {
                        onVerifyBack(map)
                    }

                    Activity.RESULT_CANCELED -> {
                        onVerifyBack(map)
                    }
                }
            }

            // Results from FaceVerifyActivity, with request code 103 or 104. Success needs
            // resultCode 1 in the data, type 1 and a non-blank liveImage. Example: resultCode 1,
            // type 2 fails with code 1.
            103,
            104 -> {
                if (data != null) {
                    val type = data.getIntExtra("type", -1)
                    val resCode =
                        data.getIntExtra("resultCode", -1)
                    LogX.logInfo(
                        LogTagUtils.getTag(
                            this
                        ),
                        "type=$type resCode=$resCode  size=${data.getStringExtra("liveImage")?.length}"
                    )
                    val res = if (resCode == 1) {
                        type == 1 && !(data.getStringExtra("liveImage") ?: "").isBlank()
                    } else {
                        false
                    }
                    if (res) {
                        mainPageViewModel.isLoaded = false
                        mainPageViewModel.isVisible = true
                        setLayoutState(LayoutState.Content)
                        map["result"] = "1"
                        homeTrackerReport("wallet_page_result", map)
                        // Unlike the 105 path, this post is not delayed or NonCancellable, and it
                        // forwards the original request code, result code and data.
                        lifecycleScope.launch {
                            LogX.logInfo(
                                LogTagUtils.getTag(this@LoanLiveGuideActivity),
                                "LiveDetectionSuccessEvent post"
                            )
                            EventHub.post(
                                ActivityResultEvent(
                                    requestCode = requestCode,
                                    resultCode = resultCode,
                                    data = data
                                )
                            )
                        }
                        return
                    } else {
                        onDetectionFailed(resCode,map)
                    }
                }
                // A -7 result with no data is treated as the user backing out rather than as a
                // failure.
                if (resultCode == -7 && data == null) {
                    LogX.logInfo(
                        LogTagUtils.getTag(this),
                        "garraDor resCode=-7"
                    )
                    onVerifyBack(map)
                }
            }
        }
        homeTrackerReport("wallet_page_result", map)
    }
    /**
     * Only adds result_code -7 to the caller's map; the caller's final report sends it.
     */
    private fun onVerifyBack(map: LinkedHashMap<String, String>){
        reportVerifyBackClick()
        map["result_code"] = "-7"
    }
    /**
     * Copies the params into a LinkedHashMap, because loanCore.reportEvent takes that type.
     */
    private fun homeTrackerReport(eventName: String, params: Map<String, String>) {
        loanCore.reportEvent(eventName, LinkedHashMap(params))
    }
    /**
     * Back is ignored while the success view is flagged (isVisible).
     */
    override fun onBackPressed() {
            if (mainPageViewModel.isVisible) {
                return
            }
            super.onBackPressed()
        }
    /**
     * The layout must be set before any lazy view is touched. Operation type 1 is reported on open
     * and type 2 on submit.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        NBSAppInstrumentation.activityCreateBeginIns(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.honor_loan_live_guide)
        // Missing extras keep scenes at "1" and stage at its previous value; a missing faceSdk key
        // gives an empty stage.
        intent?.extras?.let {
            tvDetectionGuide.text = String.format(
                resources.getString(R.string.honor_wallet_loan_detection_guide),
                it.getString("fullName", ""))
            scenes = it.getString("scenes", "1")
            mainPageViewModel.stage = it.getString("faceSdk", "")
            LogX.logInfo(LogTagUtils.getTag(this),"faceSdk="+mainPageViewModel.stage)
        }
        homeViewModel.realTimeOperReport(
            RealTimeOperReportReq(
                businessType = if (scenes == "1") 102 else 103,
                operType = 1,
                scene = 1,
                tradeId = CommonModule.tradeId,
                deviceInfo = CommonModule.getCommonParams().deviceInfo
            )
        )
        window.navigationBarColor = resources.getColor(com.hihonor.uikit.hwresources.R.color.magic_color_bg_cardview)
        titleBar.setOnClickListener {
            NBSActionInstrumentation.onClickEventEnter(it)
            onTitleBarBackClick(it)
            NBSActionInstrumentation.onClickEventExit()
        }
        // Both widths are four single columns. The tips text is measured before columnType becomes
        // 1 and the submit button after, so the two widths can differ.
        val column = HwColumnSystem(this)
        findViewById<TextView>(R.id.live_detection_tips).width =
            (column.singleColumnWidth * 4).roundToInt()
        initialAccount = CommonModule.userId
        column.columnType = 1
        submitBtn.width =
            (column.singleColumnWidth * 4).roundToInt()
        // Submit clears isAuthorized, so the face-verify launch uses no restart type.
        submitBtn.setDebounceClick {
            mainPageViewModel.isAuthorized = false
            homeTrackerReport(
                "wallet_page_click",
                mapOf(
                    "click_name" to "live_detection_start_verify_click",
                    "faceSdk" to mainPageViewModel.stage,
                    "scenes" to scenes
                )
            )
            homeViewModel.realTimeOperReport(
                RealTimeOperReportReq(
                    businessType = if (scenes == "1") 102 else 103,
                    operType = 2,
                    scene = 1,
                    tradeId = CommonModule.tradeId,
                    deviceInfo = CommonModule.getCommonParams().deviceInfo
                )
            )
            startFaceVerify()
        }
        // Restart sets isAuthorized for the restart type, and clears isLoaded so a later resume
        // does not restore the error layout.
        detectionRestartBtn.setDebounceClick {
            mainPageViewModel.isAuthorized = true
            mainPageViewModel.isLoaded = false
            startFaceVerify()
        }
        detectionCancelBtn.setDebounceClick {
            finish()
        }
        // Page-view event with stage, page tag and scene, sent once per creation.
        val map = mutableMapOf<String, String>().apply {
            this["faceSdk"] = mainPageViewModel.stage
            this["page_name"] = LogTagUtils.getTag(this@LoanLiveGuideActivity)
            this["scenes"] = scenes
        }
        loanCore.reportEvent("wallet_page_view", LinkedHashMap(map))
        // The two collectors drive the stage "1" flow: real-name info starts verification and the
        // face-check result ends it. collectLatest drops unfinished handling when a newer value
        // arrives.
        lifecycleScope.launch {
            this@LoanLiveGuideActivity.repeatOnLifecycle(Lifecycle.State.CREATED) {
                homeViewModel.homeManager.userRealNameFlow.collectLatest { newUserRealNameRes ->
                    LogX.logInfo(
                        LogTagUtils.getTag(this),
                        "userRealNameRes status=${newUserRealNameRes?.status}  faceSdk=${newUserRealNameRes?.faceSdk}"
                    )
                    realNameInfo = newUserRealNameRes
                    handleRealNameLoaded()
                }
            }
        }
        lifecycleScope.launch {
            this@LoanLiveGuideActivity.repeatOnLifecycle(Lifecycle.State.CREATED) {
                homeViewModel.homeManager.faceCheckFlow
                    .collectLatest { newFaceCheckResult ->
                        faceCheckResult = newFaceCheckResult
                        reportDetectionResult()
                    }
            }
        }
        // A view-model flag still set after recreation means the real-name dialog was open, so it
        // is shown again.
        if (mainPageViewModel.isDialogShown) {
            showNotRealNameDialog()
        }
        NBSAppInstrumentation.activityCreateEndIns()
    }

    /**
     * Passes key presses to the instrumentation hook.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
            NBSActionInstrumentation.onKeyDownAction(keyCode);
            return super.onKeyDown(keyCode,event)
        }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    /**
     * The layout refresh runs after super.onResume, so the view model and views are ready.
     */
    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this)
        super.onResume()
        refreshLayoutOnResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    /**
     * Once success is flagged (isVisible), leaving the screen finishes it; the pending success
     * event still posts because it runs in NonCancellable.
     */
    override fun onStop() {
        NBSAppInstrumentation.activityStop(this)
        super.onStop()
        if (mainPageViewModel.isVisible) {
            finish()
        }
    }
    }
