package com.ixdario.fido.asmapi

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import com.hihonor.cloud.common.log.LogX

/**
 * Starts the wallet's screens and outside pages; a page that no app handles is logged, not thrown.
 */
object ActivityStarter {
    private const val TAG = "ActivityStarter"

    fun start(context: Context, intent: Intent): Boolean {
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        return try {
            context.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            LogX.logError(TAG, "start activity failed: ${e.message}")
            false
        } catch (e: SecurityException) {
            LogX.logError(TAG, "start activity refused: ${e.message}")
            false
        }
    }
}
