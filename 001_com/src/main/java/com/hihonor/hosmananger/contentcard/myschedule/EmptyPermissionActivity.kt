/*
 * Settles a calendar-permission request described by intent extras, then finishes within onCreate
 * on every path. onCreate reads the request command, caller package and request id. It then asks
 * the platform whether a rationale can be shown for calendar read or write. It either reports a
 * result at once or hands the lazily built listener to the shared permission requester. That
 * listener's callbacks report through reportResult. Each report maps a message to a call result,
 * records its code as a health event and sends the result back through the request command.
 */
package com.hihonor.hosmananger.contentcard.myschedule

import android.Manifest
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import androidx.appcompat.app.AppCompatActivity
import com.ixdario.fido.asmapi.PermissionCallback
import com.ixdario.fido.asmapi.PermissionListener
import com.hihonor.hosmananger.aidl.model.RequestCommand
import com.hihonor.hosmananger.config.hosGlobalContext
import com.hihonor.hosmananger.config.initHosContext
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import almeza.HealthEventReporter
import almeza.HosLogger
import almeza.ResultMapper
import java.lang.ref.WeakReference

@NBSInstrumented
class EmptyPermissionActivity : AppCompatActivity() {
    /**
     * Lazy, so the listener and the intent it captures are built on first use in onCreate, after
     * the launching intent is attached.
     */
    private val permissionCallback by lazy { PermissionCallback2() }

    /**
     * The three callbacks re-read the same extras and differ only in the message passed to
     * reportResult, which decides the mapped result code.
     */
    inner class PermissionCallback2 : PermissionListener {
        /**
         * Held weakly. If the intent has been collected, the command reads as null, so no reply is
         * sent, and the package and id fall back to empty strings.
         */
        private val intentRef = WeakReference(this@EmptyPermissionActivity.intent)

        // 权限已授予
        override fun onPermissionGranted() {
            HosLogger.instance.logDebug(TAG + "requestPermission onPermissionGranted")
            val requestCommand: RequestCommand? = intentRef.get()
                ?.getParcelableExtra("requestCommand")
            val requestPkgName = intentRef.get()?.getStringExtra("requestPkgName")
                ?: ""
            val requestId = intentRef.get()?.getStringExtra("request_id") ?: ""

            reportResult(
                this@EmptyPermissionActivity,
                requestCommand,
                requestPkgName,
                requestId,
                "permission granted"
            )
        }

        // 权限被拒绝
        override fun onPermissionDenied(vararg permissions: String?) {
            HosLogger.instance.logDebug(TAG + "requestPermission onPermissionDenied")
            val requestCommand: RequestCommand? = intentRef.get()
                ?.getParcelableExtra("requestCommand")
            val requestPkgName = intentRef.get()?.getStringExtra("requestPkgName")
                ?: ""
            val requestId = intentRef.get()?.getStringExtra("request_id") ?: ""
            reportResult(
                this@EmptyPermissionActivity,
                requestCommand,
                requestPkgName,
                requestId,
                "permission denied"
            )
        }

        // 需要展示权限申请说明
        override fun onRationalShow(vararg permissions: String?) {
            HosLogger.instance.logDebug(TAG + "requestPermission onRationalShow")
            val requestCommand: RequestCommand? = intentRef.get()
                ?.getParcelableExtra("requestCommand")
            val requestPkgName = intentRef.get()?.getStringExtra("requestPkgName")
                ?: ""
            val requestId = intentRef.get()?.getStringExtra("request_id") ?: ""

            reportResult(
                this@EmptyPermissionActivity,
                requestCommand,
                requestPkgName,
                requestId,
                "permission onRationalShow"
            )
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        NBSGestureInstrument.dispatchTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }


    public override fun onCreate(savedInstanceState: Bundle?) {
        NBSAppInstrumentation.activityCreateBeginIns(this);

        super.onCreate(savedInstanceState)
        initHosContext(hosGlobalContext)
        HosLogger.instance.logDebug(TAG + "onCreate")
        val requestCommand = intent.getParcelableExtra<RequestCommand>("requestCommand")
        val requestPkgName = intent.getStringExtra("requestPkgName") ?: ""
        // Left nullable and passed to the reporter as is, unlike the listener path, which
        // substitutes an empty string.
        val requestId = intent.getStringExtra("request_id")

        // An absent extra counts as false, which turns the rationale-available case into an
        // immediate onRationalShow report instead of a permission request.
        val needPermissionDialog: Boolean = intent.getBooleanExtra("needPermissionDialog",false)

        // The denied branch needs both checks false; a rationale for either calendar permission
        // sends control to the else branch.
        if (!shouldShowRequestPermissionRationale(Manifest.permission.READ_CALENDAR) &&
            !shouldShowRequestPermissionRationale(Manifest.permission.WRITE_CALENDAR)
        ) {
            // 日历读写权限均无法展示申请说明
            HosLogger.instance.logDebug(TAG + "can not show dialog")

            val callResult =
                ResultMapper.instance.toCallResult(Pair("permission denied", ""))
            // The fifth argument is "0" for outcomes decided here, whereas reportResult passes "3"
            // for listener outcomes.
            HealthEventReporter.INSTANCE.reportEvent(
                requestPkgName, "2", "schedule_module", requestId, "0", callResult.code, null, null
            )
            // A null command skips the reply, but the event above is still reported.
            requestCommand?.onRemoteResult("", callResult, requestPkgName)
        } else {
            HosLogger.instance.logDebug(TAG + "can show dialog")
            if (needPermissionDialog) {
                // Given the application context and the lazy listener, so the outcome reaches the
                // caller only through PermissionCallback2.
                PermissionCallback.getInstance().requestPermissions(
                    applicationContext,
                    arrayOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR),
                    permissionCallback
                )
            } else {
                val callResult = ResultMapper.instance.toCallResult(Pair(
                    "permission onRationalShow", ""))
                HealthEventReporter.INSTANCE.reportEvent(
                    requestPkgName, "2", "schedule_module", requestId, "0", callResult.code, null, null
                )
                requestCommand?.onRemoteResult("", callResult, requestPkgName)
            }
        }
        // Runs on every branch, including straight after the permission request is issued, so
        // listener callbacks can arrive after this call.
        finish()

        // Pairs with the begin call at the top; onRestart, onResume and onStart bracket their
        // super call the same way.
        NBSAppInstrumentation.activityCreateEndIns();
    }

    override fun onDestroy() {
        super.onDestroy()
        HosLogger.instance.logInfo("${TAG}onDestroy")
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

    companion object {
        private const val TAG = "MyScheduleModule EmptyPermissionActivity "
        /**
         * Only callResult.code goes into the event, while the whole result goes back with an empty
         * command code.
         */
        fun reportResult(
            activity: EmptyPermissionActivity,
            requestCommand: RequestCommand?,
            requestPkgName: String,
            requestId: String,
            callResultMsg: String
        ) {
            val callResult = ResultMapper.instance.toCallResult(Pair(callResultMsg, ""))
            HealthEventReporter.INSTANCE.reportEvent(
                requestPkgName, "2", "schedule_module", requestId, "3", callResult.code, null, null
            )
            requestCommand?.onRemoteResult("", callResult, requestPkgName)
        }
    }

}
