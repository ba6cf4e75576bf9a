package com.hihonor.hm.h5.container.js

import android.content.Intent
import com.ixdario.fido.asmapi.JsBridgeHost

/**
 * Stand-in for the H5 container's JS plug-in base (outside code that no registry serves), in 001_com because it
 * takes the program's JsBridgeHost. WebViewWrapper makes one of each plug-in class, hands it the page host, and
 * adds it to the WebView as a JavaScript interface under jsName. When every permission of a request is granted,
 * the plug-in whose requestCode it is goes on with afterPermissionsGranted.
 */
abstract class JsPlugin {
    var iWebView: JsBridgeHost? = null

    abstract val jsName: String

    abstract val requestCode: Int

    abstract fun afterPermissionsGranted()

    open fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    open fun onPermissionResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
    }

    /** True when the granted request was this plug-in's: it then goes on, and no other plug-in is asked. */
    open fun interceptPermissionsResult(requestCode: Int): Boolean {
        if (requestCode != this.requestCode) {
            return false
        }
        afterPermissionsGranted()
        return true
    }

    open fun onDestroy() {
    }
}
