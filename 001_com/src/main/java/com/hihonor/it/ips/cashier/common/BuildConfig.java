package com.hihonor.it.ips.cashier.common;

public final class BuildConfig {
    /**
     * package name
     */
    public static final String LIBRARY_PACKAGE_NAME = "com.hihonor.it.ips.cashier.common";

    /**
     * app type
     */
    public static final String BUILD_TYPE = "release";

    /**
     * Builds a committed SHA to identify the version.
     */
    public static final String IPS_GIT_SHA = "ac4317c61";

    /**
     * It Will Be True in Debug Model
     */
    public static final boolean DEBUG = false;
}
