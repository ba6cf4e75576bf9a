/*
 * Wraps a callback in a content observer whose notifications arrive through the supplied handler.
 */
package com.hihonor.hm.h5.container.utils

import android.database.ContentObserver
import android.os.Handler

import com.ixdario.fido.asmapi.JsLogger

class CaptureObserver(val callback: () -> Unit, handler: Handler) : ContentObserver(handler) {

    var count = 0

    override fun onChange(selfChange: Boolean) {
        // invoke the callback once every three change notifications
        count++
        if (count == 3) {
            callback.invoke()
            // Resetting after the callback restarts the cycle; without it the count would pass 3
            // and the callback would never fire again.
            count = 0
            JsLogger.info("TAG", "receive capture event")
        }
    }
}
