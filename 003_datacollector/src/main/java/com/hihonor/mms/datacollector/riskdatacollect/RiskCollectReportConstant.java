/*
 * Collects shared string keys, ids and small codes for the risk-data collector: a content
 * authority, event ids, call and protocol parameter names, SharedPreferences names and keys,
 * frequency keys, identifier type codes and data field names. Only RISK_COLLECT_DATA_AUTHORITY,
 * TAG_RISK_DATA and TAG_RISK_DATA_CODE are final. The rest are static but not final, so they are
 * not compile-time constants, are read at run time and cannot serve as switch case labels.
 */
package com.hihonor.mms.datacollector.riskdatacollect;

/**
 * @Description 静态常量类
 */

public class RiskCollectReportConstant {
    public static String DATA_COLLECTOR_PACKAGE = "com.hihonor.mms.datacollector";


    /**
     * Concatenating two literals still gives a compile-time constant, namely the package string
     * plus ".riskdatacollect". It repeats the literal rather than using the non-final
     * DATA_COLLECTOR_PACKAGE.
     */
    public static final String RISK_COLLECT_DATA_AUTHORITY = "com.hihonor.mms.datacollector" +
            ".riskdatacollect";
    /**
     * Event ids are kept as digit strings, not numbers, so any leading digits are kept exactly as
     * written.
     */
    public static String RISK_DATA_FOUR_HOURS = "881802020001";

    public static String APP_START_EVENT_ID = "881802020007";

    public static String PROTOCOL = "protocol";

    public static String PROTOCOL_VERSION = "001";

    public static String CALL_METHOD = "callMethod";

    public static String SP_DEVICE = "sp_device";
    public static String DEVICE_ID = "device_id";
    public static String UID = "uid";
    public static String FROMPACKAGE = "fromPackage";
    public static String TOPACKAGE = "toPackage";
    public static String CALLINGPACKAGE = "callingPackage";
    public static String EQUIPMENTTYPE = "equipmentType";
    public static String PLATFORMVERSION = "platformVersion";
    public static String CALLTIME = "callTime";
    public static String PLUGINVERSION = "pluginVersion";
    public static String DEVICEID = "deviceId";
    public static String PACKAGE_NAME = "packageName";
    public static String TERMINAL_TYPE = "terminal_type";
    public static String OS_VERSION = "os_version";
    public static String SP_HIST_OAID = "hist_oaid";
    public static String SP_HIST_UDID = "hist_udid";
    public static String SP_HIST_ANDROID_ID = "hist_android_id";
    public static String SP_HIST_UUID = "hist_uuid";
    public static String SP_RISK_CONTROL_DATA = "risk_control_data";
    public static String SP_RISK_CONTROL_REALTIME_DATA = "risk_control_realtime_data";

    public static String DATA_ACQUISITION_FREQUENCY = "data_acquisition_frequency";
    public static String DOT_UPLOAD_FREQUENCY = "dot_upload_frequency";
    public static String GET_RISKDATA = "getRiskData";

    public static String ID_TYPE = "id_type";

    /**
     * This is an int limit that is shared but not final, like most fields here.
     */
    public static int MAX_HIST_ID_LENGTH  = 100;

    /**
     * The tag name and its int code are both final and meant to be used as a pair.
     */
    public static final String TAG_RISK_DATA = "risk_data";
    public static final int TAG_RISK_DATA_CODE = 1;

    /**
     * The identifier type codes are distinct values 1 to 4 but are declared out of numeric order:
     * UDID 1, ANDROID_ID 3, OAID 2, UUID 4.
     */
    public static int UDID_TYPE = 1;
    public static int ANDROID_ID_TYPE = 3;
    public static int OAID_TYPE = 2;
    public static int UUID_TYPE = 4;

    public static String MMS_DATA = "mmsData";
    public static String MMS_HASH = "mmsHash";
    public static String MMS_VERSION = "mmsVersionName";
}
