package com.ixdario.fido.asmapi;

/**
 * Retry Config class
 */
public class RetryConfig {
    /**
     * maxDelay and enabled have no setters, so only direct field writes change them.
     */
    public long initialDelay = 100L;
    public long maxDelay = 50L;
    public int maxRetries = 3;
    public boolean enabled = false;

    /**
     * get initialDelay
     *
     * @return long
     */
    public long getInitialDelay() {
        return initialDelay;
    }

    /**
     * get maxDelay
     *
     * @return long
     */
    public long getMaxDelay() {
        return maxDelay;
    }

    /**
     * get maxRetries
     *
     * @return int
     */
    public int getMaxRetries() {
        return maxRetries;
    }

    /**
     * set initialDelay
     *
     * @param initialDelay long
     * @return RetryConfig
     */
    public RetryConfig setInitialDelay(long initialDelay) {
        // No range check is made: zero or negative values are stored as given. The setter returns
        // this for chaining.
        this.initialDelay = initialDelay;
        return this;
    }

    /**
     * set maxRetries
     *
     * @param maxRetries int
     * @return RetryConfig
     */
    public RetryConfig setMaxRetries(int maxRetries) {
        this.maxRetries = maxRetries;
        return this;
    }
}
