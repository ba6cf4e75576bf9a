package com.ixdario.fido.asmapi;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid20.AccountPresenter;

/**
 * What the picture captcha screens ask of their presenter.
 */
public abstract class FigureVerifyCodeBasePresenter extends AccountPresenter {
    public FigureVerifyCodeBasePresenter(HnAccount hnAccount) {
        super(hnAccount);
    }

    public abstract void loadCaptcha();

    public abstract void verifyCaptcha(String captchaCode);
}
