package com.ixdario.fido.asmapi;

import androidx.annotation.NonNull;

import com.hihonor.hnid.common.account.HnAccount;

/**
 * Values of the fingerprint auth-finish call: the authenticator's response, the challenge it signed
 * and the scene. The auth type is always "00", as in the auth-start values.
 */
public class FidoAuthFinishParams {
    public final FidoDeviceInfo fidoDeviceInfo;

    public final String userId;

    public final int sceneId;

    public final String uafResponse;

    public final String challenge;

    public final String authType;

    /**
     * No account (the find-password scene): the device ids come from this terminal.
     */
    public FidoAuthFinishParams(String uafResponse, String challenge, int sceneId, String userId) {
        this.userId = userId;
        this.fidoDeviceInfo = new FidoDeviceInfo();
        this.sceneId = sceneId;
        this.uafResponse = uafResponse;
        this.challenge = challenge;
        this.authType = "00";
    }

    /**
     * Signed in: the user id and the device ids come from the account, and the userId argument is
     * not read.
     */
    public FidoAuthFinishParams(@NonNull HnAccount account, String uafResponse, String challenge, int sceneId,
                                String userId) {
        this.userId = account.getUserIdByAccount();
        this.fidoDeviceInfo = new FidoDeviceInfo(account);
        this.sceneId = sceneId;
        this.uafResponse = uafResponse;
        this.challenge = challenge;
        this.authType = "00";
    }

    public FidoDeviceInfo getFidoDeviceInfo() {
        return fidoDeviceInfo;
    }

    public String getUserId() {
        return userId;
    }

    public int getSceneId() {
        return sceneId;
    }

    public String getUafResponse() {
        return uafResponse;
    }

    public String getChallenge() {
        return challenge;
    }

    public String getAuthType() {
        return authType;
    }
}
