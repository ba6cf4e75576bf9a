/*
 * A web view callback that only logs load errors, under the PointBalanceH5Activity tag, and leaves
 * every other callback to its interface default.
 */
package com.hihonor.iap.core.ui.activity;

import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.ixdario.fido.asmapi.WebViewCallback;

public class PointsBalanceErrorCallback implements WebViewCallback {
    @Override
    public void onReceivedError(String url, int errorCode, String desc) {
        IapLogUtils.printlnDebug("PointBalanceH5Activity",
                "onReceivedError url = " + url + " errorCode = " + errorCode + " desc = " + desc);
    }
}
