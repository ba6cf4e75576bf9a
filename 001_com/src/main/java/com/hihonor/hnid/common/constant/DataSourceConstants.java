/*
 * Groups string keys for a data source: a provider authority, database and network method names, a
 * family name, Bundle keys for users, memberships, groups, switch statuses, member lists and proxy
 * results, and the two proxy outcome values.
 */
package com.hihonor.hnid.common.constant;

public final class DataSourceConstants {
    public static final String AUTHORITY = "com.hihonor.id.core.data.source.provider";

    public static final String METHOD_DATABASE = "database";
    public static final String METHOD_NETWORK = "network";

    public static final String NAME_FAMILY = "family";

    public static final String KEY_BUNDLE_PROXY = "proxy";
    public static final String KEY_BUNDLE_PROXY_RESULT = "proxyResult";

    public static final String KEY_BUNDLE_USER = "user";
    public static final String KEY_BUNDLE_USERS = "users";
    public static final String KEY_BUNDLE_USER_ID = "userID";
    public static final String KEY_BUNDLE_MEMBERSHIP = "membership";
    public static final String KEY_BUNDLE_MEMBERSHIPS = "memberships";
    public static final String KEY_BUNDLE_GROUP = "group";
    public static final String KEY_BUNDLE_GROUPS = "groups";

    public static final String KEY_BUNDLE_NAME = "name";
    public static final String KEY_BUNDLE_RESULT = "result";

    public static final String KEY_BUNDLE_INNER_BIZ_SWITCH_STATUS_LIST = "innerBizSwitchStatusList";
    public static final String KEY_BUNDLE_MEMBER_BO_LIST = "memberBOList";

    /**
     * These two values are the possible outcomes stored under KEY_BUNDLE_PROXY_RESULT.
     */
    public static final String PROXY_RESULT_SUCCEEDED = "succeeded";
    public static final String PROXY_RESULT_FAILED = "failed";

    /**
     * The private constructor keeps the holder from being instantiated.
     */
    private DataSourceConstants() {
    }
}
