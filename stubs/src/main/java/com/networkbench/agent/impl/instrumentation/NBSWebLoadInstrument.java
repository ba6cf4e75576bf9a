// Stand-in for the APM agent's WebView hooks (com.networkbench, outside code that no registry
// serves). It sets the client and loads the page on the WebView itself, as the uninstrumented
// calls would.
package com.networkbench.agent.impl.instrumentation;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class NBSWebLoadInstrument {

    public static void setWebViewClient(Object webView, WebViewClient client) {
        if (webView instanceof WebView) {
            ((WebView) webView).setWebViewClient(client);
        }
    }

    public static void loadUrl(View webView, String url) {
        if (webView instanceof WebView) {
            ((WebView) webView).loadUrl(url);
        }
    }
}
