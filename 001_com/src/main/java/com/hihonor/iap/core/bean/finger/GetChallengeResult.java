package com.hihonor.iap.core.bean.finger;

/**
 * Answer of the challenge request before a fingerprint payment: the challenge to sign.
 */
public class GetChallengeResult {
    private String challenge;

    public String getChallenge() {
        return challenge;
    }
}
