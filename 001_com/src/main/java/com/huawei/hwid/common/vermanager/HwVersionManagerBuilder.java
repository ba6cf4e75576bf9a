/*
 * Static factory that hands out the shared VersionManager singleton and builds a new
 * DelUserWebViewClient on each call.
 */
package com.huawei.hwid.common.vermanager;

import android.app.Activity;
import android.webkit.WebViewClient;

public abstract class HwVersionManagerBuilder {
    public static IHwVersionManager getInstance() {
        return VersionManager.getInstance();
    }

    public static WebViewClient createDelUserWebViewClient(Activity activity, int iOobeStatus, CenterUserCallback callback) {
        return new DelUserWebViewClient(activity, iOobeStatus, callback);
    }
}
