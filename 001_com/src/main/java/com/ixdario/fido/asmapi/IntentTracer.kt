package com.ixdario.fido.asmapi

import android.content.Intent
import com.hihonor.cloud.common.log.LogX

/**
 * Logs the intent that opened a wallet page: its action, target and extras, with the values
 * masked (LogMasker), so the log shows how the page was reached without the user's data.
 */
object IntentTracer {

    fun trace(intent: Intent, tag: String) {
        val extras = intent.extras
        val text = StringBuilder("action=").append(intent.action)
            .append(" component=").append(intent.component?.className)
        extras?.keySet()?.forEach { key ->
            @Suppress("DEPRECATION")
            val value = extras.get(key)?.toString()
            text.append(' ').append(key).append('=').append(LogMasker.maskText(value))
        }
        LogX.logInfo(tag, text.toString())
    }
}
