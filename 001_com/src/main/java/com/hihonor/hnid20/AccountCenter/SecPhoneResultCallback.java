package com.hihonor.hnid20.AccountCenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ixdario.fido.asmapi.GuardianPwdChecker;
import com.hihonor.hnid20.util.AgreementManager;

public class SecPhoneResultCallback implements GuardianPwdChecker.ResultCallback2 {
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
    public void onResult(int resultCode, Intent data) {
        // The verified flag and the dismiss call happen even when no presenter is set.
        CenterActivity.setGuardianPwdChecked(activity, true);
        AgreementManager.getInstance().dismissCheckGuarderPwd();
        if (null != CenterActivity.getCenterPresenter(activity)) {
            // Success means RESULT_OK. The result intent's extras are passed on, or null when no
            // data intent came back.
            CenterActivity.getCenterPresenter(activity).onAgreementResult(resultCode == Activity.RESULT_OK,
                data != null ? data.getExtras() : null);
        }
    }
}
