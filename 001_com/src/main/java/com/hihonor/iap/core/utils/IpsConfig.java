/*
 * Holds one process-wide base URL in a static field, which stays null until setIpsBaseUrl is
 * called.
 */
package com.hihonor.iap.core.utils;

import androidx.annotation.Keep;

@Keep
public class IpsConfig {

    private static String sIpsBaseUrl;

    public static String getIpsBaseUrl() {
        return sIpsBaseUrl;
    }

    public static void setIpsBaseUrl(String ipsBaseUrl) {
        sIpsBaseUrl = ipsBaseUrl;
    }
}
