/*
 * One client session: the app id and package name it was created for, a random id fixed at
 * construction, and the time of its last valid call, where 0 means it was never stamped.
 * SessionManager stores sessions by id, uses check to match callers against them, and uses the
 * calling time to expire them.
 */
package com.huawei.hms.core.common.message;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.security.SecureRandom;
import java.util.Locale;

/**
 * 会话
 *
 */
public final class Session {
    public final String appId;

    public final String packageName;

    public final String sessionId;

    public long callingTime;

    /**
     * 构造函数
     *
     * @param appId APPID，不能为空
     * @param packageName 包名，不能为空
     */
    public Session(String appId, String packageName) {
        this(appId, packageName, 0);
    }

    /**
     * 构造函数
     *
     * @param appId APPID，不能为空
     * @param packageName 包名，不能为空
     * @param type Session类别
     */
    public Session(String appId, String packageName, int type) {
        this.appId = appId;
        this.packageName = packageName;
        this.sessionId = generateSessionId();
        this.callingTime = 0L;
    }

    /**
     * 生成随机的Session标识
     *
     * @return Session标识
     */
    @SuppressLint("TrulyRandom")
    public static String generateSessionId() {
        // Each of the 16 random bytes becomes two lowercase hex digits, so the id is 32 characters
        // long. %02x formats a negative byte as unsigned, so -1 gives "ff".
        byte[] randomBytes = new byte[16];
        new SecureRandom().nextBytes(randomBytes);
        StringBuilder builder = new StringBuilder();
        for (byte value : randomBytes) {
            builder.append(String.format(Locale.ROOT, "%02x", value));
        }
        return builder.toString();
    }

    /**
     * 校验会话是否一致
     *
     * @param appId APPID，不能为空
     * @param packageName 包名，不能为空
     * @return true：一致，否则false
     */
    public boolean check(String appId, String packageName) {
        // Empty arguments never match, even for a session that was created with empty values.
        // Otherwise both values must be exactly equal.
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
