package com.ixdario.fido.asmapi;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid20.AccountPresenter;

/**
 * The presenter of the login security code check (VerifyWelmeViaPresenter): once the code is
 * right, the login it completes (by account, by QR code or by a third-party account).
 */
public abstract class BasePresenter7 extends AccountPresenter implements LifecycleListener {
    public BasePresenter7(HnAccount hnAccount) {
        super(hnAccount);
    }

    public abstract void userCommonLogin();

    public abstract void userQrLogin();

    public abstract void userThirdLogin();
}
