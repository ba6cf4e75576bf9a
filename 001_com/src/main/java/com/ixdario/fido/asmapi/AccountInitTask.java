package com.ixdario.fido.asmapi;

import android.content.Context;

import androidx.annotation.NonNull;

import com.hihonor.iap.framework.utils.logger.IapLogUtils;

/**
 * The purchase core's account start task: creates the login service that the start handed in
 * (ServiceLocator makes it on first request), so that it listens for account changes and makes
 * its first user-info sync while the core starts.
 */
public final class AccountInitTask implements Initializer {
    private static final String TAG = "AccountInitTask";

    @Override
    public void init(@NonNull Context context) {
        LoginService loginService = ServiceLocator.getDefault().getOrNull(LoginService.class);
        IapLogUtils.printlnInfo(TAG, "login service: " + (loginService != null));
    }
}
