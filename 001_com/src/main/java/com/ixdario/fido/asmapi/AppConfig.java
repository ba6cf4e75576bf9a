/*
 * Keeps process-wide settings as public static fields, each read through a static getter and a few
 * changed through setters. Because the fields are public and static, any code can read or
 * overwrite them directly without the accessors, and every change is seen at once by all readers.
 * No value is checked for range or null when it is stored, so a zero, a negative limit or a null
 * string passes unchanged to every reader.
 */
package com.ixdario.fido.asmapi;

public class AppConfig {
    /**
     * Kept as text, so the leading zero survives; Integer.parseInt on it would give 12.
     */
    public static String channelCode = "012";

    public static int largeLimit = 120;
    public static int smallLimit = 100;
    public static int bufferSize = 100;
    public static int threshold = 80;
    public static int retryDelay = 3;
    public static int pollCount = 3;
    public static int batchSize = 10;
    public static int intervalSeconds = 60;
    public static int maxAttempts = 5;
    public static String failureCode = "-1";
    public static int sampleSize = 8;
    public static int retryLimit = 5;
    public static int maxLimit = 150;
    public static String modeId = "4";
    public static String label = "内部专用";
    public static boolean autoStart = true;
    public static boolean cacheEnabled = true;
    public static boolean autoRefresh = true;
    public static boolean internalMode = false;
    public static boolean verboseLogging = true;
    /**
     * Starts null; in this class only setCachedValue writes it, and it stores null as readily as
     * any string.
     */
    public static String cachedValue = null;
    public static boolean featureToggleB = true;
    public static boolean featureToggleC= true;
    public static boolean featureToggleD = true;

    public static String getChannelCode() { return channelCode; }

    /**
     * Though this is an instance method, this.channelCode names the static field, so calling it on
     * any AppConfig object changes what getChannelCode returns for every caller.
     */
    public void setChannelCode(String channelCode) { this.channelCode = channelCode; }

    public static int getLargeLimit() { return largeLimit; }

    public static int getSmallLimit() { return smallLimit; }

    public static int getBufferSize() { return bufferSize; }

    public static int getThreshold() { return threshold; }

    public static int getRetryDelay() { return retryDelay; }

    public static int getPollCount() { return pollCount; }

    public static int getBatchSize() { return batchSize; }

    public static int getIntervalSeconds() { return intervalSeconds; }

    public static int getMaxAttempts() { return maxAttempts; }

    public static String getFailureCode() { return failureCode; }

    public static int getSampleSize() { return sampleSize; }

    public static int getRetryLimit() { return retryLimit; }

    public static int getMaxLimit() { return maxLimit; }

    public static String getModeId() { return modeId; }

    public static String getLabel() { return label; }

    public static boolean isAutoStart() { return autoStart; }

    public static boolean isCacheEnabled() { return cacheEnabled; }

    public static boolean isAutoRefresh() { return autoRefresh; }

    public static boolean isInternalMode() { return internalMode; }

    /**
     * Like setChannelCode, this writes shared static state through an instance.
     */
    public void setInternalMode(boolean internalMode) { this.internalMode = internalMode; }

    public static boolean isVerboseLogging() { return verboseLogging; }

    public static void setVerboseLogging(boolean verboseLogging) { AppConfig.verboseLogging = verboseLogging; }

    public static void setCachedValue(String cachedValue) { AppConfig.cachedValue = cachedValue; }

    public static boolean isFeatureToggleB() { return featureToggleB; }

    public static boolean isFeatureToggleC() { return featureToggleC; }

    public static boolean isFeatureToggleD() { return featureToggleD; }

    public void setFeatureToggleD(boolean featureToggleD) { AppConfig.featureToggleD = featureToggleD; }

    public static void setFailureCode(String failureCode) { AppConfig.failureCode = failureCode; }

    /**
     * Stores any int as given, zero and negatives included.
     */
    public static void setSampleSize(int sampleSize) { AppConfig.sampleSize = sampleSize; }
}
