package com.hihonor.it.ips.cashier.payment;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final String APP_VERSION = "25010101";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.hihonor.it.ips.cashier.payment";
}
