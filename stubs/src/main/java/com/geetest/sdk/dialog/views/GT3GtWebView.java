// Stand-in for internals of the Geetest captcha SDK (com.geetest.sdk) that the served sensebot AAR holds only under
// obfuscated names; the vendored com.geetest.sdk.dialog.views files use them.
// The web view that shows the captcha page, with its load time limit and voice mode.
package com.geetest.sdk.dialog.views;

import android.content.Context;
import android.webkit.WebView;

import com.geetest.sdk.GT3Observable;

public class GT3GtWebView extends WebView {
    private GT3Observable observable;
    private int timeout;
    private boolean voice;

    public GT3GtWebView(Context context) {
        super(context);
    }

    public void setObservable(GT3Observable observable) {
        this.observable = observable;
    }

    public void init() {
        getSettings().setJavaScriptEnabled(true);
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public boolean isVoice() {
        return voice;
    }

    public void setVoice(boolean voice) {
        this.voice = voice;
    }
}
