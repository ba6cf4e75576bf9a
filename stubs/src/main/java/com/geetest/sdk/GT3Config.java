// Stand-in for internals of the Geetest captcha SDK (com.geetest.sdk) that the served sensebot AAR holds only under
// obfuscated names; the vendored com.geetest.sdk.dialog.views files use them.
// The captcha dialog's settings as its owner gives them.
package com.geetest.sdk;

public class GT3Config {
}
