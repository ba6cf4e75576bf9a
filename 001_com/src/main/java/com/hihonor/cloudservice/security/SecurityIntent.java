/*
 * Wraps an Intent with a random one-time token stored as an extra, and registers every new
 * instance in SecurityIntentManager's pool keyed by that token. A receiver can pass the intent
 * back to getAndRemove or checkAndRemove, which read the token and remove the matching entry. Each
 * token therefore matches at most once, and only while it has not expired.
 */
package com.hihonor.cloudservice.security;

import android.content.Intent;
import android.os.Bundle;

import com.hihonor.cloudservice.hutils.HEX;
import com.hihonor.hnid.common.util.SecureRandomFactory;
import com.hihonor.hnid.common.util.log.LogX;

import java.security.SecureRandom;

/**
 * SecurityIntent.
 */
public final class SecurityIntent {
    /**
     * Validity in seconds used by fromIntent and the no-argument newIntent.
     */
    private static final int DEFAULT_VALID_PERIOD = 60;

    private static final String EXTRA_TOKEN = "intent.extra.cloudservice.security.INTENT_TOKEN";

    private static final String TAG = "SecurityIntent";

    private final Intent intent;

    private final String token;

    private final long createTime;

    private int validPeriod;

    private Bundle mExtras;

    /**
     * Hex-encodes 16 random bytes as the token and writes it into the intent before registering.
     * add() runs last, so the pool only ever receives a fully set-up instance.
     */
    private SecurityIntent(Intent intent, int validPeriod) {
        this.intent = intent;

        SecureRandom secureRandom = SecureRandomFactory.getSecureRandom();
        byte[] bytes = new byte[16];
        secureRandom.nextBytes(bytes);
        this.token = HEX.encodeHexString(bytes, false);
        intent.putExtra(EXTRA_TOKEN, token);

        this.createTime = System.currentTimeMillis();
        this.validPeriod = validPeriod;

        SecurityIntentManager.add(this);
    }

    /**
     * checkAndRemove.
     * @param intent intent
     * @return true if the intent was registered
     */
    public static boolean checkAndRemove(Intent intent) {
        return getAndRemove(intent) != null;
    }

    /**
     * fromIntent.
     * @param intent intent
     * @return SecurityIntent.
     */
    public static SecurityIntent fromIntent(Intent intent) {
        // The caller's own intent object receives the token extra and is kept as the wrapped
        // intent.
        return new SecurityIntent(intent, DEFAULT_VALID_PERIOD);
    }

    /**
     * getAndRemove.
     * @param intent intent.
     * @return SecurityIntent.
     */
    public static SecurityIntent getAndRemove(Intent intent) {
        // A null intent, or one without a token, yields null, which checkAndRemove turns into
        // false.
        if (intent == null) {
            return null;
        }
        String token = getToken(intent);
        if (token == null) {
            return null;
        }

        return SecurityIntentManager.getAndRemove(token);
    }

    /**
     * newIntent.
     * @return SecurityIntent.
     */
    public static SecurityIntent newIntent() {
        return newIntent(DEFAULT_VALID_PERIOD);
    }

    /**
     * get.
     * @return Intent.
     */
    public Intent get() {
        return intent;
    }

    /**
     * getExtraBundle.
     *
     * @return Bundle
     */
    public Bundle getExtraBundle() {
        // Created lazily and kept only in this object; it is not attached to the wrapped intent.
        if (mExtras == null) {
            mExtras = new Bundle();
        }
        return mExtras;
    }

    /**
     * getToken.
     * @return token.
     */
    public String getToken() {
        return token;
    }

    /**
     * isExpired.
     * @return true if the valid period has passed
     */
    public boolean isExpired() {
        // Integer division truncates to whole seconds. With a period of 60, 60999 ms gives 60,
        // which is not greater than 60, so the intent is still valid; 61000 ms gives 61, so it has
        // expired.
        long duration = (System.currentTimeMillis() - createTime);
        return (duration / 1000) > validPeriod;
    }

    /**
     * setValidPeriod.
     * @param validPeriod validPeriod in seconds.
     * @return this SecurityIntent.
     */
    public SecurityIntent setValidPeriod(int validPeriod) {
        // Takes effect after registration because the pool holds this same instance and isExpired
        // reads the field each time.
        this.validPeriod = validPeriod;
        return this;
    }

    private static String getToken(Intent intent) {
        // Any exception while reading the extra is logged and treated as no token.
        try {
            return intent.getStringExtra(EXTRA_TOKEN);
        } catch (Exception e) {
            LogX.e(TAG, "getToken catch Exception", true);
            return null;
        }
    }

    public static SecurityIntent newIntent(int validPeriod) {
        return new SecurityIntent(new Intent(), validPeriod);
    }

}
