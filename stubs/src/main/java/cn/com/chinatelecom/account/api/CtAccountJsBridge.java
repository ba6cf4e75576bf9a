// Stand-in for the China Telecom account SDK (cn.com.chinatelecom.account.api, partly vendored), which no registry
// serves. Carrier login is not rebuilt: every pre-login is answered as unavailable, never with an access code.
// The web page bridge that the pre-code tasks answer through.
package cn.com.chinatelecom.account.api;

import android.webkit.WebView;

import cn.com.chinatelecom.account.api.precode.PreCodeCallback;

public class CtAccountJsBridge {
    public WebView mWebView;
    public PreCodeCallback callback;
}
