/*
 * Holds the shared string keys, the collector package name and four numbered identifier-type codes
 * (1 to 4) used in risk-data requests; there is no logic, so callers depend only on these values
 * staying the same.
 */
package com.hihonor.hnid.common;

public class RiskDataConstant {
    public static final String ID_TYPE = "id_type";
    public static final String PACKAGE_NAME = "packageName";
    public static final String MMS_VERSION = "mmsVersionName";
    public static final String DEVICE_ID = "device_id";
    public static final String OS_VERSION = "os_version";
    public static final String TERMINAL_TYPE = "terminal_type";
    public static final String UID = "uid";
    public static final String GET_RISKDATA = "getRiskData";
    public static final String CALL_METHOD = "callMethod";
    public static final String DATA_COLLECTOR_PACKAGE = "com.hihonor.mms.datacollector";
    public static final int UUID_TYPE = 4;
    public static final int ANDROID_ID_TYPE = 3;
    public static final int OAID_TYPE = 2;
    public static final int UDID_TYPE = 1;
}
