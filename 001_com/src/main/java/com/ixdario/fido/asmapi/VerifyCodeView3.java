package com.ixdario.fido.asmapi;

import android.os.Bundle;

/**
 * Operations a verification-code screen provides: dialogs, captcha display, login state and the
 * account name.
 */
public interface VerifyCodeView3 {
    void showProgressDialog();

    void showCaptcha();

    void setLoginEnabled(boolean enabled);

    void dismissProgressDialog();

    /**
     * Show Tips dialog when request error.
     *
     * @param bundle error message
     */
    void showRequestFailedDialog(Bundle bundle);

    void setCaptchaVisible(boolean visible);

    /**
     * The address typed already belongs to an account.
     */
    void showEmailExistError();

    void clearVerifyCode();

    void finishView();

    String getAccountName();

    void dismissDialog();
}
