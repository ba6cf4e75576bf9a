/*
 * Static entry points: callers get the VersionManager singleton typed as IHnVersionManager, and a
 * new DelUserWebViewClient on every call.
 */
package com.hihonor.hnid.common.vermanager;

import android.app.Activity;
import android.webkit.WebViewClient;

public abstract class HnVersionManagerBuilder {
    public static IHnVersionManager getInstance() {
        return VersionManager.getInstance();
    }

    public static WebViewClient createDelUserWebViewClient(Activity activity, int oobeStatus, CenterUserCallback callback) {
        return new DelUserWebViewClient(activity, oobeStatus, callback);
    }
}
