/*
 * Runs a guardian-password check for minors. startActivity launches this activity with a string
 * key and registers the listener in GuardianAuthManager under that key. The activity then starts
 * the com.hihonor.id GUARDIAN_PWD_AUTH action for a result. notifyResult hands the first result
 * code to the listener, either as onSuccess or onCancel, and finishes the activity. onDestroy
 * sends cancel code 1002 if no result was delivered, and it removes the key from the manager in
 * every case.
 */
package com.hihonor.gamecenter.gamesdk.core.realname

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.ixdario.fido.asmapi.WindowUtil2
import com.hihonor.gamecenter.gamesdk.core.logger.CoreLog

/**
 * 未成年监护人秘钥输入
 */
internal class GuardianAuthActivity : Activity() {

    /**
     * Key read from the launching intent in onCreate; it is used both to look up the listener and
     * to remove it in onDestroy.
     */
    private var listenerKey = ""
    /**
     * Stays null until the first notifyResult; once it is set, later results are ignored and
     * onDestroy skips its 1002 cancel.
     */
    private var resultCode: Int? = null

    companion object {
        const val REQUEST_CODE = 1000
        const val EXTRA_LISTENER_KEY = "listener_key"
        const val TAG = "GuardianAuthActivity"
        const val ACTION_MMS_GUARDIAN_PWD_AUTH = "com.hihonor.id.GUARDIAN_PWD_AUTH"
        fun startActivity(context: Context, listener: OnGuardAuthListener) {
            // The listener's hash code as a string becomes the key passed to the activity.
            val key = listener.hashCode().toString()
            runCatching {
                Intent().apply {
                    setPackage("com.hihonor.id")
                    setClass(context, GuardianAuthActivity::class.java)
                    putExtra(EXTRA_LISTENER_KEY, key)
                    context.startActivity(this)
                }
            }.onFailure {
                listener.onCancel(1001, "startActivity failed: ${it.message}")
            }.onSuccess {
                // The listener is registered only if startActivity did not throw; if it did throw,
                // the listener gets cancel code 1001 instead.
                GuardianAuthManager.INSTANCE.addListener(key, listener)
            }
        }
    }

    private fun getListener() = GuardianAuthManager.INSTANCE.getListener(listenerKey)

    /**
     * 设置状态栏全透明，并让内容延伸到刘海区域，铺满statusBar
     *
     * @param decorView DecorView
     */
    private fun fullScreenImmersive(decorView: View?) {
        window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val lp = window?.attributes
            val layoutInDisplayCutoutModeShortEdges = 1
            lp?.let { WindowUtil2.setDisplayCutoutMode(it, layoutInDisplayCutoutModeShortEdges) }
            window?.attributes = lp
            window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
        }
        val immerNotChangeNavigation = 4102
        decorView?.systemUiVisibility = immerNotChangeNavigation
    }

    override fun onCreate(p0: Bundle?) {
        super.onCreate(p0)
        fullScreenImmersive(window.decorView)
        runCatching {
            listenerKey = intent.getStringExtra(EXTRA_LISTENER_KEY).orEmpty()
            // A launch whose key has no registered listener ends at once with code 1001.
            if (getListener() == null) {
                notifyResult(1001, "invalid launch")
                return
            }
            Intent().apply {
                setPackage("com.hihonor.id")
                action = ACTION_MMS_GUARDIAN_PWD_AUTH
                startActivityForResult(this, REQUEST_CODE)
            }
        }.onFailure {
            notifyResult(1001, "launch guardian auth failed: ${it.message}")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The request code is not checked, so any returned result is forwarded.
        notifyResult(resultCode,"resultCode from MMS: $resultCode")
    }

    private fun notifyResult(code: Int, msg: String = "") {
        if (resultCode != null) {
            CoreLog.i(TAG, "resultCode has already set, finish directly")
            finish()
            return
        }
        resultCode = code
        // For example, -1 goes to onSuccess with the message "resultCode from MMS: -1", while 0 or
        // 1001 goes to onCancel.
        if (code == -3 || code == -2 || code == -1) {
            getListener()?.onSuccess(code, msg)
        } else {
            getListener()?.onCancel(code, msg)
        }
        finish()
    }

    override fun onDestroy() {
        // This covers an activity destroyed before any result was delivered, so the listener still
        // hears back once.
        if (resultCode == null) {
            getListener()?.onCancel(1002, "unexpected destroyed")
        }
        GuardianAuthManager.INSTANCE.removeListener(listenerKey)
        super.onDestroy()
    }
}
