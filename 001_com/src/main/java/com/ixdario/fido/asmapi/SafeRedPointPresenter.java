package com.ixdario.fido.asmapi;

import com.hihonor.hnid.SettingRedTipManager;
import com.hihonor.hnid.common.account.UserAccountInfo;
import com.hihonor.hnid.common.util.log.LogX;

import java.util.ArrayList;

/**
 * The security phone and email red point of the account center: shown while an account name waits to take
 * effect and its item was not clicked (SettingRedTipManager's badge rule, Chinese sites only).
 */
public class SafeRedPointPresenter extends UserAccountHandler {
    public AccountView2 view;

    public SafeRedPointPresenter(AccountView2 view) {
        this.view = view;
    }

    @Override
    public boolean isValid(ArrayList<UserAccountInfo> accounts) {
        boolean showBadge = SettingRedTipManager.getInstance().shouldShowSafeAccountBadge();
        LogX.i("SafeRedPointPresenter", "need show badge: " + showBadge, true);
        if (!showBadge) {
            view.setEditable(false);
        }
        return !showBadge;
    }

    @Override
    public void forward(UserAccountHandler.Callback2 callback, ArrayList<UserAccountInfo> accounts) {
        callback.handleAccounts(accounts);
    }

    @Override
    public void onEmpty() {
        view.setProgressVisible(false);
        view.setLoadingVisible(false);
        view.setEditable(true);
    }
}
