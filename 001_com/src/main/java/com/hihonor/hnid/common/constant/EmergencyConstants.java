/*
 * Defines where the emergency contact screen was opened from: the source key, the source values,
 * the allowed sources, the URI src parameter and helper strings.
 */
package com.hihonor.hnid.common.constant;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 紧急联系人设置入口常量定义
 */
public interface EmergencyConstants {
    /**
     * 设置来源
     */
    String KEY_EMERGENCY_CONTACT_SOURCE = "EMERGENCY_CONTACT_SOURCE";

    /**
     * 来源值
     */
    interface SourceValues {
        /**
         * 即时通讯
         */
        String IM = "com.hihonor.id.im";

        /**
         * 帐号中心
         */
        String ACCOUNT_CENTER = "com.hihonor.id.accountcenter";

        /**
         * 帐号安全
         */
        String ACCOUNT_SECURITY = "com.hihonor.id.accountsecurity";

        /**
         * 登录Activity
         */
        String LOGIN = "com.hihonor.id.login";

        /**
         * 设置密码Activity
         */
        String SET_PWD = "com.hihonor.id.setpwd";
    }

    /**
     * 设置来源白名单列表
     */
    List<String> SAFE_SRC_LIST = Collections.unmodifiableList(Arrays.asList(
            SourceValues.IM
    ));

    /**
     * SCHEMA URI中src参数的信息
     */
    String SCHEMA_PATH_PARAM_SRC = "src";

    /**
     * Each SourceValues entry begins with PACKAGE_NAME followed by DOT.
     */
    String PACKAGE_NAME = "com.hihonor.id";
    String EXTRA_EMERGENCY_IS_LOCAL = "emergency_is_local";
    String DOT = ".";
}
