/*
 * Routes the result of an agreement screen back to the center activity, using the request code
 * fixed at construction to choose what to do with it.
 */
package com.hihonor.hnid20.AccountCenter;

import android.app.Activity;
import android.content.Intent;

import com.ixdario.fido.asmapi.UpdateAgreementViewImpl;
import com.hihonor.hnid.common.util.log.LogX;

public class AgreementResultCallback implements UpdateAgreementViewImpl.ExitCallback2 {
    private final CenterActivity activity;

    private final int requestCode;

    public AgreementResultCallback(CenterActivity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public void onResult(int resultCode, Intent data) {
        // Request code 8230 tells the presenter whether the result was RESULT_OK. Request code 315
        // starts the secondary-phone binding step instead. Any other code does nothing, and so
        // does a missing presenter or auth manager.
        if (8230 == requestCode) {
            if (null != CenterActivity.getCenterPresenter(activity)) {
                LogX.i("CenterActivity", "onUpdateAgreement,resultCode:" + resultCode, true);
                CenterActivity.getCenterPresenter(activity).onUpdateAgreementResult(resultCode == Activity.RESULT_OK);
            }
        } else if (315 == requestCode
            && null != CenterActivity.getAuthManager(activity)) {
            LogX.i("CenterActivity", "dealWithBindSecPhone,unverifiedFlag:" + CenterActivity.isUnverifiedAccount(activity),
                true);
            CenterActivity.getAuthManager(activity).dealWithBindSecPhone();
        }
    }
}
