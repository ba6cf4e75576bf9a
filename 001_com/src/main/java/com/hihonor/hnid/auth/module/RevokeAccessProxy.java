package com.hihonor.hnid.auth.module;

import com.hihonor.cloudservice.core.common.message.AIDLResponse;
import com.hihonor.cloudservice.hnid.api.impl.RevokeAccessImpl;

public class RevokeAccessProxy {
    private RevokeAccessProxy() {
    }

    public static void revokeAccess(String appId, String appPackageName, String accessToken, int sdkVersion, AIDLResponse response) {
        // accessToken and sdkVersion are passed to RevokeAccessImpl in swapped order, and the last
        // flag is always true.
        new RevokeAccessImpl(appId, appPackageName, sdkVersion, accessToken, response, true).revokeAccess();
    }
}
