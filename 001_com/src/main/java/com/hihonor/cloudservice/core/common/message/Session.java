/*
 * One client session, binding an app id and package name to a generated session id, plus a calling
 * time that SessionManager uses for expiry. The id is fixed at construction; only the calling time
 * changes later, and 0 means untimed.
 */
package com.hihonor.cloudservice.core.common.message;

import android.annotation.SuppressLint;
import android.text.TextUtils;

public final class Session {
    private long callingTime;

    private final String appId;

    private final String packageName;

    private final String sessionId;

    public Session(String appId, String packageName) {
        this(appId, packageName, 0);
    }

    // the int argument is not used
    public Session(String appId, String packageName, int reserved) {
        this.appId = appId;
        this.packageName = packageName;
        this.sessionId = generateSessionId();
        callingTime = 0;
    }

    @SuppressLint("TrulyRandom")
    private static String generateSessionId() {
        return SafeEncrypt.getSessionId("SessionManager");
    }

    /**
     * Both arguments must be non-empty and equal the stored values exactly; a session built with a
     * null app id therefore never matches.
     */
    public boolean check(String appId, String packageName) {
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(packageName)) {
            return false;
        }
        return appId.equals(this.appId) && packageName.equals(this.packageName);
    }

    public long getCallingTime() {
        return callingTime;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setCallingTime(long callingTime) {
        this.callingTime = callingTime;
    }
}
