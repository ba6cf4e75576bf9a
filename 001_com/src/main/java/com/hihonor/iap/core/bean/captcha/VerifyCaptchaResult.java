/*
 * Result bean for code verification: a token, a try count, an expired value and a lock time, read
 * and written through plain accessors with no logic between them.
 */
package com.hihonor.iap.core.bean.captcha;

import androidx.annotation.Keep;

/**
 * 验证验证码结果
 */
@Keep
public class VerifyCaptchaResult {
    /**
     * Held as a long, unlike the int counters below; the class itself attaches no unit to it.
     */
    private long lockTime;
    private String token;
    private int tryTimes;
    private int expired;

    public int getExpired() {
        return expired;
    }
    
    public long getLockTime() {
        return lockTime;
    }
    
    public String getToken() {
        return token;
    }
    
    public int getTryTimes() {
        return tryTimes;
    }

    public void setExpired(int expired) {
        this.expired = expired;
    }

    public void setLockTime(long lockTime) {
        this.lockTime = lockTime;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTryTimes(int tryTimes) {
        this.tryTimes = tryTimes;
    }

    @Override
    public String toString() {
        return "VerifyCaptchaResult{token='" + this.token + '\'' + ", tryTimes=" + this.tryTimes 
                + ", expired=" + this.expired + ", lockTime=" + this.lockTime + '}';
    }
}
