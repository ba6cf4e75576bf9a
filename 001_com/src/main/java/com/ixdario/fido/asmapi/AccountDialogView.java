/*
 * Abstract view contract for an account dialog. It extends the registration presenter built from
 * an account and declares the hooks a concrete view must implement for messages, loading, phone
 * and credential input, results, login success, failures and dismissal.
 */
package com.ixdario.fido.asmapi;

import com.hihonor.hnid.common.account.HnAccount;

public abstract class AccountDialogView extends RegisterPresenter2 {

    public AccountDialogView(HnAccount account) {
        super(account);
    }

    public abstract void showMessage(String message);

    public abstract void onPhoneChecked(String accountName, boolean fromSMS);

    public abstract void changeDialogLayout();

    public abstract void onCredentialsInput(String accountName, String userAuth);

    public abstract void showLoading();

    public abstract void onResult(SiteInfoView result);

    public abstract void onNotice(String message);

    public abstract void onLoginSuccess(String userCenter, String uuid);

    public abstract void onFailure(AuthCodeListener error);

    public abstract void dismissDialog();

}
