package com.ixdario.fido.asmapi

import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.hihonor.cloud.common.log.LogX

/**
 * Reads the verification code of an incoming SMS for an H5 page. On creation it watches the SMS
 * store; when the newest unread inbox message holds a code (a run of 4 to 8 digits, the last one
 * wins), the code is handed to [handleMessage] on the main thread as the message's `obj`. The
 * owner unregisters [observer] (and may clear it) once it has the code or goes away.
 */
abstract class SmsCodeHandler : Handler(Looper.getMainLooper()) {

    var observer: ContentObserver? = object : ContentObserver(this) {
        override fun onChange(selfChange: Boolean) {
            readCode()?.let { obtainMessage(MSG_SMS_CODE, it).sendToTarget() }
        }
    }

    init {
        observer?.let {
            runCatching {
                WalletContext.context.contentResolver.registerContentObserver(SMS_URI, true, it)
            }.onFailure { LogX.logError(TAG, "register sms observer failed: ${it.message}") }
        }
    }

    private fun readCode(): String? = runCatching {
        WalletContext.context.contentResolver.query(
            INBOX_URI, arrayOf("body"), "read=? and type=?", arrayOf("0", "1"), "_id desc"
        )?.use { cursor ->
            if (!cursor.moveToFirst()) return@use null
            val body = cursor.getString(0) ?: return@use null
            CODE_PATTERN.findAll(body).lastOrNull()?.value
        }
    }.getOrNull()

    companion object {
        private const val TAG = "SmsCodeHandler"
        private const val MSG_SMS_CODE = 1
        private val SMS_URI: Uri = Uri.parse("content://sms")
        private val INBOX_URI: Uri = Uri.parse("content://sms/inbox")
        private val CODE_PATTERN = Regex("(?<!\\d)\\d{4,8}(?!\\d)")
    }
}
