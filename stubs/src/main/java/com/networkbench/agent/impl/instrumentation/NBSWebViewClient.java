// Stand-in for the APM agent's WebViewClient base (com.networkbench, outside code that no registry
// serves). It adds nothing to android.webkit.WebViewClient.
package com.networkbench.agent.impl.instrumentation;

import android.webkit.WebViewClient;

public class NBSWebViewClient extends WebViewClient {
}
