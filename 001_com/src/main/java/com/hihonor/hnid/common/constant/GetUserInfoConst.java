/*
 * Holds user-info query constants: FROM_ codes for the requesting flow, powers of ten as QUERY_
 * flags, and SOURCE_ codes for where data came from.
 */
package com.hihonor.hnid.common.constant;

public interface GetUserInfoConst {

    String ACCOUNT_NAME_CHANGED = "is_account_name_changed";

    int QUERY_ACCOUNT_INFO_FLAG = 1000000;

    int FROM_ACCOUNT_CENTER = 4;
    int FROM_CHECK_GUARD_PWD = 1;
    String EXTRA_IS_BACKEND_REQUEST = "isBackendRequest";
    int FROM_DEFAULT_CASE = 0;

    int FROM_LOGIN_BASE = 3;
    int FROM_USER_INFO_REQUEST = 2;

    int QUERY_BASIC_INFO_FLAG = 1000000000;
    int QUERY_CHILDREN_INFO_FLAG = 1000;
    /**
     * A digit String rather than an int, unlike the other QUERY_ flags.
     */
    String QUERY_ALL_INFO_FLAG = "11110010001";
    int QUERY_DEVICE_INFO_FLAG = 10000000;

    int QUERY_LOGIN_INFO_FLAG = 100000000;

    int SOURCE_MEMORY = 0;

    int SOURCE_LOCAL_FILE = 1;
    int FROM_CHOOSE_ACCOUNT = 5;
    int SOURCE_NETWORK = 3;
}
