/*
 * Shared names for the inner-process notify broadcast: the action, the permission and the extra
 * keys, plus the request values carried in the innerNotifyRequest extra.
 */
package com.hihonor.hnid.common.innercall.common;

public class InnerCallConstants {
    /**
     * Length of the flag string that CommonNotifyUtil.syncDataFromDb accepts.
     */
    public static final int UPDATE_DATA_TYPE_NUM = 3;

    public interface InnerNotify {
        String ACTION_INNER_PROCESS_NOTIFY = "com.hihonor.id.innerProcessNotify";
        String EXTRA_INNER_NOTIFY_REQUEST = "innerNotifyRequest";
        String INNER_BROADCAST_RECEIVER_PERMISSION = "com.hihonor.id.innerbroadcast";
        String INNER_RECEIVE_PUSH_REQUEST = "receivePushRequest";
        String INNER_REGISTER_COUNTRY_CODE = "hwid_reg_country";
        String INNER_RM_ACCOUNT_REQUEST = "rmAccountRequest";
        String INNER_SERVICE_COUNTRY_CODE = "hwid_srv_country";
        String INNER_UPDATE_DATA_REQUEST = "innerUpdateDataRequest";
    }

    public interface InnerUpdateData {
        String EXTRA_INNER_UPDATE_DATA_TYPE = "innerUpdateDataType";
    }

    /**
     * The numbering follows the order of the flags that syncDataFromDb reads: account data, user
     * info, then global data.
     */
    public interface UpdateDataType {
        int TYPE_ACCOUNT_DATA = 1;
        int TYPE_GLOBAL_DATA = 3;
        int TYPE_USER_INFO = 2;
    }

    private InnerCallConstants() {
    }
}
