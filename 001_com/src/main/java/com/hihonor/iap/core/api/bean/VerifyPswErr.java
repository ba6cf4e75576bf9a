/*
 * Holds expired, tryTimes and a nullable boxed lockTime with plain accessors, and turns tryTimes
 * into the number of attempts still left.
 */
package com.hihonor.iap.core.api.bean;

/**
 * 密码校验错误返回
 *
 */
public class VerifyPswErr {

    private static final int FIVE_TIMES = 5;

    private static final int TIMES_INTERVAL = 3;

    private static final int ZERO_TIMES = 0;

    /**
     * 过期未使用
     */
    private int expired;

    /**
     * 已尝试输入次数
     */
    private int tryTimes;

    /**
     * 锁定时间
     */
    private Long lockTime;

    public int getExpired() {
        return expired;
    }

    public Long getLockTime() {
        return lockTime;
    }

    /**
     * 计算剩余可尝试次数
     * 规则
     * 尝试五次后，返回剩余可尝试次数
     * try_times	can_try
     * 0	0
     * 1
     * 2
     * 3
     * 4
     * 5	0
     * 6	2
     * 7	1
     * 8	0
     * 9	2
     * 10	1
     * 11	0
     * ……
     *
     * @return can_try
     */
    public int getRemainingAttemptTimes() {
        // First window of five attempts: tryTimes 2 leaves 5 - 2 = 3.
        if (tryTimes > ZERO_TIMES && tryTimes <= FIVE_TIMES) {
            return FIVE_TIMES - tryTimes;
        }
        // Past five, attempts repeat in groups of three: tryTimes 7 gives (7 - 5) % 3 = 2, so 3 -
        // 2 = 1 remains; tryTimes 8 gives remainder 0 and falls through to 0.
        if (tryTimes > FIVE_TIMES && (tryTimes - FIVE_TIMES) % TIMES_INTERVAL != 0) {
            return TIMES_INTERVAL - (tryTimes - FIVE_TIMES) % TIMES_INTERVAL;
        }
        // Also reached when tryTimes is zero or negative.
        return ZERO_TIMES;
    }

    public int getTryTimes() {
        return tryTimes;
    }

    public void setExpired(int expired) {
        this.expired = expired;
    }

    public void setLockTime(Long lockTime) {
        this.lockTime = lockTime;
    }

    public void setTryTimes(int tryTimes) {
        this.tryTimes = tryTimes;
    }
}
