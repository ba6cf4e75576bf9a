package com.hihonor.iap.core.ui.activity;

import com.ixdario.fido.asmapi.WebViewCallback;

/**
 * Only logs load errors under the PointBalanceH5Activity tag.
 */
public class PointsBalanceErrorCallback extends WebViewCallback {
    @Override
    public void onReceivedError(String url, int errorCode, String desc) {
        PointsBalanceH5Activity.LOG.d("PointBalanceH5Activity",
                "onReceivedError url = " + url + " errorCode = " + errorCode + " desc = " + desc);
    }
}
