/*
 * Builds a session id from 24 random bytes. It asks for a SHA1PRNG SecureRandom and falls back to
 * the platform default SecureRandom when that algorithm is unavailable. It fills the buffer and
 * returns whatever a_2.a produces from those bytes, bracketed by TickTimerMonitor start and end
 * calls under the same key.
 */
package com.huawei.hms.fwkcom;

import c.c.n.a.a.f.a_2;

import com.huawei.hms.fwkcom.eventlog.Logger;
import com.huawei.hms.timermonitor.TickTimerMonitor;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

/**
 * Secure encryption algorithm generation session ID tool class
 *
 */
public final class SafeEncrypt {
    public static final String TAG = "SafeEncrypt";

    /**
     * secure random algorithm mode
     */
    public static final String ALGORITHM = "SHA1PRNG";

    /**
     * session byte array length
     */
    public static final int SESSION_ID_LEN = 24;

    public static String getSessionId() {
        TickTimerMonitor.timerMonitorStart("generateSecureRandom");
        byte[] sessionId = new byte[SESSION_ID_LEN];
        SecureRandom secureRandom;
        try {
            secureRandom = SecureRandom.getInstance(ALGORITHM);
        } catch (NoSuchAlgorithmException ex) {
            Logger.w(TAG, "SecureRandom getInstance happpened NoSuchAlgorithmException!");
            secureRandom = new SecureRandom();
        }
        secureRandom.nextBytes(sessionId);
        String value = a_2.a(sessionId);
        TickTimerMonitor.timerMonitorEnd("generateSecureRandom");
        return value;
    }
}
