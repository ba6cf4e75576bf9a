/*
 * Receives a string result through Android's ValueCallback and only writes it to the info log.
 */
package com.hihonor.iap.core.ui.activity;

import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import android.webkit.ValueCallback;

/**
 * 记录H5页面对设置密码结果的回调
 */
public class PwdSetCallback implements ValueCallback<String> {
    @Override
    public void onReceiveValue(String value) {
        // Uses the BaseWebActivity tag, so the iapPwdSet prefix tells these entries apart.
        IapLogUtils.printlnInfo("BaseWebActivity", " iapPwdSet onReceiveValue " + value);
    }
}
