/*
 * Holds SDK settings: identity strings and two enable flags as fields, and tunables in a
 * ConfigStore keyed by ab constants. The (appId, accountId) constructor takes the device id from
 * PermissionUtils and then fills the store through initDefaults. The copy constructor copies every
 * field and builds a new ConfigStore from the other one's. Most getters read typed values from the
 * store. MAX_EVENT_SIZE and NETWORK_TIMEOUT_BACKOFF_MULTIPLIER are kept as raw strings in
 * config.values, are parsed on each read, and give -1 when absent.
 */
package com.ixdario.fido.asmapi;

import com.aldabex.mobile.fortersdk.ab;

public class SdkConfig {
    public String accountId;
    public String appId = null;
    public String sessionId;
    public String deviceId;
    /**
     * A nullable flag separate from enabled; the shown code only copies and returns it, and no
     * setter writes it.
     */
    public Boolean enabledFlag = null;
    /**
     * enabled and initialized default to true, and neither constructor changes them except by
     * copying.
     */
    public boolean enabled = true;
    public boolean initialized = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Writes into the store, so a later initDefaults call resets the level to 0.
     */
    public void setLogLevel(int level) {
        this.config.putInt(ab.LOG_LEVEL, level);
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public boolean isCacheEvents() {
        return this.config.getBoolean(ab.CACHE_EVENTS);
    }

    public boolean isCompressEvents() {
        return this.config.getBoolean(ab.COMPRESS_EVENTS);
    }

    public boolean isInitialized() {
        return initialized;
    }

    public boolean isForceGetRequests() {
        return this.config.getBoolean(ab.FORCE_GET_REQUESTS);
    }

    public boolean isReduceBackgroundNetworking() {
        return this.config.getBoolean(ab.REDUCE_BACKGROUND_NETWORKING);
    }

    public boolean isShouldRegisterForLocationUpdates() {
        return this.config.getBoolean(ab.SHOULD_REGISTER_FOR_LOCATION_UPDATES);
    }

    public String getBaseApiUrl() {
        return this.config.getString(ab.BASE_API_URL);
    }
    public int getBufferMaxEvents() {
        return this.config.getInt(ab.BUFFER_MAX_EVENTS);
    }
    public String getSessionId() {
        return sessionId;
    }
    public String getDeviceId() {
        return deviceId;
    }
    public String getErrorReportingApiUrl() {
        return this.config.getString(ab.ERROR_REPORTING_API_URL);
    }
    public int getEventCacheForSeconds() {
        return this.config.getInt(ab.EVENT_CACHE_FOR_SECONDS);
    }
    public int getEventMaxAgeSeconds() {
        return this.config.getInt(ab.EVENT_MAX_AGE_SECONDS);
    }
    public int getLocationRefreshRatioMeters() {
        return this.config.getInt(ab.LOCATION_REFRESH_RATIO_METERS);
    }
    public int getLocationRefreshRatioSeconds() {
        return this.config.getInt(ab.LOCATION_REFRESH_RATIO_SECONDS);
    }
    public int getLogLevel() {
        return this.config.getInt(ab.LOG_LEVEL);
    }
    public long getMaxEventSize() {
        // Read straight from the raw values map, not through a typed getter, because initDefaults
        // stores this entry as a string.
        String value = this.config.values.get(ab.MAX_EVENT_SIZE);
        if (value != null) {
            // Parsed as an int and widened to long: the default "16000" gives 16000, and a
            // non-numeric string throws NumberFormatException.
            return Integer.valueOf(value);
        } else {
            return -1;
        }
    }
    public String getAccountId() {
        return accountId;
    }
    public int getNetworkExecutorThreadPoolSize() {
        return this.config.getInt(ab.NETWORK_EXECUTOR_THREAD_POOL_SIZE);
    }
    public int getNetworkInitialSocketTimeout() {
        return this.config.getInt(ab.NETWORK_INITIAL_SOCKET_TIMEOUT);
    }

    public int getNetworkMaxRetries() {
        return this.config.getInt(ab.NETWORK_MAX_RETRIES);
    }

    public int getNetworkSubmitIntervalSeconds() {
        return this.config.getInt(ab.NETWORK_SUBMIT_INTERVAL_SECONDS);
    }

    public float getNetworkTimeoutBackoffMultiplier() {
        String value = this.config.values.get(ab.NETWORK_TIMEOUT_BACKOFF_MULTIPLIER);
        if (value != null) {
            // The default "1.0" gives 1.0f; a non-numeric string throws NumberFormatException.
            return Float.valueOf(value);
        } else {
            return -1;
        }
    }
    public String getAppId() {
        return appId;
    }
    /**
     * Field initializers run in textual order before any constructor body, so config already
     * exists when the constructors call initDefaults or replace it.
     */
    public ConfigStore config = new ConfigStore();

    public boolean isExplicitBufferFlushing() {
        return this.config.getBoolean(ab.EXPLICIT_BUFFER_FLUSHING);
    }

    public boolean isGzipEnabled() {
        return this.config.getBoolean(ab.GZIP_ENABLED);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public Boolean getEnabledFlag() {
        return enabledFlag;
    }

    /**
     * Overwrites any existing values for these keys, so calling it after setters resets them.
     */
    public final void initDefaults() {

        this.config.putBoolean(ab.EXPLICIT_BUFFER_FLUSHING, false);
        this.config.putBoolean(ab.SHOULD_REGISTER_FOR_LOCATION_UPDATES, false);
        this.config.putBoolean(ab.CACHE_EVENTS, true);
        this.config.putBoolean(ab.REDUCE_BACKGROUND_NETWORKING, true);
        this.config.putBoolean(ab.COMPRESS_EVENTS, true);
        this.config.putBoolean(ab.GZIP_ENABLED, true);
        this.config.putBoolean(ab.FORCE_GET_REQUESTS, false);

        this.config.putInt(ab.NETWORK_SUBMIT_INTERVAL_SECONDS, 10);
        // By the key names these are seconds: 86400 is 24 h of event age, and 3600 is 1 h of
        // caching.
        this.config.putInt(ab.EVENT_MAX_AGE_SECONDS, 86400);
        this.config.putInt(ab.EVENT_CACHE_FOR_SECONDS, 3600);
        this.config.putInt(ab.BUFFER_MAX_EVENTS, 1000);
        this.config.putInt(ab.NETWORK_MAX_RETRIES, 3);
        this.config.putInt(ab.NETWORK_EXECUTOR_THREAD_POOL_SIZE, 2);
        this.config.putInt(ab.NETWORK_INITIAL_SOCKET_TIMEOUT, 5000);
        this.config.putInt(ab.LOCATION_REFRESH_RATIO_METERS, 100);
        // 5 * 60 gives a 300-second location refresh interval.
        this.config.putInt(ab.LOCATION_REFRESH_RATIO_SECONDS, 5 * 60);
        this.config.putInt(ab.LOG_LEVEL, 0);
        // These two go into the raw map as strings, matching getMaxEventSize and
        // getNetworkTimeoutBackoffMultiplier, which parse them on read.
        this.config.values.put(ab.MAX_EVENT_SIZE, "16000");
        this.config.values.put(ab.NETWORK_TIMEOUT_BACKOFF_MULTIPLIER, "1.0");


        this.config.putString(ab.BASE_API_URL, "");
        this.config.putString(ab.ERROR_REPORTING_API_URL, "");



    }

    public void setConfigString(ab key, String value) {
        this.config.putString(key, value);
    }

    /**
     * The new object gets a fresh ConfigStore built from the other's store, replacing the one made
     * by the field initializer.
     */
    public SdkConfig(SdkConfig otherConfig) {
        this.appId = otherConfig.appId;
        this.accountId = otherConfig.accountId;
        this.sessionId = otherConfig.sessionId;
        this.deviceId = otherConfig.deviceId;
        this.enabledFlag = otherConfig.enabledFlag;
        this.enabled = otherConfig.enabled;
        this.initialized = otherConfig.initialized;
        this.config = new ConfigStore(otherConfig.config);
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * initDefaults runs last and fills only the store; appId, accountId and deviceId are set
     * before it.
     */
    public SdkConfig(String appId, String accountId) {
        setAppId(appId);
        setAccountId(accountId);
        setDeviceId(PermissionUtils.getDeviceId());
        initDefaults();
    }
}
