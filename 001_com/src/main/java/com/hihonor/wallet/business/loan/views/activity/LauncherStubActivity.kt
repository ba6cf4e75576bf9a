/*
 * Acts as a trampoline activity: on creation it copies the support user id, token and URL from the
 * launching intent into SupportManager. It then initializes and starts SupportManager only when an
 * app key extra is present, and finishes at once. The other overrides report to the NBS
 * instrumentation before delegating to the superclass.
 */
package com.hihonor.wallet.business.loan.views.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import com.ixdario.fido.asmapi.SupportManager
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

@NBSInstrumented
class LauncherStubActivity : Activity() {

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        NBSGestureInstrument.dispatchTouchEvent(event)
        return super.dispatchTouchEvent(event)
    }

    @SuppressLint("CommitPrefEdits")
    override fun onCreate(savedInstanceState: Bundle?) {
        NBSAppInstrumentation.activityCreateBeginIns(this)
        super.onCreate(savedInstanceState)
        // Any exception thrown while reading extras or calling SupportManager is swallowed here,
        // so a failed setup still reaches finish() below and the activity does not stay open.
        runCatching {
            val supportAppKey = intent.getStringExtra("supportAppKey")
            // A missing user id, token or URL becomes an empty string, so each setter is called on
            // every launch, even when its extra is absent.
            val supportId = intent.getStringExtra("supportUserId") ?: ""
            SupportManager.setUserId(supportId)
            val supportToken = intent.getStringExtra("supportToken") ?: ""
            SupportManager.setToken(supportToken)
            val supportUrl = intent.getStringExtra("supportUrl") ?: ""
            SupportManager.setUrl(supportUrl)
            // Only the app key gates startup. Without it, the id, token and URL are still stored
            // but initialize and start are skipped. With it, they are stored before initialize
            // runs.
            if (supportAppKey != null) {
                SupportManager.initialize(this@LauncherStubActivity, supportAppKey)
                SupportManager.start(this@LauncherStubActivity)
            }
        }
        // Runs whether or not setup succeeded, so this activity never stays on screen.
        finish()
        // Closes the create bracket opened before super.onCreate, after finish() has been
        // requested.
        NBSAppInstrumentation.activityCreateEndIns()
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
