/*
 * Shows a title-less activity that asks the system for the permissions named in its launching
 * intent and hands the outcome to the shared PermissionCallback instance. A request is issued on
 * first creation and again for each new intent delivered to a running instance. When the system
 * reports the result, the activity forwards it, finishes and closes without a transition
 * animation. Every lifecycle override wraps the framework call in paired instrumentation begin/end
 * hooks.
 */
package com.hihonor.servicecore.permission

import android.annotation.TargetApi
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.Window

import androidx.core.app.ActivityCompat

import com.ixdario.fido.asmapi.PermissionCallback
import com.hihonor.servicecore.utils.LogUtils
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

@NBSInstrumented
internal class PermissionActivity : Activity() {
    public override fun onCreate(savedInstanceState: Bundle?) {
        NBSAppInstrumentation.activityCreateBeginIns(this)
        // Window features must be requested before any content is added to the window.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        // A recreated activity has a saved state and skips this, so the same request is not issued
        // twice.
        if (savedInstanceState == null) {
            requestPermissionsFromIntent(intent)
        }
        NBSAppInstrumentation.activityCreateEndIns()
    }

    @TargetApi(Build.VERSION_CODES.M)
    fun requestPermissionsFromIntent(intent: Intent) {
        try {
            // The extras are read under the keys "permissions" and "requestCode"; for example, an
            // intent with no request code gets 42.
            var permissions =
                intent.getStringArrayExtra("permissions")
            var requestCode =
                intent.getIntExtra("requestCode", 42)
            if(permissions != null) {
                ActivityCompat.requestPermissions(
                    this,
                    permissions,
                    requestCode!!
                )
            }
        } catch (ignored: Throwable) {
            // Any failure while reading extras or requesting is logged and swallowed, so the
            // activity stays open.
            LogUtils.error(ignored)
        }
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        NBSGestureInstrument.dispatchTouchEvent(event)
        return super.dispatchTouchEvent(event)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode)
        return super.onKeyDown(keyCode, event)
    }

    /**
     * The request uses the extras of the incoming intent; the activity's stored intent is not
     * replaced.
     */
    public override fun onNewIntent(intent: Intent) {
        requestPermissionsFromIntent(intent);
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // The result is forwarded before finishing so the callback sees it while this activity
        // still exists.
        PermissionCallback.getInstance().onRequestPermissionsResult(requestCode,permissions,grantResults)
        finish()
        overridePendingTransition(0, 0)
    }

    public override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    public override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    public override fun onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    public override fun onStop() {
        NBSAppInstrumentation.activityStop(this)
        super.onStop()
    }
}
