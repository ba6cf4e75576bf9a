/*
 * Holds the result of a failed password check: a try count, an expiry number and a nullable lock
 * time, plus a count of attempts left that is derived from the try count.
 */
package com.hihonor.iap.core.bean;

/**
 * VerifyPwdErr
 *
 */
public class VerifyPwdErr {

    private static final int FIVE_TIMES = 5;

    private static final int TIMES_INTERVAL = 3;

    private static final int ZERO_TIMES = 0;

    private int tryTimes;

    private int expired;

    /**
     * A boxed Long, so it can be null, unlike the int fields, which default to 0.
     */
    private Long lockTime;

    public int getExpired() {
        return expired;
    }

    public Long getLockTime() {
        return lockTime;
    }

    /**
     * remaining attempts: counts down from five, then in cycles of three
     *
     * @return remaining attempt times
     */
    public int getRemainingAttemptTimes() {
        int remainingAttemptTimes = ZERO_TIMES;
        // Tries 1 to 5 count down from five: 2 tries leave 3, and 5 leave 0. After five the count
        // runs in cycles of three: 6 leaves 2, 7 leaves 1, 8 leaves 0, and 9 leaves 2 again. Zero
        // or negative tries give 0.
        if (tryTimes <= 0 || tryTimes > FIVE_TIMES) {
            if (tryTimes > FIVE_TIMES && (tryTimes - FIVE_TIMES) % TIMES_INTERVAL != 0) {
                remainingAttemptTimes = TIMES_INTERVAL - (tryTimes - FIVE_TIMES) % TIMES_INTERVAL;
            }
        } else {
            remainingAttemptTimes = FIVE_TIMES - tryTimes;
        }
        return remainingAttemptTimes;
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
