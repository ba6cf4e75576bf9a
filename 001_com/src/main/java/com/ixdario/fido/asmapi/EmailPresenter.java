package com.ixdario.fido.asmapi;

import android.content.Intent;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid20.usecase.accountsteps.AccountStepsData;

/**
 * The presenter of the e-mail step (SetEmailAddrActivity): it asks for the code that goes to the new address and
 * sets the address with its code (SetPhoneEmailUseCase, through AccountStepsPresenter). Op types 3 and 4 set the
 * login e-mail (account type "1"); the others the security e-mail ("5"), as the screen looks up the bound address.
 */
public class EmailPresenter extends AccountStepsPresenter {
    public final CallbackListener view;

    public EmailPresenter(HnAccount account, AccountStepsData stepData, UseCaseHandler useCaseHandler,
            CallbackListener view) {
        super(account, stepData, useCaseHandler, view, 3);
        this.view = view;
    }

    /**
     * The screen's title tells a security e-mail from a new login e-mail.
     */
    @Override
    public void init(Intent intent) {
        super.init(intent);
        view.onStateChanged(!isLoginEmail());
    }

    public void requestAuthCode(String account, String authType, String fullPhoneNum) {
        getAuthCode(account, authType, fullPhoneNum);
    }

    /**
     * The code for a login e-mail (op types 3 and 4): the address is kept in the step data as the new account.
     */
    public void requestSecurityEmailAuthCode(String account, String authType) {
        accountStepsData.setDeviceInfo(account, getEmailType(), "");
        getAuthCode(account, authType, null);
    }

    /**
     * Sets the address with the code that was sent to it.
     */
    public void submitEmailAuthCode(String email, String authCode) {
        accountStepsData.setDeviceInfo(email, getEmailType(), authCode);
        setPhoneEmail(email, getEmailType());
    }

    /**
     * Sets the address with the code the step data holds.
     */
    public void bindEmail(String email) {
        setPhoneEmail(email, getEmailType());
    }

    private boolean isLoginEmail() {
        return 3 == stepType || 4 == stepType;
    }

    private String getEmailType() {
        return isLoginEmail() ? "1" : "5";
    }
}
