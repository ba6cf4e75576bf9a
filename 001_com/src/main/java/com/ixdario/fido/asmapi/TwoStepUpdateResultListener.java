/*
 * Passes an activity result unchanged to the stored handler's two-step update agreement method,
 * but only when the result code is RESULT_OK. Any other result code is ignored.
 */
package com.ixdario.fido.asmapi;

import android.app.Activity;
import android.content.Intent;

/**
 * 两步法升级需要监听升级弹框结果
 */
public class TwoStepUpdateResultListener implements ActivityResultListener {
    public ActivityResultHandler mTwoStepResultHandler;

    public TwoStepUpdateResultListener(ActivityResultHandler activityResultHandler) {
        mTwoStepResultHandler = activityResultHandler;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (Activity.RESULT_OK == resultCode) {
            // 用户同意升级
            mTwoStepResultHandler.dealTwoStepUpdateAgreementResult(requestCode, resultCode,
                    data);
        }
    }
}
