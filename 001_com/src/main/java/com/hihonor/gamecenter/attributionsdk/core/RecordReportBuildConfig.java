/*
 * Fixed build constants for the record-report package, with the same values as the net package's:
 * a release prod build, debug off, logging and encryption on, and the same version name and code.
 */
package com.hihonor.gamecenter.attributionsdk.core;

public final class RecordReportBuildConfig {

    public static final boolean DEBUG = false;

    public static final String PACKAGE_NAME = "com.hihonor.gamecenter.attributionsdk.recordreport";

    public static final String BUILD_TYPE = "release";

    public static final String FLAVOR = "prod";

    public static final boolean LOG_ENABLED = true;

    public static final String VERSION_NAME = "1.0.6.303";

    public static final String VERSION_CODE = "10006303";

    public static final boolean ENCRYPT_ENABLED = true;
}
