/*
 * Forwards activity results to an ActivityResultHandler's dealFindPasswordResult, but only for
 * RESULT_OK; cancelled or other result codes are dropped without any call, whatever the request
 * code.
 */
package com.ixdario.fido.asmapi;

import android.app.Activity;
import android.content.Intent;

public class FindPasswordResultListener implements ActivityResultListener {
    public ActivityResultHandler findPasswordView;

    public FindPasswordResultListener(ActivityResultHandler view) {
        this.findPasswordView = view;
    }


    /**
     * 处理其他页面回传的数据
     *
     * @param requestCode 请求码
     * @param resultCode  状态码
     * @param data        其他页面回传的数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            findPasswordView.dealFindPasswordResult(requestCode, resultCode, data);
        }
    }
}
