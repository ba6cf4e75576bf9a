/*
 * Keeps all loan main page behaviour and only wraps each lifecycle callback, key press and touch
 * dispatch with NBS instrumentation calls. Most callbacks call a begin hook, then the superclass
 * method, then an end hook.
 */
package com.hihonor.wallet.business.loan.views.activity

import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

@NBSInstrumented
class LoanSubWebActivity : LoanMainActivity() {
    /**
     * The begin hook runs before super.onCreate and the end hook after it, so the measured span
     * covers the parent's setup.
     */
    public override fun onCreate(bundle: Bundle?) {
        NBSAppInstrumentation.activityCreateBeginIns(this)
        super.onCreate(bundle)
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
     * Only onStop has a single hook, and it runs before super.onStop rather than as a begin/end
     * pair.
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
     * The key code is recorded, then the event is passed on unchanged, so the parent's key
     * handling still decides the result.
     */
    override fun onKeyDown(keyCode: Int, keyEvent: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode)
        return super.onKeyDown(keyCode, keyEvent)
    }

    /**
     * Touch events are only observed here; the return value comes from the superclass dispatch.
     */
    public override fun dispatchTouchEvent(motionEvent: MotionEvent): Boolean {
        NBSGestureInstrument.dispatchTouchEvent(motionEvent)
        return super.dispatchTouchEvent(motionEvent)
    }
}
