/*
 * Maps the integer status codes of DNS backup lookups to fixed names for logs and messages.
 */
package com.huawei.hms.dnsbackup;

/**
 * Status codes returned
 */
public abstract class Status {
    public static final int OK = 0;  // Succeeded.
    public static final int NO_DOMAIN = 1;  // No DNS record.
    public static final int PARAMS_INVALID = -1;  // Invalid parameter.
    public static final int ACCESS_FAILED = -2;  // Failed to connect to the DNSBackup server.
    public static final int UNKNOWN_ERROR = 9;  // Other unknown errors.

    public static String statusToString(long code) {
        // Values outside the int range are printed as digits because the cast below would wrap
        // them, e.g. 4294967297 would become 1 and be named NO_DOMAIN_RECORD.
        if (code > Integer.MAX_VALUE || code < Integer.MIN_VALUE) {
            return String.valueOf(code);
        }
        switch ((int) code) {
            case OK:
                return "OK";
            case NO_DOMAIN:
                return "NO_DOMAIN_RECORD";
            case PARAMS_INVALID:
                return "PARAMS_INVALID";
            case ACCESS_FAILED:
                return "ACCESS_DNS_BACKUP_FAILED";
            case UNKNOWN_ERROR:
                return "UNKNOWN_ERROR";
            default:
                // Any other code in int range, such as 5, comes back as its decimal text.
                return String.valueOf(code);
        }
    }
}
