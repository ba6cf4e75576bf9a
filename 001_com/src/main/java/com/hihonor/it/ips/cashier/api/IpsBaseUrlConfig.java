package com.hihonor.it.ips.cashier.api;

/**
 * The cashier server's base URL that IpsManagerInstance settles on at init (the given one, or the
 * configured site domain).
 */
public final class IpsBaseUrlConfig {
    private static volatile String ipsBaseUrl;

    private IpsBaseUrlConfig() {
    }

    public static void setIpsBaseUrl(String baseUrl) {
        ipsBaseUrl = baseUrl;
    }
}
