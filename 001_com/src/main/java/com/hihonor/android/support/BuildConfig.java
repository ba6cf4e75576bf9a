package com.hihonor.android.support;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final String APP_ID_START = "APP_ID_START_PLACEHOLDER";

    public static final String APP_KEY_START = "APP_KEY_START_PLACEHOLDER";

    public static final String BUILD_TYPE = "release";

    public static final boolean DEBUG = false;

    public static final String LIBRARY_PACKAGE_NAME = "com.hihonor.android.support";

}
