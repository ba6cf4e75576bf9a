package com.ixdario.fido.asmapi;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid20.AccountPresenter;

/**
 * What the phone verification screen (VerifyMobilePhonePromptActivity) asks of its presenter.
 */
public abstract class BaseVerifyPresenter extends AccountPresenter {
    public BaseVerifyPresenter(HnAccount hnAccount) {
        super(hnAccount);
    }

    public abstract void sendAuthCode();

    public abstract void verifyAuthCode(String authCode);

    public abstract void onNextClick();
}
