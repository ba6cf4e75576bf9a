package com.ixdario.fido.asmapi;

import android.os.Bundle;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;

/**
 * The set-password register screen (RegisterSetPwdActivity) as RegisterSetPwdPresenter drives it: the
 * results of the registration, the login after it, the third-party bind and the child-mode check.
 */
public interface RegisterSetPwdView extends RegisterView {
    int getSiteId();

    void onLoginResult(Bundle data);

    boolean handleErrorValid(boolean isRequestSuccess, ErrorStatus errorStatus);

    void bindThird2Suc(Bundle data);

    void bindThird2Fail(Bundle data, String accountName);

    void onAgreementIdSelected(String agreementId);

    void startReportAnalytic(String event, int errorCode);

    /**
     * Child mode may be opened for the new account (the guardian's account id with it).
     */
    void startOpenChildMode(HnAccount account, String guardianAccount);

    /**
     * The child-mode check failed: the phone registration ends with its login.
     */
    void finishPhoneRegLogin(Bundle data);
}
