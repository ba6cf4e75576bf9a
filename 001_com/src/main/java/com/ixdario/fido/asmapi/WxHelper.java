package com.ixdario.fido.asmapi;

import android.app.Activity;

/**
 * The screen a WeChat payment starts from: WechatPayment opens the WeChat bridge screen from it and gets the
 * result back in its onActivityResult.
 */
public final class WxHelper {
    public final Activity activity;

    public WxHelper(Activity activity) {
        this.activity = activity;
    }
}
