package com.ixdario.fido.asmapi;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid20.AccountPresenter;

/**
 * The presenter type of the account protect screen (AccountProtectActivity): the rows' clicks and
 * what the phone / e-mail row shows.
 */
public abstract class BaseAccountProtectPresenter extends AccountPresenter implements AccountProtectCallback {
    public BaseAccountProtectPresenter(HnAccount hnAccount) {
        super(hnAccount);
    }

    public abstract void clickChangePassword();

    public abstract void clickVerifyAccounts();

    /**
     * The state of the security phone / e-mail (0 none set ... 7 the security phone is the phone).
     */
    public abstract int getVerifyStatus();

    public abstract boolean hasActiveAccount();
}
