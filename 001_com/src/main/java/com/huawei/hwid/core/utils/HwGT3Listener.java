/*
 * Supplies a GT3Listener with default callbacks. Dialog result, statistics, close, success,
 * failure and button click each write a fixed log line without the payload, while captcha code,
 * dialog ready and reload do nothing. Subclasses can override the callbacks they need and keep
 * these defaults for the rest.
 */
package com.huawei.hwid.core.utils;

import com.geetest.sdk.GT3ErrorBean;
import com.geetest.sdk.GT3Listener;
import com.hihonor.hnid.common.util.log.LogX;

public class HwGT3Listener extends GT3Listener {
    private static final String TAG = "HwGT3Listener";

    @Override
    public void onDialogResult(String result) {
        LogX.i(TAG, "GT3BaseListener-->onDialogResult-->", true);
    }

    @Override
    public void onStatistics(String result) {
        LogX.i(TAG, "GT3BaseListener-->onStatistics-->", true);
    }

    @Override
    public void onReceiveCaptchaCode(int code) {
    }

    @Override
    public void onDialogReady(String result) {
    }

    @Override
    public void onClosed(int num) {
        LogX.i(TAG, "GT3BaseListener-->onClosed-->", true);
    }

    @Override
    public void onSuccess(String result) {
        LogX.i(TAG, "GT3BaseListener-->onSuccess-->", true);
    }

    @Override
    public void onFailed(GT3ErrorBean gt3ErrorBean) {
        // The error bean is neither logged nor inspected; a caller that must react to failures has
        // to override this method.
        LogX.i(TAG, "GT3BaseListener-->onFailed-->", true);
    }

    @Override
    public void onButtonClick() {
        LogX.i(TAG, "GT3BaseListener-->onButtonClick-->", true);
    }

    public void onReload() {
    }

}
