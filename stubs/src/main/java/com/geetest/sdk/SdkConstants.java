// Stand-in for internals of the Geetest captcha SDK (com.geetest.sdk) that the served sensebot AAR holds only under
// obfuscated names; the vendored com.geetest.sdk.dialog.views files use them.
// No captcha page is served: the page address is empty, so the dialog loads nothing.
package com.geetest.sdk;

public final class SdkConstants {
    public static String apiUrl = "";

    private SdkConstants() {
    }
}
