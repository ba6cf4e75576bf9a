/*
 * Receives WebView client events: one method per result kind, each with a code and params string;
 * only the code-success event also carries a Bundle.
 */
package com.huawei.hms.hwid.api.impl;

import android.os.Bundle;
import android.webkit.WebView;

public interface WebViewClientCallback {
    void shouldInterceptRequest(WebView view, String url);

    void onWebViewClientGetCodeSucc(int code, String params, Bundle data);

    void onWebViewClientNoNet(int code, String params);

    void onWebViewClientTimeOut(int code, String params);

    void onWebViewClientSerSSlTimeout(int code, String params);

    void onWebViewClientSerFailed(int code, String params);

    void onWebViewClientSTInvalid(int code, String params);
}
