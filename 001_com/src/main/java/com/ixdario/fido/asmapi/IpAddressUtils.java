/*
 * Both checks only match text against patterns, resolve nothing, and return false for null.
 */
package com.ixdario.fido.asmapi;

import java.util.regex.Pattern;

/**
 * Tells a literal IP address from a host name.
 */
public final class IpAddressUtils {
    private static final Pattern IPV4 = Pattern.compile(
            "^((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)$");

    /**
     * Any run of hex digits, colons and dots with at least one colon, such as "::1".
     */
    private static final Pattern IPV6 = Pattern.compile("^[0-9a-fA-F:.]*:[0-9a-fA-F:.]*$");

    private IpAddressUtils() {
    }

    public static boolean isIpv4(String host) {
        return host != null && IPV4.matcher(host).matches();
    }

    public static boolean isIpv6(String host) {
        String address = host;
        // A URL-style host like "[::1]" is unwrapped first.
        if (address != null && address.startsWith("[") && address.endsWith("]")) {
            address = address.substring(1, address.length() - 1);
        }
        return address != null && IPV6.matcher(address).matches();
    }
}
