package com.hihonor.cloudservice.core.common.message;

import com.hihonor.hnid.common.util.log.LogX;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

/**
 * Secure random session ids (24 random bytes, as hex).
 *
 */
public final class SafeEncrypt {
    private static final String TAG = "SafeEncrypt";

    private static final String ALGORITHM = "SHA1PRNG";

    private static final int SESSION_ID_LEN = 24;

    private SafeEncrypt() {
    }

    /**
     * A new session id for caller; falls back to the default SecureRandom when SHA1PRNG is unavailable.
     */
    public static String getSessionId(String caller) {
        byte[] sessionId = new byte[SESSION_ID_LEN];
        SecureRandom secureRandom;
        try {
            secureRandom = SecureRandom.getInstance(ALGORITHM);
        } catch (NoSuchAlgorithmException ex) {
            LogX.w(TAG, caller + ": SecureRandom getInstance happened NoSuchAlgorithmException", true);
            secureRandom = new SecureRandom();
        }
        secureRandom.nextBytes(sessionId);
        StringBuilder hex = new StringBuilder(SESSION_ID_LEN * 2);
        for (byte b : sessionId) {
            hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return hex.toString();
    }
}
