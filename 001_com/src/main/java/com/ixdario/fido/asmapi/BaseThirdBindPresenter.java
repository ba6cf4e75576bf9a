package com.ixdario.fido.asmapi;

import android.os.Bundle;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid20.AccountPresenter;

/**
 * The presenter of the third-account binding list (ThirdBindListActivity): a switched row starts its bind
 * (checked) or unbind, and the accounts bundle goes back to the caller when the list closes.
 */
public abstract class BaseThirdBindPresenter extends AccountPresenter {
    public BaseThirdBindPresenter(HnAccount hnAccount) {
        super(hnAccount);
    }

    public abstract void handleThirdAccount(String accountType, boolean cancelHnId);

    public abstract Bundle getUserAccountInfoBundle();
}
