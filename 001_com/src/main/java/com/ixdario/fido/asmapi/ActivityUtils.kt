/*
 * Starts an activity from any Context, logging instead of throwing if the launch raises an
 * exception.
 */
package com.ixdario.fido.asmapi

import android.content.Context
import android.content.Intent
import com.hihonor.servicecore.utils.Logger

fun Context.startActivitySafely(intent: Intent) {
    try {
        startActivity(intent)
    } catch (e: Exception) {
        Logger.error("ActivityUtils startActivitySafely error!$e")
    }
}
