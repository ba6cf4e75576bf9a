/*
 * Activity-result listener that forwards only RESULT_OK results to its host's password-check
 * handler. It passes the request code, result code and intent unchanged and drops every other
 * result.
 */
package com.ixdario.fido.asmapi;

import android.app.Activity;
import android.content.Intent;

/**
 * 事件监听器
 */
public class PasswordResultListener implements ActivityResultListener {
    public ActivityResultHandler host;

    /**
     * 构造函数
     *
     * @param host 传入的具体服务入口
     */
    public PasswordResultListener(ActivityResultHandler host) {
        this.host = host;
    }

    @Override
    public void onActivityResult(int requestcode, int resultcode, Intent intent) {
        if (Activity.RESULT_OK == resultcode) {
            host.dealChildUpdateCheckPwdResult(requestcode, resultcode, intent);
        }
    }
}
