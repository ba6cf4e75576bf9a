/*
 * Immutable settings for a one-key login client. Because the constructor is private, the only way
 * to get one is newBuilder() followed by Builder.build(). build() replaces a timeout or retry
 * count of zero or below with defaults before copying the builder's fields. The wrapper client
 * reads getRetryCount() to limit prefetch retries.
 */
package com.hihonor.hnid.ui.common.login.onekey.entity;

import androidx.annotation.NonNull;

/**
 * Configuration
 */
public final class OneKeyLoginConfig {
    // Default retry count
    private static final int DEFAULT_RETRY_COUNT = 2;

    // Default timeout 1000ms
    private static final int DEFAULT_TIMEOUT = 1000;

    // appId
    private String appId;

    // appKey
    private String appKey;

    // Operator name
    private final String operatorName;

    // version
    private final long versionCode;

    // Timeout time
    private final int timeout;

    // Retry count
    private final int retryCount;

    /**
     * Copies each builder field once; nothing in the class changes them afterwards, so the object
     * is fixed after build.
     */
    private OneKeyLoginConfig(@NonNull Builder builder) {
        this.operatorName = builder.operatorName;
        this.versionCode = builder.versionCode;
        this.timeout = builder.timeout;
        this.appId = builder.appId;
        this.appKey = builder.appKey;
        this.retryCount = builder.retryCount;
    }

    /**
     * Create Builder
     *
     * @return Builder
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public int getTimeout() {
        return timeout;
    }

    public long getVersionCode() {
        return versionCode;
    }

    /**
     * Builder
     */
    public static final class Builder {
        /**
         * operatorName and versionCode get no defaults; if left unset they reach the config as
         * null and 0.
         */
        private String operatorName;
        private long versionCode;
        private int timeout;
        private String appId;
        private String appKey;
        private int retryCount;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder appKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        /**
         * Construction
         *
         * @return OneKeyLoginConfig
         */
        public OneKeyLoginConfig build() {
            // The defaults are written back into the builder itself, so a builder reused after
            // build() keeps 1000 and 2 instead of its earlier non-positive values. Example:
            // timeout(-5).retryCount(3) builds a config with timeout 1000 and retry count 3.
            if (this.timeout <= 0) {
                this.timeout = DEFAULT_TIMEOUT;
            }
            // Zero counts as unset, so retryCount(0) still gives 2, and every built config allows
            // at least one retry.
            if (this.retryCount <= 0) {
                this.retryCount = DEFAULT_RETRY_COUNT;
            }
            return new OneKeyLoginConfig(this);
        }

        public Builder operatorName(String operatorName) {
            this.operatorName = operatorName;
            return this;
        }

        public Builder retryCount(int retryCount) {
            this.retryCount = retryCount;
            return this;
        }

        public Builder timeout(int timeout) {
            this.timeout = timeout;
            return this;
        }

        public Builder versionCode(long versionCode) {
            this.versionCode = versionCode;
            return this;
        }
    }
}
