/*
 * String and int constants shared by code that works with a content provider at
 * INNER_PROVIDER_AUTHORITY. FileType names which preference file an operation targets, and
 * PersistentProvider supplies the URI match codes, extra key names and tags that go with each
 * operation.
 */
package com.huawei.hwid.common.constant;

public interface HwIDProviderConstant {
    /**
     * File type codes are the strings "0" to "5", one per preference file, and are compared as
     * strings, not numbers.
     */
    interface FileType {
        String FILE_ACCOUNT_INFO_PREFERENCE = "0";
        String FILE_APP_SIGN_PREFERENCE = "1";
        String FILE_SYNC_USERINFO_PREFERENCE = "2";
        String FILE_LOGOUT_INTENT_PREFERENCE = "3";
        String FILE_HEARTBEAT_PREFERENCE = "4";
        String FILE_REALNAME_INFO_PREFERENCE = "5";
    }

    interface PersistentProvider {

        /**
         * The match codes run from 11 to 16 with no repeats, so a switch on them has one case per
         * operation.
         */
        int URI_MATCH_SETTING_VERSION_CODE = 11;
        int URI_MATCH_DELETE_KEY = 12;
        int URI_MATCH_SAVE_KEY = 13;
        int URI_MATCH_GET_KEY = 14;
        int URI_MATCH_COUNTRY_AREA_KEY = 15;
        int URI_MATCH_CLEAR_FILE = 16;

        String EXTRA_KEY_VALUE_STRING = "key_value_string";
        String EXTRA_KEY_VALUE_INT = "key_value_int";
        String EXTRA_KEY_VALUE_LONG = "key_value_long";
        String EXTRA_KEY_VALUE_STRING_LIST = "key_value_string_list";

        String EXTRA_KEY_NAME = "key_name";
        String EXTRA_KEY_TYPE = "key_type";
        String EXTRA_KEY_FILE_TYPE = "key_file_type";

        String EXTRA_KEY_REG_COUNTRY_AREA = "hwid_reg_country_area";
        String EXTRA_KEY_SRV_COUNTRY_AREA = "hwid_srv_country_area";

        String TAG_SETTING_VERSION_CODE = "setting_version_code";
        String TAG_GET_KEY = "get_key";
        String TAG_SAVE_KEY = "save_key";
        String TAG_DELETE_KEY = "delete_key";
        String TAG_QUERY_COUNTRY_AREA = "query_country_area";
        String TAG_CLEAR_FILE = "clear_file";

        String INNER_PROVIDER_AUTHORITY = "com.hihonor.id.inner.provider";
    }
}
