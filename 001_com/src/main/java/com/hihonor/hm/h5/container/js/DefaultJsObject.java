package com.hihonor.hm.h5.container.js;

import android.app.Activity;
import android.content.Context;

import com.ixdario.fido.asmapi.JsBridgeHost;
import com.ixdario.fido.asmapi.PickerView;

/**
 * The web page's side that a JS method answers to: the web view that hosts the bridge, and through it the
 * context, activity and the page's UI proxy.
 */
public class DefaultJsObject {
    private final JsBridgeHost webView;

    public DefaultJsObject(JsBridgeHost webView) {
        this.webView = webView;
    }

    public JsBridgeHost getIWebView() {
        return webView;
    }

    public Context getContext() {
        return webView.getContext();
    }

    public Activity getActivity() {
        return webView.getActivity();
    }

    public PickerView getIJsApiProxy() {
        return webView.getIJsApiProxy();
    }
}
