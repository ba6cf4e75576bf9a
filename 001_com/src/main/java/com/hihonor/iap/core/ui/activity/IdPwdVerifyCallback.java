/*
 * Receives a string result through Android's ValueCallback and only writes it to the info log.
 */
package com.hihonor.iap.core.ui.activity;

import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import android.webkit.ValueCallback;

/**
 * 记录H5页面对账号密码校验结果的回调
 */
public class IdPwdVerifyCallback implements ValueCallback<String> {
    @Override
    public void onReceiveValue(String value) {
        // A null value appears as the text null after string concatenation.
        IapLogUtils.printlnInfo("BaseWebActivity", " iapIdPwdVerify onReceiveValue " + value);
    }
}
