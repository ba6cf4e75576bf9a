package com.ixdario.fido.asmapi;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.SentInfo;
import com.hihonor.hnid20.AccountPresenter;
import com.hihonor.hnid20.usecase.welmevia.UserLoginData;
import com.hihonor.hnid20.usecase.welmevia.UserQrLoginData;
import com.hihonor.hnid20.usecase.welmevia.UserThirdLoginData;

import java.util.ArrayList;

/**
 * What the screen that sends a login's security code (WelmeViaActivity) asks of its presenter: the
 * addresses a code can go to, sending it to one of them, and the login that it then completes.
 */
public abstract class WelmeViaBasePresenter extends AccountPresenter implements LifecycleListener {
    public WelmeViaBasePresenter(HnAccount hnAccount) {
        super(hnAccount);
    }

    public abstract void setup(String sessionId, ArrayList<SentInfo> sentInfoList, UserLoginData loginData,
        UserThirdLoginData thirdLoginData, UserQrLoginData qrLoginData, int reason);

    public abstract ArrayList<SentInfo> getSentInfos();

    public abstract void refreshSentInfos();

    public abstract void sendCodeToEmail();

    public abstract void sendCodeToSecEmail();

    public abstract void sendCodeToPhone();

    public abstract void sendCodeToSecPhone();

    public abstract void userCommonLogin();

    public abstract void userThirdLogin();

    public abstract void userQrLogin();
}
