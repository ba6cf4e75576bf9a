package com.ixdario.fido.asmapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * 手机验证页的View
 */
public interface PhoneAuthView2 extends BaseView {
    /**
     * showTitle
     *
     * @param title String
     */
    void showTitle(String title);

    /**
     * showPhoneHint
     *
     * @param hint String
     */
    void showPhoneHint(String hint);

    /**
     * showResult
     *
     * @param bundle  Bundle
     * @param success boolean
     */
    void showResult(Bundle bundle, boolean success);

    /**
     * handleIntent
     *
     * @param intent Intent
     */
    void handleIntent(Intent intent);

    /**
     * onGeetestVerifyResult: the captcha verification result (RegisterBaseActivity requests the code on success)
     *
     * @param bundle Bundle
     */
    void onGeetestVerifyResult(Bundle bundle);

    /**
     * showMessage
     *
     * @param msg String
     */
    void showMessage(String msg);

    /**
     * activity
     *
     * @return activity
     */
    Activity getContext();

    /**
     * 计时器
     *
     * @param time 计时
     * @param seq  序列
     */
    void showCountdown(long time, int seq);

    /**
     * 显示
     */
    @Override
    void showProgressDialog();

    /**
     * 隐藏
     */
    @Override
    void dismissProgressDialog();

    /**
     * hideCountdown
     */
    void hideCountdown();

    /**
     * showPhoneError
     *
     * @param msg String
     */
    void showPhoneError(String msg);

    /**
     * 显示错误
     *
     * @param result Bundle
     */
    @Override
    void showRequestFailedDialog(Bundle result);

    /**
     * requestPhoneAuthCodeStart
     *
     * @param requestUuid requestUuid
     */
    void requestPhoneAuthCodeStart(String requestUuid);

    /**
     * onCaptchaRequestSuccess: the captcha request answered (RegisterBaseActivity starts or sets up the verification)
     *
     * @param result result
     * @param isSessionV2 boolean
     */
    void onCaptchaRequestSuccess(Bundle result, boolean isSessionV2);

    /**
     * getPhoneNumber
     *
     * @return String
     */
    String getPhoneNumber();

    /**
     * resetInput
     */
    void resetInput();

    /**
     * cancelTimeAndResetView
     */
    void cancelTimeAndResetView();
}
