/*
 * Groups the constants shared by the account-security flows into nested interfaces. They cover
 * step positions and step totals for multi-step screens, request codes for activity results,
 * intent extra keys, operation and account type codes, security-account bind states and scene
 * identifiers. Every field is an implicit public static final constant, read by qualified name,
 * and none of the interfaces holds state or behavior.
 */
package com.huawei.hwid.core.constants;

public interface AccountStepsConst {

    interface StepsIndex {
        /**
         * Step positions start at 1, not 0, so index 1 is the first screen of a flow.
         */
        int STEPS_INDEX_1 = 1;
        int STEPS_INDEX_2 = 2;
        int STEPS_INDEX_3 = 3;
    }

    /**
     * Totals are 2 or 3, the same values as the two highest step positions above.
     */
    interface StepsTotleNum {
        int STEPS_TOTLE_2 = 2;
        int STEPS_TOTLE_3 = 3;
    }

    interface RequestCode {
        /**
         * The request codes all differ (10003 to 10010 with gaps), so one result handler can tell
         * them apart; a new code must not reuse any of these values.
         */
        int REQUEST_CODE_ADD_PHONE_NUM = 10008;
        int REQUEST_CODE_ADD_EMAIL_ADDR = 10009;
        int REQUEST_CODE_ADD_SEC_ACCOUNT_ACCOUNT = 10003;
        int REQUEST_CODE_MODIFY_PWD = 10006;
        int REQ_CODE_ACCOUNT_SELECT = 10010;
    }

    interface ExtraKey {
        /**
         * These strings name intent extras, so sender and receiver must share the exact string;
         * changing a value breaks extras written under the old key.
         */
        String EXTRA_ACCOUNT_STEPS_DATA = "account_steps_data";
        String EXTRA_RISK_FREE_KEY = "extraRiskfreeKey";
        String EXTRA_FREQUENTLY_DEV = "extraFrequentlyDev";
        String EXTRA_OVERTIME = "isOverTime";
        String EXTRA_AUTH_CODE_SEND_LIST_FLAG = "flag";
        String EXTRA_RETURN_FROM = "return_from_phone";
        String EXTRA_LOGIN_GUIDE_STATUS = "extraLoginGuideStatus";
        String EXTRA_LOGIN_SEC_RELEASE_NUMBER = "extraSecReleaseNumber";
    }

    interface OpType {
        /**
         * OPTYPE_KEY_VALUE is an extra key, while the TYPE_ codes below are its values; they are
         * not listed in numeric order and skip 10 and 13, so branches must match exact numbers.
         */
        String OPTYPE_KEY_VALUE = "opType";

        int TYPE_OPEN_ACCOUNT_PROTECT = 1;//开启
        int TYPE_UPGRADE_ACCOUNT_PROTECT = 2;//升级
        int TYPE_ADD_ACCOUNT = 3;//添加
        int TYPE_MODIFY_ACCOUNT = 4;//更改绑定账号
        int TYPE_DELETE_ACCOUNT = 5;//解绑
        int TYPE_ADD_SAFE_ACCOUNT = 6;//新增保密资料账号
        int TYPE_MODIFY_SAFE_ACCOUNT = 7;//修改保密资料账号
        int TYPE_DELETE_SAFE_ACCOUNT = 8;//删除保密资料账号
        int TYPE_MODIFY_PASSWOED = 9;//修改密码
        int TYPE_DOUBLE_VERIFY = 16;//二次验证
        int TYPE_VERIFY_RISK_MANAGE = 12;//风控按钮
        int TYPE_BIND_PHONE_SEC_RELEASE_NUMBER = 15;
        int TYPE_VERIFY_SAFE_ACCOUNT = 11; // 保密资料在登录时的验证跳转类型
        int  TYPE_BINDTHIRD_VERIFY_PWD = 14;
    }

    interface OpAccountType {
        /**
         * Ordinary email and phone are 1 and 2, their security counterparts 5 and 6, and the
         * emergency contact sits apart at 99.
         */
        int TYPE_EMAIL = 1;
        int TYPE_PHONE = 2;
        int TYPE_SAFE_EMAIL = 5;//密保邮箱
        int TYPE_SAFE_PHONE = 6;//密保手机
        int TYPE_SAFE_EMERGENCY = 99;//绑定紧急联系人
    }

    interface AccountProtectType {
        /**
         * 0 means protection is off and 1 is the only other level defined.
         */
        int CLOSE_ACCOUNT_OROTECT = 0;
        int ACCOUNT_OROTECT1 = 1;
    }

    interface AccountIdentity {
        String RESULT_ACCOUNT_NAME = "resultAccountName";
        String RESULT_ACCOUNT_TYPE = "resultAccountType";
    }

    /**
     * The bound states run from 1 to 7, while UNSET_SECURITYACCOUNT is 0, so a zero value means
     * neither security phone nor security email is bound.
     */
    interface SecurityAccountBindType {
        //绑定了密保手机和密保邮箱
        int SET_TWO_SECURITYACCOUNT = 1;
        //绑定了密保手机和密保邮箱，但不符合规则
        int SET_TWO_SECURITYACCOUNT_UNRULES = 2;
        //绑定了密保手机，但不符合规则
        int SET_ONE_SECURITYACCOUNT_PHONE_UNRULES = 3;
        //绑定了密保邮箱，但不符合规则
        int SET_ONE_SECURITYACCOUNT_EMAIL_UNRULES = 4;
        //绑定了密保账号，符合规则
        int SET_ONE_SECURITYACCOUNT_RULES = 5;
        //绑定了密保邮箱，符合规则
        int SET_ONE_SECURITYACCOUNT_EMAIL = 6;
        //绑定了密保账号，与账号中心登录账号一致
        int SET_SECURITYACCOUNT_SAME_WITH_ACCOUNT = 7;
        //未绑定密保手机和密保邮箱
        int UNSET_SECURITYACCOUNT = 0;
    }

    interface SceneId {
        /**
         * Scene ids are sparse and skip many numbers, so each must be matched to its exact value
         * rather than by range or order.
         */
        int FALG_BIND_PHONE = 1;
        int FALG_BIND_EMAIL = 2;
        int FALG_UNBIND_PHONE = 4;
        int FALG_UNBIND_EMAIL = 5;
        int FALG_MODIFY_PHONE = 7;
        int FALG_MODIFY_EMAIL = 8;
        int FALG_BIND_SELF_PHONE = 9;
        int FALG_BIND_SELF_EMAIL = 10;
        int FALG_UNBIND_SELF_PHONE = 11;
        int FALG_UNBIND_SELF_EMAIL = 12;
        int FALG_MODIFY_SELF_PHONE = 13;
        int FALG_MODIFY_SELF_EMAIL = 14;
        int FALG_STARTPROTECT = 17;
        int FALG_MODIFY_PWD = 19;
        int FLGA_BIND_EMERGENCY = 22;
        int FLGA_DELETE_DEVICE = 29;
        int FLAG_BIO_AUTH = 30;
        int FLAG_TWO_STEP_VERIFY = 31;
    }

    //sceneId
    String SCENEID = "SceneId";

    /**
     * These camelCase markers differ from ExtraKey.EXTRA_RETURN_FROM, whose value is
     * "return_from_phone", so the two phone markers are not interchangeable strings.
     */
    String RETURN_FROM_EMAIL = "returnFromEmail";

    String RETURN_FROM_PHONE = "returnFromPhone";

    // 0-立即生效
    String FLAG_EFFECTIVE_NOW = "0";

    // 0-关闭
    String DEVICE_SECURE_OFF = "0";

    // 1-打开
    String DEVICE_SECURE_ON = "1";

    // 频繁设备 1-是
    String FREQUENTLY_DEV_ON = "1";

    //风控标识前缀
    String RISK_FLAG_PREFIX = "1";

    /**
     * 拦截风控填写时间
     */
    int SECURITY_DETECT_BLOCK_TIME = 500;
}
