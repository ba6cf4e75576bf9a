/*
 * Defines an activity with no layout or logic of its own that wraps its lifecycle callbacks, touch
 * dispatch and key presses with NBS instrumentation calls. Create, start, resume and restart are
 * bracketed by begin and end calls around the super call. Stop records before calling super. Touch
 * and key events are reported first, then handled by the superclass.
 */
package com.hihonor.wallet.business.loan.views.activity

import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent

import androidx.activity.ComponentActivity

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

@NBSInstrumented
class LoanIconActivity : ComponentActivity() {

    companion object {
        const val INITIAL_VALUE = 0
    }

    /**
     * @param bundle
     */
    override fun onCreate(bundle: Bundle?) {
        // Begin comes before super.onCreate and end after it, so the measured span encloses the
        // platform's creation work.
        NBSAppInstrumentation.activityCreateBeginIns(this)
        super.onCreate(bundle)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onStop() {
        // Stop has a single call, made before super.onStop, with no matching end call.
        NBSAppInstrumentation.activityStop(this)
        super.onStop()
    }

    /**
     * onResume
     */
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
     * @param event
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // The instrumentation's call does not affect the result; the superclass dispatch decides
        // it.
        NBSGestureInstrument.dispatchTouchEvent(event)
        return super.dispatchTouchEvent(event)
    }

    /**
     * @param keyCode
     * @param event
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Only the key code is reported; the event itself goes only to the superclass.
        NBSActionInstrumentation.onKeyDownAction(keyCode)
        return super.onKeyDown(keyCode, event)
    }

    /**
     * onRestart
     */
    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }
}
