/*
 * Runs as a short-lived activity with no visible content. onCreate copies intent extras into the
 * params model and asks AppMarketDlExecutor to open the market detail page. It stores whether that
 * succeeded as dialogResult, reports it through TrackReporter, and finishes before onCreate
 * returns. setupContent is empty and initScreen only removes the title and action bar, so nothing
 * is ever drawn. The remaining overrides only wrap the superclass calls in instrumentation
 * begin/end hooks.
 */
package com.hihonor.hosmananger.appinstall.activity

import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.Window
import com.ixdario.fido.asmapi.JsonParser2
import com.hihonor.hosmananger.config.hosGlobalContext
import com.hihonor.hosmananger.config.initHosContext
import com.hihonor.hosmananger.recall.data.bean.Resource
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import almeza.AppMarketDlExecutor
import almeza.BaseScreenActivity
import almeza.HmInnerModel
import almeza.HosLogger
import almeza.HosUtils
import almeza.RecallModelMapper
import almeza.TrackReporter

@NBSInstrumented
class AppMarketDLActivity : BaseScreenActivity() {
    /**
     * Set in onCreate but never read anywhere in this class.
     */
    private var isCreated = false


    /**
     * 应用商店去下载模型
     */
    val params = HmInnerModel().apply {
        dialogType = "1"
        resetIfId()
    }

    override fun setupContent() {
    }

    override fun initScreen() {
        actionBar?.hide()
        // Window features must be requested before any content is added to the window, so this
        // only works while nothing has been set yet.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        NBSAppInstrumentation.activityCreateBeginIns(this)
        isCreated = true
        super.onCreate(savedInstanceState)

        initHosContext(hosGlobalContext)
        val intent = intent
        // A missing extra yields -1; the value is null only when intent itself is null.
        params.listIndex = intent?.getIntExtra("listIndex", -1)
        params.traceId = intent?.getStringExtra("traceId")
        params.proPurpose = intent?.getStringExtra("proPurpose")
        val mediaAppId = intent?.getStringExtra("hmMediaAppId")
        // Caches the installed versionCode of the media app under its id. If the lookup throws,
        // for example because the package is not installed, any earlier cached entry for that id
        // is removed so a stale version does not linger.
        if (mediaAppId != null) {
            try {
                val packageInfo = packageManager.getPackageInfo(mediaAppId, 0)
                val versionCode = packageInfo.versionCode.toString()
                if (!versionCode.isBlank()) {
                    HosUtils.cacheMap[mediaAppId] = versionCode
                }
            } catch (e: Exception) {
                HosLogger.instance.logException(e)
                HosUtils.cacheMap.remove(mediaAppId)
            }
        }
        params.mediaAppId = mediaAppId
        // extra falls back to an empty string. A resourceStr that fails to parse leaves resource
        // null instead of aborting the launch.
        params.extra = intent?.getStringExtra("extra") ?: ""
        val resourceStr = intent?.getStringExtra("resourceStr")
        if (resourceStr != null) {
            params.resource = try {
                JsonParser2.fromJson(resourceStr, Resource::class.java)
            } catch (e: Exception) {
                null
            }
        }
        // Called only after every extra has been copied into params and before the executor
        // receives it.
        RecallModelMapper.transferRecallModel(params)
        HosLogger.instance.logDebug(" AppMarketDLActivity-> appMarketDownApp:${params.appMarketDownApp},index:${params.listIndex}")

        val isShowed = AppMarketDlExecutor.openAppMarketDetail(
            this,
            params
        )

        // "0" when openAppMarketDetail returns true, "1" otherwise; the report below is given
        // params after this is set.
        params.dialogResult = if (isShowed) {
            "0"
        } else {
            "1"
        }

        TrackReporter.INSTANCE.reportWifiDialogStatus(params)
        // Finishing inside onCreate keeps the activity from ever showing; the end hook still runs
        // after finish is requested.
        finish()
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onDestroy() {
        super.onDestroy()
        HosLogger.instance.logDebug(" AppMarketDLActivity-> onDestroy")
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        NBSGestureInstrument.dispatchTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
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

}
