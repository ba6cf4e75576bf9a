package com.ixdario.fido.asmapi;

import android.app.Activity;

import com.hihonor.iap.framework.utils.logger.IapLogUtils;

/**
 * Closes a purchase screen when the user signs out, as the cashier screens do.
 */
public final class UserObserverImpl implements IapLoginCallback {
    public final Activity activity;

    public UserObserverImpl(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onLogin() {
    }

    @Override
    public void onLogout() {
        IapLogUtils.printlnInfo("UserObserverImpl", "--onLogout--");
        activity.finish();
    }

    @Override
    public void onCancel() {
    }
}
