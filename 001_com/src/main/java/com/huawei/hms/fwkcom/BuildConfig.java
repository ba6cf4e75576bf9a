package com.huawei.hms.fwkcom;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    /**
     * Remote Config Url
     */
    public static final String REMOTE_CONFIG_URL =
        "/servicesupport/updateserver/data/com.huawei.hmscore_framework_kitconfig";

    /**
     * VERSION CODE
     */
    public static final int VERSION_CODE = 50100300;

    /**
     * VERSION NAME
     */
    public static final String VERSION_NAME = "5.1.0.300";

    /**
     * PACKAGE NAME
     */
    public static final String APPLICATION_ID = "com.huawei.hms.fwkcom";

    /**
     * BUILD TYPE
     */
    public static final String BUILD_TYPE = "release";

    /**
     * DEBUG SWITCH
     */
    public static final boolean DEBUG = false;

    /**
     * FLAVOR
     */
    public static final String FLAVOR = "";
}
