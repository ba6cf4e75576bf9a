/*
 * Hosts a loan base page whose only behaviour of its own is logging its creation. Each lifecycle
 * callback, key press and touch dispatch is forwarded to LoanBaseActivity and wrapped by NBS
 * instrumentation hooks, with begin and end calls around the superclass call.
 */
package com.hihonor.wallet.business.loan.views.activity

import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import com.ixdario.fido.asmapi.LogTagUtils
import com.hihonor.cloud.common.log.LogX
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

@NBSInstrumented
class SearchNegativeActivity : LoanBaseActivity() {
    public override fun onCreate(bundle: Bundle?) {
        NBSAppInstrumentation.activityCreateBeginIns(this)
        super.onCreate(bundle)
        // Logged after super.onCreate returns, and still before the end hook, so the log line
        // falls inside the measured create span.
        LogX.logInfo(LogTagUtils.getTag(this), "SearchNegativeActivity onCreate")
        NBSAppInstrumentation.activityCreateEndIns()
    }



    public override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    public override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    /**
     * The stop hook is a single call before super.onStop, with no matching end hook.
     */
    public override fun onStop() {
        NBSAppInstrumentation.activityStop(this)
        super.onStop()
    }

    public override fun onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    /**
     * Records the key code, then returns whatever the base activity decides for the key.
     */
    override fun onKeyDown(keyCode: Int, keyEvent: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode)
        return super.onKeyDown(keyCode, keyEvent)
    }

    /**
     * The event is passed to the instrumentation first, then dispatched normally, and the
     * superclass result is returned.
     */
    public override fun dispatchTouchEvent(motionEvent: MotionEvent?): Boolean {
        NBSGestureInstrument.dispatchTouchEvent(motionEvent)
        return super.dispatchTouchEvent(motionEvent)
    }
}
