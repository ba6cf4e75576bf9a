/*
 * Shared integer result codes: OK and ERROR for plain outcomes, and in ErrorCode the framework
 * codes, most lying between ERROR_CODE_FRAMEWORK_MIN and ERROR_CODE_FRAMEWORK_MAX, plus a few
 * larger values outside that range.
 */
package com.huawei.hms.fwkcom;

public interface CommonCode {

    /**
     * success
     */
    int OK = 0;

    /**
     * error
     */
    int ERROR = 1;

    /**
     * Codes come in blocks of a hundred: 1200 and 1201 plus 1210 to 1217, the runtime codes 1230
     * to 1260, then 1300 to 1319, 1400, 1500 to 1501 and 1600. As interface fields they are all
     * implicitly public static final.
     */
    public interface ErrorCode {

        /**
         * lower bound of framework error codes
         */
        int ERROR_CODE_FRAMEWORK_MIN = 1000;

        /**
         * parameter invalid
         */
        int ERROR_CODE_PARAMETER_INVALID = 1210;

        /**
         * session invalid
         */
        int ERROR_CODE_SESSION_INVALID = 1211;

        /**
         * kit need update
         */
        int ERROR_CODE_KIT_NEED_UPDATE = 1212;

        /**
         * kit need restart
         */
        int ERROR_CODE_KIT_BREAKER = 1213;

        /**
         * framework need restart
         */
        int ERROR_CODE_FRAMEWORK_BREAKER = 1214;

        /**
         * memory over limit
         */
        int ERROR_CODE_MEMORY_OVER_LIMIT = 1215;

        /**
         * request not exist
         */
        int ERROR_CODE_REQUEST_NOT_EXIST = 1216;

        /**
         * Framework Is Updating
         */
        int ERROR_CODE_FRAMEWORK_UPDATING = 1200;

        /**
         * Framework Not Ready
         */
        int ERROR_CODE_FRAMEWORK_NOT_READY = 1201;

        /**
         * auth failed
         */
        int ERROR_CODE_AUTH_FAILED = 1217;

        /**
         * Base of the 1300 block; 1301 to 1305 follow it, then the activity codes 1306 to 1312 and
         * the service codes 1313 to 1319, where each service code is its activity counterpart plus
         * 7, e.g. 1306 + 7 = 1313 for the stub-not-found pair.
         */
        int ERROR_CODE_AMS = 1300;

        /**
         * kit not found.
         */
        int ERROR_CODE_GET_KIT_COMPONENT_NOT_FOUND = 1301;

        /**
         * Incorrect intent.
         */
        int ERROR_CODE_INTENT_INVALID_PARAMETERS = 1302;

        /**
         * stub not found.
         */
        int ERROR_CODE_STUB_NOT_FOUND = 1303;

        int ERROR_CODE_SESSION_ERROR = 1304;

        int ERROR_CODE_NO_AVAILABLE_HIGH_PRIORITY_STUB = 1305;

        int ERROR_CODE_GET_ACTIVITY_STUB_NOT_FOUND = 1306;

        int ERROR_CODE_GET_ACTIVITY_INTENT_INVALID_PARAMETERS = 1307;

        int ERROR_CODE_GET_ACTIVITY_NOT_FOUND = 1308;

        int ERROR_CODE_GET_ACTIVITY_COMPONENT_NAME_INVALID_PARAMETERS = 1309;

        int ERROR_CODE_GET_ACTIVITY_NO_ENOUGH_PROCESS = 1310;

        int ERROR_CODE_GET_ACTIVITY_NO_AVAILABLE_STUB_IN_ALL_PROCESS = 1311;

        int ERROR_CODE_GET_ACTIVITY_NO_AVAILABLE_STUB_IN_REQUESTED_PROCESS = 1312;

        int ERROR_CODE_GET_SERVICE_STUB_NOT_FOUND = 1313;

        int ERROR_CODE_GET_SERVICE_INTENT_INVALID_PARAMETERS = 1314;

        int ERROR_CODE_GET_SERVICE_NOT_FOUND = 1315;

        int ERROR_CODE_GET_SERVICE_COMPONENT_NAME_INVALID_PARAMETERS = 1316;

        int ERROR_CODE_GET_SERVICE_NO_ENOUGH_PROCESS = 1317;

        int ERROR_CODE_GET_SERVICE_NO_AVAILABLE_STUB_IN_ALL_PROCESS = 1318;

        int ERROR_CODE_GET_SERVICE_NO_AVAILABLE_STUB_IN_REQUESTED_PROCESS = 1319;

        int ERROR_CODE_PMS = 1400;

        int ERROR_CODE_KAC = 1500;

        int ERROR_CODE_KAC_NOT_READY = 1501;

        int ERROR_CODE_OTHER = 1600;

        /**
         * Upper end of the framework block; ERROR_CODE_HMS_OTHER at 2000 is the first value past
         * it.
         */
        int ERROR_CODE_FRAMEWORK_MAX = 1999;

        int ERROR_CODE_HMS_OTHER = 2000;

        /**
         * The runtime codes step by ten (1230, 1240, 1250, 1260) and sit between the 1217 auth
         * code and the 1300 block.
         */
        int ERROR_CODE_RUNTIME_PMS = 1240;

        int ERROR_CODE_RUNTIME_AMS = 1230;

        int ERROR_CODE_RUNTIME_KAC = 1250;

        int ERROR_CODE_RUNTIME_OTHER = 1260;

        /**
         * 获取HMSSDK版本信息错误码
         */
        int GET_SCOPE_ERROR = 907135700;

        /**
         * 服务名长度不合法
         */
        int NAMING_INVALID = 907135002;


        /**
         * 内部错误
         */
        int INTERNAL_ERROR = 907135001;
    }
}
