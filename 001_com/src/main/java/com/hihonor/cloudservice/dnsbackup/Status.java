package com.hihonor.cloudservice.dnsbackup;

public abstract class Status {
    /**
     * Status code.
     * OK: OK.
     * PARAMS_INVALID: Params is invalid.
     * ACCESS_FAILED: Failed to access DNS backup module.
     * NO_DOMAIN: No such domain.
     * UNKNOWN_ERROR: Unknown error.
     */
    public static final int OK = 0;

    public static final int PARAMS_INVALID = -1;

    public static final int ACCESS_FAILED = -2;

    public static final int NO_DOMAIN = 1;

    public static final int UNKNOWN_ERROR = 9;

    public static String statusToString(long status) {
        // Checked before the int cast, which would wrap: 4294967296 casts to 0 and would read
        // "OK".
        if (status > Integer.MAX_VALUE || status < Integer.MIN_VALUE) {
            return String.valueOf(status);
        }
        int errorCode = (int) status;
        switch (errorCode) {
            case OK:
                return "OK";
            case PARAMS_INVALID:
                return "PARAMS_INVALID";
            case ACCESS_FAILED:
                // Labels differ from the constant names for ACCESS_FAILED and NO_DOMAIN.
                return "ACCESS_DNS_BACKUP_FAILED";
            case NO_DOMAIN:
                return "NO_DOMAIN_RECORD";
            case UNKNOWN_ERROR:
                return "UNKNOWN_ERROR";
            default:
                // Codes not listed come back as their decimal value.
                return String.valueOf(status);
        }
    }
}
