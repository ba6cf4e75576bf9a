// Stand-in for the APM agent's WebChromeClient (com.networkbench, outside code that no registry
// serves). Pages call initJSMonitor from onProgressChanged; it injects no monitor script.
package com.networkbench.agent.impl.instrumentation;

import android.view.View;
import android.webkit.WebChromeClient;

public class NBSWebChromeClient extends WebChromeClient {

    /** The progress at which the agent would inject its monitor. */
    public static int progressControl = 100;

    public static void initJSMonitor(View webView, int newProgress) {
    }
}
