/*
 * A trampoline activity that shows no UI of its own. On creation it initializes the global context
 * and activity lifecycle tracking. It then copies cid, subCid and location from the launching URI
 * into CommonModule and LoanTracker. Next it either brings the existing loan task to the front, or
 * starts LoanMainActivity or LoanSubWebActivity with a url extra. It finishes itself in all cases.
 * Each lifecycle override wraps its super call in NBS begin/end instrumentation calls.
 */
package com.hihonor.wallet.business

import android.app.Activity
import android.app.ActivityManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import com.ixdario.fido.asmapi.ActivityStarter
import com.ixdario.fido.asmapi.CommonModule
import com.ixdario.fido.asmapi.LogTagUtils
import com.ixdario.fido.asmapi.LoanTracker
import com.ixdario.fido.asmapi.WalletContext
import com.hihonor.cloud.common.log.LogX
import com.hihonor.cloudservice.hutils.ProcessUtil
import com.hihonor.cloud.common.utils.HnActivityManager
import com.hihonor.wallet.business.loan.WalletLoanSDK
import com.hihonor.wallet.business.loan.views.activity.LoanMainActivity
import com.hihonor.wallet.business.loan.views.activity.LoanSubWebActivity
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import java.net.URI
import java.net.URL
import java.net.URLDecoder

/**
 * 钱包贷款业务SDK路由Activity
 */
@NBSInstrumented
class WalletBusinessRouterActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        NBSAppInstrumentation.activityCreateBeginIns(this)
        super.onCreate(savedInstanceState);

        // 初始化全局Context并注册Activity管理
        WalletContext.init(applicationContext)
        HnActivityManager.registerLifecycleCallbacks(application)

        LogX.logInfo(
            LogTagUtils.getTag(this),
            "onCreate currentTaskId=${LoanMainActivity.mainTaskId} " +
                    "process=${ProcessUtil.getProcessName(this)}"
        )
        // 解析跳转入参并初始化
        routeFromIntent()
        // 关闭当前Activity
        finish()
        // finish() only requests closing, so onCreate still runs to here and closes the
        // instrumentation span.
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onDestroy() {
        super.onDestroy()
        LogX.logInfo(
            LogTagUtils.getTag(this),
            "onDestroy process=${ProcessUtil.getProcessName(this)}"
        )
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        NBSGestureInstrument.dispatchTouchEvent(event)
        return super.dispatchTouchEvent(event)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode)
        return super.onKeyDown(keyCode, event)
    }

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

    override fun onStop() {
        NBSAppInstrumentation.activityStop(this)
        super.onStop()
    }

    /**
     * 解析Intent参数进行SDK初始化等操作, 失败时关闭任务栈
     */
    private fun routeFromIntent() {
        // Any throwable from parsing, from the URL/URI constructors in redirectActivity or from
        // starting the activity lands here and removes the whole task.
        runCatching {
            val uri = intent.data
            val cid = uri?.getQueryParameter("cid") ?: ""
            val subCid = uri?.getQueryParameter("subCid") ?: ""
            val location = uri?.getQueryParameter("location") ?: ""
            // A missing or empty parameter becomes "0": a URI with no query yields cid "0", subCid
            // "0" and location "".
            val verifiedCid = if (cid.isEmpty()) {
                "0"
            } else {
                cid
            }
            val verifiedSubCid = if (subCid.isEmpty()) {
                "0"
            } else {
                subCid
            }
            LogX.logInfo(
                LogTagUtils.getTag(this),
                "loan start cid=$verifiedCid subCid=$verifiedSubCid location=$location uri=$uri"
            )
            CommonModule.cid = verifiedCid
            LoanTracker.put("cid", verifiedCid)
            LoanTracker.put("subCid", verifiedSubCid)
            LoanTracker.put("location", location)
            CommonModule.subCid = verifiedSubCid
            // Location must be stored before redirectActivity, because that method reads
            // CommonModule.location rather than the URI.
            CommonModule.location = location
            redirectActivity(uri)
        }.onFailure {
            finishAndRemoveTask()
        }
    }

    /**
     * 根据参数进行跳转, 当前[WalletBusinessRouterActivity]不参与页面展示
     */
    private fun redirectActivity(uri: Uri?) {
        val webDomain = WalletLoanSDK.getWebDomain()
        // 新跳转原生页面
        var redirectIntent = Intent(
            this@WalletBusinessRouterActivity, LoanMainActivity::class.java
        )
        // 入参透传给目标页面
        val intent = getIntent()
        // All launch extras are copied first, so the url extra put next overrides any url the
        // caller supplied.
        val bundle = intent.extras
        bundle?.apply {
            redirectIntent.putExtras(bundle)
        }
        redirectIntent
            .putExtra(KEY_URL, webDomain + "/wallet-loan-web/pages/index")

        // By default a fresh start happens only when the SDK is unconfigured and no login is
        // pending; otherwise the existing task is reused unless a branch below sets loadNew.
        var loadNew = !WalletLoanSDK.isConfigured() && !LoanMainActivity.loginPending

        uri?.let {
            // This matches the raw cid parameter, so a missing cid is null and goes to the else
            // branch, not the "0" stored earlier.
            when (it.getQueryParameter(KEY_CID)) {
                KEY_CID_HONOR_WALLET, KEY_CID_MAIN_PAGE, KEY_CID_HONOR_ID -> {
                    if ("recommend" == CommonModule.location) {
                        loadNew = true
                        redirectIntent.putExtra(
                            KEY_URL,
                            webDomain + "/wallet-loan-web/pages/index" + "?"
                                    + "location" + "="
                                    + "recommend"
                        )
                    } else if ("diamond" == CommonModule.location) {
                        loadNew = true
                        // This branch builds a new Intent, so the launch extras copied above are
                        // not carried to LoanSubWebActivity.
                        redirectIntent = Intent(
                            this@WalletBusinessRouterActivity,
                            LoanSubWebActivity::class.java
                        )
                        redirectIntent
                            .putExtra(KEY_URL, webDomain + "/wallet-loan-web/pages/hyperPolymerization")
                    } else if ("certificate" == CommonModule.location) {
                        loadNew = true
                        redirectIntent
                            .putExtra(
                                KEY_URL,
                                webDomain + "/wallet-loan-web/pages/my/home"
                            )
                    } else {
                        // A missing loadUrl makes decode throw; that is caught here and logged,
                        // the value becomes "", and loadNew turns false.
                        var url = try {
                            URLDecoder.decode(it.getQueryParameter("loadUrl"), "UTF-8")
                        } catch (e: Throwable) {
                            LogX.logError(LogTagUtils.getTag(this), "decode failed: ${e.message}")
                            null
                        }
                        url = if (url == null) "" else url
                        // A blank loadUrl sets loadNew false even when the SDK is unconfigured, so
                        // only an existing main task can be brought forward.
                        if (!url.isBlank()) {
                            loadNew = true
                            // URL Host不符要干掉
                            val originUrl = URL(webDomain)
                            val currentUrl = URL(url)
                            if (originUrl.host != currentUrl.host){
                                url = webDomain + "/wallet-loan-web/pages/index"
                            }
                            // 如果url只是index, 用主Activity展示
                            if (!url.contains("/wallet-loan-web/pages/index")){
                                redirectIntent = Intent(
                                    this@WalletBusinessRouterActivity,
                                    LoanSubWebActivity::class.java
                                )
                            }
                            redirectIntent
                                .putExtra(KEY_URL, url)
                        } else {
                            loadNew = false
                        }
                    }
                }
                else -> {
                    // This branch also covers a missing cid; a missing loadUrl is caught the same
                    // way and leaves loadNew false.
                    val url = try {
                        URLDecoder.decode(it.getQueryParameter("loadUrl"), "UTF-8")
                    } catch (e: Throwable) {
                        LogX.logError(LogTagUtils.getTag(this), "decode failed: ${e.message}")
                        null
                    }
                    if (url != null) {
                        loadNew = true
                        // URL Host不符要干掉
                        val originUrl = URI(webDomain)
                        // URI accepts relative strings with a null host, so a present but empty
                        // loadUrl decodes to "", mismatches the domain host and opens the index
                        // page with loadNew true.
                        val currentUrl = URI(url)
                        val finalUrl:String = if (originUrl.host != currentUrl.host){
                            webDomain + "/wallet-loan-web/pages/index"
                        } else {
                            url
                        }
                        if (!finalUrl.contains("/wallet-loan-web/pages/index")){
                            redirectIntent = Intent(
                                this@WalletBusinessRouterActivity,
                                LoanSubWebActivity::class.java
                            )
                        }
                        redirectIntent
                            .putExtra(KEY_URL, finalUrl)
                    } else {
                        loadNew = false
                    }
                }
            }
        }
        LogX.logInfo(
            LogTagUtils.getTag(this),
            "redirectActivity loadNew: " + loadNew + "  redirectIntent=" + redirectIntent.getExtras()
        )
        // A mainTaskId above -1 marks a recorded loan task, which is reused; without one the code
        // starts the intent even when loadNew is false.
        if (!loadNew && LoanMainActivity.mainTaskId > -1) {
            val activityManager = WalletContext.context
                .getSystemService(ACTIVITY_SERVICE) as ActivityManager
            activityManager.moveTaskToFront(LoanMainActivity.mainTaskId, ActivityManager.MOVE_TASK_WITH_HOME)
        } else {
            // Every fresh start is flagged with this extra before being handed to ActivityStarter.
            redirectIntent.putExtra(CLEAR_TASK, true)
            ActivityStarter.start(this, redirectIntent)
        }
    }

    companion object {
        private const val KEY_URL = "url"
        private const val KEY_CID = "cid"
        /**
         * The values from here through KEY_CID_HONOR_ID are the cid values that get location-based
         * routing; any other cid only honours loadUrl.
         */
        private const val KEY_CID_HONOR_WALLET = "honorwallet"
        private const val KEY_CID_MAIN_PAGE = "mainPage"
        private const val KEY_CID_HONOR_ID = "honorid"
        private const val CLEAR_TASK = "clearTask"
    }
}
