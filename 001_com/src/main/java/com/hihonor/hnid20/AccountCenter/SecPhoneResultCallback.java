package com.hihonor.hnid20.AccountCenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ixdario.fido.asmapi.rz0;
import com.ixdario.fido.asmapi.xo0;

public class SecPhoneResultCallback implements xo0.r {
    private final CenterActivity activity;

    public SecPhoneResultCallback(CenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void showRequestFailedDialog(Bundle response) {
        activity.showRequestFailedDialog(response);
    }

    @Override
    public void showErrorDialog(int propertyCode, int resultCode) {
        activity.showErrorDialog(propertyCode, resultCode);
    }

    @Override
    public void a(int resultCode, Intent data) {
        // The verified flag and the rz0 call happen even when no presenter is set.
        CenterActivity.setPasswordVerified(activity, true);
        rz0.e().c();
        if (null != CenterActivity.getAccountPresenter(activity)) {
            // Only RESULT_OK passes true; a null data intent passes null extras.
            CenterActivity.getAccountPresenter(activity).onPasswordVerifyResult(resultCode == Activity.RESULT_OK,
                data != null ? data.getExtras() : null);
        }
    }
}
