/*
 * Extends the registration view with the callbacks that a third-party account binding flow calls.
 * They read the launching intent, show errors, progress and dialogs, and report whether a bind is
 * running. They also start a bind from the external account's identity and token, or report a
 * failed bind with its code.
 */
package com.ixdario.fido.asmapi;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

import com.hihonor.hnid.common.constant.HnAccountConstants;

public interface BindThirdAccountView extends AccountRegisterView {

    Intent obtainIntent();

    void showError(String errorInfo);

    void setProgressVisible(boolean visible);

    void showDialog(AlertDialog alertDialog);

    boolean isBindFlowRunning();

    void updateBindLogo();

    void bindThirdAcc(HnAccountConstants.ThirdAccountType type, String openId, String accessToken, String avatarUrl, String nickName, Bundle bundle, String regionCode);

    void bindThird2Fail(Bundle bundle, String errorCode);
}
