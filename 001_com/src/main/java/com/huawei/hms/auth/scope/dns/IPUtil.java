/*
 * Treats a string as IPv6 when it contains "::" or splits on ":" into three or more parts; null or
 * empty gives false.
 */
package com.huawei.hms.auth.scope.dns;

import android.text.TextUtils;

public class IPUtil {
    // 判断是否为 IPV6
    public static boolean isIPV6(String ipAddress) {
        // 判空处理
        if (TextUtils.isEmpty(ipAddress)) {
            return false;
        }
        if (ipAddress.contains("::") || ipAddress.split("\\:").length >= 3) {
            return true;
        }
        return false;
    }
}
