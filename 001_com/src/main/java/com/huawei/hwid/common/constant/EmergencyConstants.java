/*
 * Holds the strings that name the entry points able to open the emergency-contact feature. It also
 * holds the pieces for building or checking a source: an allow-list, a package prefix, a separator
 * and a query parameter name.
 */
package com.huawei.hwid.common.constant;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public interface EmergencyConstants {
    /**
     * 紧急联系人参数Key
     */
    String KEY_EMERGENCY_CONTACT_SOURCE = "EMERGENCY_CONTACT_SOURCE";

    /**
     * Each value is PACKAGE_NAME, then DOT, then a lowercase suffix. SAFE_SRC_LIST holds only IM
     * and is unmodifiable, so the other four sources are absent from it, and calling add or remove
     * on it throws UnsupportedOperationException.
     */
    interface SourceValues {
        /**
         *  登录页紧急联系人入口
         */
        String LOGIN = "com.hihonor.id.login";

        /**
         * 账号中心紧急联系人入口
         */
        String ACCOUNT_CENTER = "com.hihonor.id.accountcenter";

        /**
         * 设置页紧急联系人入口
         */
        String SET_PWD = "com.hihonor.id.setpwd";

        /**
         * IM紧急联系人入口
         */
        String IM = "com.hihonor.id.im";

        /**
         * 账号安全页紧急联系人入口
         */
        String ACCOUNT_SECURITY = "com.hihonor.id.accountsecurity";
    }

    /**
     * 合法渠道列表
     */
    List<String> SAFE_SRC_LIST = Collections.unmodifiableList(Arrays.asList(SourceValues.IM));

    /**
     * 分割符
     */
    String DOT = ".";

    /**
     * 包名
     */
    String PACKAGE_NAME = "com.hihonor.id";

    /**
     * schema路径参数src
     */
    String SCHEMA_PATH_PARAM_SRC = "src";
}
