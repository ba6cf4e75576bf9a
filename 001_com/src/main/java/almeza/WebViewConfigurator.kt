package almeza

import android.annotation.SuppressLint
import android.webkit.WebView
import com.hihonor.servicecore.jsbridge.JsBridgeHandler

/**
 * The setup of the hos web pages' WebView (WebActivity's install page): its settings, the hosts
 * whose pages are trusted, and the JS bridge of the page shown. WebActivity clears both when it
 * closes.
 */
object WebViewConfigurator {
    val allowedHosts: MutableSet<String> = HashSet()

    internal var jsBridge: JsBridgeHandler? = null

    /**
     * Turns on JavaScript and DOM storage for the page; file and content access stay as the caller
     * says.
     */
    @SuppressLint("SetJavaScriptEnabled")
    fun configureWebView(view: WebView, allowFileAccess: Boolean, allowContentAccess: Boolean) {
        val settings = view.settings
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.allowFileAccess = allowFileAccess
        settings.allowContentAccess = allowContentAccess
    }
}
