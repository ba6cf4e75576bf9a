/*
 * Result strategy that routes the birthday page's result to one of two view callbacks, depending
 * only on the result code.
 */
package com.huawei.hwid20.strategy.onactivityresult;

import android.app.Activity;
import android.content.Intent;

import com.hihonor.hnid.common.util.log.LogX;

public class RequestCodeSetLoginBirthdayStrategy implements OnActivityResultStrategy{

    private static final String TAG = "RequestCodeSetLoginBirthdayStrategy";
    private LoginOnActivityResultStrategyView mView;

    public RequestCodeSetLoginBirthdayStrategy(LoginOnActivityResultStrategyView view) {
        mView = view;
    }

    @Override
    public void dealResult(int requestCode, int resultCode, Intent data) {
        LogX.i(TAG,"dealResult. resultCode="+resultCode,true);
        // Any result other than RESULT_OK, including RESULT_CANCELED, goes to the cancel callback,
        // which gets neither the request code nor the data.
        if (Activity.RESULT_OK == resultCode) {
            mView.dealRequestCodeSetLoginBirthdayResult(requestCode, resultCode, data);
        } else {
            mView.dealRequestCodeSetLoginBirthdayResultCancel();
        }
    }
}
