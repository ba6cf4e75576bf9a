/*
 * Holds the string constants used for push handling: event names, bundle keys, push-type values,
 * and the name values that sit beside KEY_NAME. Each field is a compile-time constant, so Java
 * copies its value into the code that uses it, and changing one means recompiling that code.
 */
package com.hihonor.hnid.common.constant;

public final class PushConstants {
    //    家庭推送通知
    public static final String EVENT_NAME_PUSH_FAMILY = "familyPushFromCore";
    //    更新一些用户信息，比如用户头像，用户名等
    public static final String EVENT_NAME_PUSH_USER_INFO = "updateUserInfoPushFromCore";
    //    PUSH消息通知有设备被移除
    public static final String EVENT_PUSH_DELETE_DEVICES = "pushDeleteDevices";
    //    family date refresh event
    public static final String FAMILY_GROUP_DATE_REFRESH_EVENT = "family_date_refresh_event";
    /**
     * KEY_BUNDLE_PUSH_MSG and PUSH_TYPE_MESSAGE both hold "pushMsg", so the string alone cannot
     * show whether it was read as a key or as a type value.
     */
    public static final String KEY_BUNDLE_PUSH_TYPE = "pushType";
    public static final String KEY_BUNDLE_PUSH_TOKEN_HN = "pushTokenHn";
    public static final String KEY_BUNDLE_PUSH_MSG = "pushMsg";
    public static final String PUSH_TYPE_TOKEN = "pushToken";
    public static final String PUSH_TYPE_MESSAGE = "pushMsg";
    /**
     * Matches against these name values are case-sensitive, so "HomeShare" and "homeshare" are
     * different strings.
     */
    public static final String KEY_NAME = "name";
    public static final String NAME_LOGIN = "login";
    public static final String NAME_UPDATE_USER_INFO = "updUserInfo";
    public static final String NAME_CHILD_DEREGISTER = "childDeregister";
    public static final String NAME_CHILD_DEREGISTER_REJECT = "childDeregisterReject";
    public static final String NAME_REVOKE = "revoke";
    public static final String NAME_LOGIN_CANCEL = "loginCancel";
    public static final String NAME_ACCOUNT_CHANGED = "accountChanged";
    public static final String NAME_CLEAN_ID_REAL_NAME = "cleanIDRealName";
    public static final String NAME_FAMILY = "HomeShare";
    public static final String NAME_RESET_PWD = "resetPwd";
    public static final String NAME_TOKEN_INVALID = "tokenInvalid";
    public static final String NAME_MOBILE_PHONE_BOUND_BY_OTHER_USER = "mobilePhoneBoundByOtherUser";

    /**
     * The private constructor blocks instantiation, so the class is used only through its static
     * fields.
     */
    private PushConstants() {

    }
}
