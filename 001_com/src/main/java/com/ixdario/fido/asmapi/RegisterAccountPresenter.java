/*
 * An abstract AccountPresenter for account registration that fixes the operations a subclass must
 * implement. These cover attaching a RegisterAccountView, handling verify, send and user-info
 * results, reporting errors and warnings, checking input and submitting the form. It keeps no
 * state beyond what AccountPresenter holds for the given account.
 */
package com.ixdario.fido.asmapi;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid20.AccountPresenter;

public abstract class RegisterAccountPresenter extends AccountPresenter {

    public RegisterAccountPresenter(HnAccount account) {
        super(account);
    }

    public abstract void setRegisterAccountView(RegisterAccountView view);

    public abstract void onVerifyResult(SiteInfoView siteInfoView);

    public abstract void onSendResult(CheckPasswordComplexityView view);

    public abstract void onUserInfoResult(AuthCodeListener listener);

    public abstract void onError2(String message);

    public abstract void onWarning(String message);

    public abstract void onCodeChanged(String first, String second);

    public abstract boolean isValidInput(String input);

    public abstract void showTip(String tip);

    public abstract int getStatusCode(String value);

    public abstract void setLoading(boolean loading);

    public abstract void clearInput();

    public abstract void updateField(String value, boolean flag);

    public abstract void submitForm(String first, String second, String third);

    public abstract void onRegisterStart();
}
