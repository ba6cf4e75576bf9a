package com.hihonor.iap.core.ui.activity;

import android.webkit.ValueCallback;

/**
 * 记录H5页面对账号密码校验结果的回调
 */
public class IdPwdVerifyCallback implements ValueCallback<String> {
    @Override
    public void onReceiveValue(String value) {
        BaseWebActivity.mLog.i("BaseWebActivity", " iapIdPwdVerify onReceiveValue " + value);
    }
}
