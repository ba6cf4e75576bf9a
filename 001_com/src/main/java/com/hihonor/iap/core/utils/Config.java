/*
 * Holds one process-wide base URL string in a static field, written and read through static
 * accessors.
 */
package com.hihonor.iap.core.utils;

import androidx.annotation.Keep;

@Keep
public class Config {
    private static String sIpsBaseUrl;

    public static String getIpsBaseUrl() {
        return sIpsBaseUrl;
    }

    public static void setIpsBaseUrl(String ipsBaseUrl) {
        sIpsBaseUrl = ipsBaseUrl;
    }
}
