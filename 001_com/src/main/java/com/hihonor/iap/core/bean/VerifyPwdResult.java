package com.hihonor.iap.core.bean;

/**
 * Answer of the server to a verified payment password, parsed from JSON: the tokens that later
 * requests carry.
 */
public class VerifyPwdResult {
    private String verifyToken;

    private String secrettext;

    private String authToken;

    public String getVerifyToken() {
        return verifyToken;
    }

    public void setVerifyToken(String verifyToken) {
        this.verifyToken = verifyToken;
    }

    public String getSecrettext() {
        return secrettext;
    }

    public String getAuthToken() {
        return authToken;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }
}
