package com.hihonor.dataupdate;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    /**
     * Whether it is a Debug version.
     */
    public static final boolean DEBUG = false;

    /**
     * Current Kit name, that is, the package name of the library.
     */
    public static final String LIBRARY_PACKAGE_NAME = "com.hihonor.dataupdate";

    /**
     * Current Kit buildType
     */
    public static final String BUILD_TYPE = "release";

    /**
     * The package name of the Kit that currently needs to be bound.
     */
    public static final String BIND_PACKAGE_NAME = "com.hihonor.ouc";

    /**
     * The name of the currently bound Kit services
     */
    public static final String BIND_SERVICE_NAME = "com.hihonor.dataupdate.DataUpdateService";
}
