package com.ixdario.fido.asmapi;

import androidx.annotation.NonNull;

import com.hihonor.hnid.common.account.HnAccount;

/**
 * Values of the fingerprint delete call: the account's user id and device ids and the challenge.
 * The auth type is always "00", as in the other fingerprint calls.
 */
public class FidoAuthParams {
    public final FidoDeviceInfo deviceInfo;

    public final String userId;

    public final String challenge;

    public final String authType;

    public FidoAuthParams(@NonNull HnAccount account, String challenge) {
        this.userId = account.getUserIdByAccount();
        this.deviceInfo = new FidoDeviceInfo(account);
        this.challenge = challenge;
        this.authType = "00";
    }

    public FidoDeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public String getUserId() {
        return userId;
    }

    public String getChallenge() {
        return challenge;
    }

    public String getAuthType() {
        return authType;
    }
}
