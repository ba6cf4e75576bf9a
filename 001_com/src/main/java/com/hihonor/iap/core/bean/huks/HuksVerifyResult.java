package com.hihonor.iap.core.bean.huks;

/**
 * Answer of the key-attestation check: the token that later payments carry and when it expires.
 */
public class HuksVerifyResult {
    private String token;

    private String expireTime;

    public String getToken() {
        return token;
    }

    public String getExpireTime() {
        return expireTime;
    }
}
