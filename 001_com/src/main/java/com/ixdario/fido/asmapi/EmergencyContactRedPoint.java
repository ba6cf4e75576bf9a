package com.ixdario.fido.asmapi;

import com.hihonor.hnid.SettingRedTipManager;
import com.hihonor.hnid.common.account.UserAccountInfo;
import com.hihonor.hnid.common.util.log.LogX;

import java.util.ArrayList;

/**
 * The emergency contacts' red point of the account center: shown while the account has none and the item was
 * not clicked (SettingRedTipManager's badge rule).
 */
public class EmergencyContactRedPoint extends UserAccountHandler {
    public AccountView2 view;

    public EmergencyContactRedPoint(AccountView2 view) {
        this.view = view;
    }

    @Override
    public boolean isValid(ArrayList<UserAccountInfo> accounts) {
        boolean showBadge = SettingRedTipManager.getInstance().shouldShowEmergencyContactBadge();
        LogX.i("EmergencyContactRedPoint", "need show badge: " + showBadge, true);
        if (!showBadge) {
            view.setLoadingVisible(false);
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
        view.setEditable(false);
        view.setLoadingVisible(true);
    }
}
