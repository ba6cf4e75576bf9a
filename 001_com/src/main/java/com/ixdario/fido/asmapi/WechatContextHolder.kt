package com.ixdario.fido.asmapi

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Bundle
import java.lang.ref.WeakReference

/**
 * The context the WeChat open SDK works with (servicecore WechatUtils): the application context, whose
 * activity starts go through the caller's activity while one is attached and alive, so that WeChat
 * opens in the caller's task; without one they start in a new task.
 */
class WechatContextHolder(base: Context) : ContextWrapper(base) {

    private var activityRef: WeakReference<Activity>? = null

    fun attachActivity(activity: Activity) {
        activityRef = WeakReference(activity)
    }

    override fun startActivity(intent: Intent) {
        startActivity(intent, null)
    }

    override fun startActivity(intent: Intent, options: Bundle?) {
        val activity = activityRef?.get()
        if (activity != null && !activity.isFinishing) {
            activity.startActivity(intent, options)
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            super.startActivity(intent, options)
        }
    }
}
