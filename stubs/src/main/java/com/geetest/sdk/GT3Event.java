// Stand-in for internals of the Geetest captcha SDK (com.geetest.sdk) that the served sensebot AAR holds only under
// obfuscated names; the vendored com.geetest.sdk.dialog.views files use them.
// What the captcha page reports to the dialog.
package com.geetest.sdk;

public interface GT3Event {
    void onError(String code, String message);

    void onResult(boolean success, String result);

    void onClose();

    void onReload();

    void onVoice();
}
