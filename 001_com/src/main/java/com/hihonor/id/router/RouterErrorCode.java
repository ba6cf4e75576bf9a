/*
 * Numeric result codes that getPluginInfo returns under "resultCode" on failure.
 */
package com.hihonor.id.router;

public enum RouterErrorCode {
    INVALID_PLUGIN_NAME(1),
    PLUGIN_NOT_INSTALLED(2);

    private final int code;

    RouterErrorCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
