/*
 * Constants shared by the inner-call code. They cover the length and 1-based flag positions of the
 * update-data string, the error and result codes, the request names, and the action, extra keys
 * and permission used by the inner-process notify broadcast.
 */
package com.huawei.hwid.common.innercall.common;

/**
 * InnerCallConstants
 *
 */
public class InnerCallConstants {

    /**
     * This is the length syncDataFromDb demands of the flag string, one character for each
     * UpdateDataType position.
     */
    public static final int UPDATE_DATA_TYPE_NUM = 3;

    /**
     * 刷新数据类型
     */
    public interface UpdateDataType {
        /**
         * 刷新账号数据
         */
        int TYPE_ACCOUNT_DATA = 1;

        /**
         * 刷新用户信息
         */
        int TYPE_USER_INFO = 2;

        /**
         * 刷新全局信息
         */
        int TYPE_GLOBAL_DATA = 3;
    }

    /**
     * 错误码
     */
    public interface ErrorCode {
        int ARGUMENTS_INVALID = 5001;

        int INTERNAL_ERROR = 5002;

        int NAMING_INVALID = 5003;
    }

    /**
     * 返回码
     */
    public static final int RESULT_CODE_OK = 0;

    /**
     * 内部请求名
     */
    public interface HwidInnerRequestNames {
        String UPDATE_DATA_REQUEST = "UPDATE_DATA_REQUEST";

        String RM_ACCOUNT_REQUEST = "RM_ACCOUNT_REQUEST";

        String SERVICE_COUNTRY_CHANGE_NOTIFY_REQUEST = "SERVICE_COUNTRY_CHANGE_NOTIFY_REQUEST";
    }

    /**
     * 内部调用通告
     *
     */
    public interface InnerNotify {
        String ACTION_INNER_PROCESS_NOTIFY = "com.hihonor.id.innerProcessNotify";

        /**
         * The value under this extra key is one of the INNER_*_REQUEST strings, and it tells the
         * receiver which request the broadcast carries.
         */
        String EXTRA_INNER_NOTIFY_REQUEST = "innerNotifyRequest";

        String INNER_UPDATE_DATA_REQUEST = "innerUpdateDataRequest";

        String INNER_RM_ACCOUNT_REQUEST = "rmAccountRequest";

        String INNER_RECEIVE_PUSH_REQUEST = "receivePushRequest";

        /**
         * This permission is passed to sendBroadcast, so the intent is delivered only to receivers
         * that hold it.
         */
        String INNER_BROADCAST_RECEIVER_PERMISSION = "com.hihonor.id.innerbroadcast";

        String INNER_REGISTER_COUNTRY_CODE = "hwid_reg_country";

        String INNER_SERVICE_COUNTRY_CODE = "hwid_srv_country";
    }

    /**
     * 内部更新指示
     *
     */
    public interface InnerUpdateData {
        String EXTRA_INNER_UPDATE_DATA_TYPE = "innerUpdateDataType";
    }
}
