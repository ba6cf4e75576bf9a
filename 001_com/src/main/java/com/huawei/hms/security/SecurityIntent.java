package com.huawei.hms.security;

import android.content.Intent;
import android.os.Bundle;

import support.common.core.base.log.Logger;

import java.util.UUID;

/**
 * SecurityIntent is a intent wrapper for security verification.
 */
public final class SecurityIntent {
    /**
     * the token must unique.
     */
    public static final String EXTRA_TOKEN = "intent.extra.hms.security.INTENT_TOKEN";

    /**
     * In seconds; isExpired compares whole elapsed seconds against it.
     */
    public static final int DEFAULT_VALID_PERIOD = 60;

    public static final String TAG = "SecurityIntent";

    public int validPeriod;

    /**
     * create SecurityIntent
     *
     * @param securityIntent intent
     * @param validPeriod    valid period
     */
    public SecurityIntent(Intent securityIntent, int validPeriod) {
        this.intent = securityIntent;
        this.token = UUID.randomUUID().toString();
        this.intent.putExtra(EXTRA_TOKEN, token);
        this.createTime = System.currentTimeMillis();
        this.validPeriod = validPeriod;
        SecurityIntentManager.add(this);
    }

    public final Intent intent;

    public final String token;

    public Bundle mExtras;

    public final long createTime;

    /**
     * new SecurityIntent
     *
     * @return SecurityIntent
     */
    public static SecurityIntent newIntent() {
        return newIntent(DEFAULT_VALID_PERIOD);
    }

    /**
     * new SecurityIntent
     *
     * @param validPeriod valid period
     * @return SecurityIntent
     */
    public static SecurityIntent newIntent(int validPeriod) {
        return new SecurityIntent(new Intent(), validPeriod);
    }

    /**
     * Wrap between intent and SecurityIntent
     *
     * @param intent intent
     * @return SecurityIntent
     */
    public static SecurityIntent fromIntent(Intent intent) {
        return new SecurityIntent(intent, DEFAULT_VALID_PERIOD);
    }

    /**
     * Check intent
     *
     * @param intent intent
     * @return valid result
     */
    public static boolean checkAndRemove(Intent intent) {
        SecurityIntent securityIntent = getAndRemove(intent);
        return securityIntent != null;
    }

    /**
     * Removing the entry makes a token usable once; a null intent, or a missing, unknown or
     * expired token, gives null.
     */
    public static SecurityIntent getAndRemove(Intent intent) {
        if (intent == null) {
            return null;
        }
        String tokenStr = getToken(intent);
        if (tokenStr == null) {
            return null;
        }
        return SecurityIntentManager.getAndRemove(tokenStr);
    }

    public static String getToken(Intent intent) {
        // Reading extras can throw, for example on malformed parcel data; that is treated as no
        // token.
        try {
            return intent.getStringExtra(EXTRA_TOKEN);
        } catch (Exception e) {
            Logger.error(TAG, "getToken catch Exception");
            return null;
        }
    }

    /**
     * Get Intent.
     *
     * @return Intent
     */
    public Intent get() {
        return intent;
    }

    /**
     * Get Bundle.
     *
     * @return Bundle
     */
    public Bundle getExtraBundle() {
        if (mExtras == null) {
            mExtras = new Bundle();
        }
        return mExtras;
    }

    /**
     * Get token.
     *
     * @return token
     */
    public String getToken() {
        return token;
    }

    public boolean isExpired() {
        long current = System.currentTimeMillis();
        // Integer division truncates: with a 60-second period an intent is still valid at 60.9 s
        // and expires once 61 s have passed.
        long passed = (current - createTime) / 1000;
        return passed > validPeriod;
    }

    /**
     * set ValidPeriod.
     *
     * @param validPeriod validPeriod (unit: second)
     * @return SecurityIntent
     */
    public SecurityIntent setValidPeriod(int validPeriod) {
        this.validPeriod = validPeriod;
        return this;
    }

}
