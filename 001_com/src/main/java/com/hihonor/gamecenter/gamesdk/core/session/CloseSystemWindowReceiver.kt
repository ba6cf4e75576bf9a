/*
 * Broadcast receiver tied to one Session that forwards every broadcast it gets to
 * session.onSDKBackground2Invisible(false, 2) without reading the intent, so which broadcasts
 * arrive depends only on how it is registered.
 */
package com.hihonor.gamecenter.gamesdk.core.session

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.hihonor.gamecenter.gamesdk.core.logger.CoreLog

class CloseSystemWindowReceiver(private val session: Session) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        CoreLog.d(TAG, "onReceive -> $intent")
        session.onSDKBackground2Invisible(false, 2)
    }

    companion object {
        private const val TAG = "CloseSystemWindowReceiver"
    }

}
