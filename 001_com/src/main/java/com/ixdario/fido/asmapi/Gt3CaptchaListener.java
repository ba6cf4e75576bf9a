package com.ixdario.fido.asmapi;

import com.geetest.sdk.GT3ErrorBean;
import com.geetest.sdk.GT3Listener;
import com.hihonor.hnid.common.util.log.LogX;

/**
 * Logs only which callback fired, never the result strings, error bean or numbers. The button click
 * (where the caller hands the captcha its parameters) is left to each caller. The
 * dialog-ready and captcha-code callbacks do nothing.
 */
public abstract class Gt3CaptchaListener extends GT3Listener {
    public Gt3CaptchaListener() {

    }

    @Override
    public void onDialogReady(String message) {

    }

    @Override
    public void onDialogResult(String result) {
        LogX.i("HwGT3Listener", "GT3BaseListener-->onDialogResult-->", true);
    }

    @Override
    public void onFailed(GT3ErrorBean error) {
        LogX.i("HwGT3Listener", "GT3BaseListener-->onFailed-->", true);
    }

    @Override
    public void onStatistics(String result) {
        LogX.i("HwGT3Listener", "GT3BaseListener-->onStatistics-->", true);
    }

    @Override
    public void onClosed(int number) {
        LogX.i("HwGT3Listener", "GT3BaseListener-->onClosed-->", true);
    }

    @Override
    public void onSuccess(String result) {
        LogX.i("HwGT3Listener", "GT3BaseListener-->onSuccess-->", true);
    }

    @Override
    public void onReceiveCaptchaCode(int code) {

    }
}
