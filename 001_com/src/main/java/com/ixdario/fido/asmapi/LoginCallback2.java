/*
 * Declares the callbacks a login view receives: the account result with its bundle, lifecycle
 * steps, retry, errors, reports, close and integer status codes.
 */
package com.ixdario.fido.asmapi;

import android.os.Bundle;

import com.hihonor.hnid.common.account.HnAccount;

public interface LoginCallback2  extends BaseView{

    void onAccountResult(HnAccount account, Bundle bundle);

    void onStart();

    void onStop();

    void onFinish();

    void onRetry();

    void onError(String message);

    void onReport(String title);

    void onReport(String title, String message);

    void onClose();

    void onStatus(int status);
}
