/*
 * Treats a string as IPv6 when it contains "::" or splits into at least three colon-separated
 * pieces; null or empty input gives false.
 */
package com.hihonor.cloudservice.auth.scope.dns;

import android.text.TextUtils;

public class IPUtil {

    public static boolean isIPV6(String ip) {
        boolean isIPv6 = false;
        if (TextUtils.isEmpty(ip)){
            return isIPv6;
        }
        if (ip.contains("::") || (ip.split("\\:")).length >= 3) {
            isIPv6 = true;
        }
        return isIPv6;
    }
}
