/*
 * Immutable one-key login settings, built only through Builder: operator name, version code,
 * timeout and retry count. build() replaces non-positive timeout and retry values with defaults,
 * then copies the builder's fields into final fields. OneKeyLoginClientWrapper reads
 * getRetryCount() to cap prefetch retries.
 */
package com.huawei.hwid.ui.common.login.onekey.entity;

/**
 * 一键登录配置
 */
public final class OneKeyLoginConfig {
    /**
     * Used by build() in place of a timeout of 0 or less; the class does not fix its unit.
     */
    public static final int DEFAULT_TIMEOUT = 1000;
    /**
     * 除掉第一次默认获取，失败后再重试的次数
     */
    public static final int DEFAULT_RETRY_COUNT = 3;
    public final String operatorName;
    public final long versionCode;
    public final int timeout;
    public final int retryCount;

    /**
     * 构造函数
     *
     * @param builder 内部类
     */
    private OneKeyLoginConfig(Builder builder) {
        operatorName = builder.operatorName;
        versionCode = builder.versionCode;
        timeout = builder.timeout;
        retryCount = builder.retryCount;
    }

    public static Builder newBuilder() {
        return new Builder();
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

    public static final class Builder {
        public String operatorName;
        public long versionCode;
        public int timeout;
        public int retryCount;

        /**
         * 构造方法
         */
        public Builder() {
        }

        /**
         * 设置运营商名称
         *
         * @param val 运营商名称
         * @return Builder
         */
        public Builder operatorName(String val) {
            operatorName = val;
            return this;
        }

        /**
         * 设置版本号
         *
         * @param val 版本号
         * @return Builder
         */
        public Builder versionCode(long val) {
            versionCode = val;
            return this;
        }

        /**
         * 设置超时时间
         *
         * @param val 超时时间
         * @return Builder
         */
        public Builder timeout(int val) {
            timeout = val;
            return this;
        }

        /**
         * 设置重试次数
         *
         * @param val 重试次数
         * @return Builder
         */
        public Builder retryCount(int val) {
            retryCount = val;
            return this;
        }

        /**
         * 创建一键登录配置
         *
         * @return OneKeyLoginConfig
         */
        public OneKeyLoginConfig build() {
            // The defaults are written back into the builder's own fields, so a second build()
            // from the same builder sees the replaced values too.
            if (timeout <= 0) {
                timeout = DEFAULT_TIMEOUT;
            }
            // Example: retryCount(0) and retryCount(-2) both end as 3, so a config from this
            // builder always allows at least three retries in the wrapper.
            if (retryCount <= 0) {
                retryCount = DEFAULT_RETRY_COUNT;
            }
            return new OneKeyLoginConfig(this);
        }
    }
}
