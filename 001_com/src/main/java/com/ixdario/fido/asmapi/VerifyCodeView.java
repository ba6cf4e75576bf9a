/*
 * View contract for a verification-code screen, adding verify state, retry, sent-info display and
 * result handling to BaseView.
 */
package com.ixdario.fido.asmapi;

import android.os.Bundle;

import com.hihonor.hnid.common.account.SentInfo;

import java.util.List;

public interface VerifyCodeView extends BaseView {
    void showVerifyState(boolean success, boolean enabled);

    void showRetry();

    @Override
    void dismissProgressDialog();

    void showSentInfo(List<SentInfo> sentInfos);

    void handleResult(Bundle bundle, int code);
}
