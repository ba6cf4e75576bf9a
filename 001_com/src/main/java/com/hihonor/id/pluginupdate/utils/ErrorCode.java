package com.hihonor.id.pluginupdate.utils;

/**
 * Error codes of the plugin update
 *
 */
public enum ErrorCode {
    /**
     * query update info error
     */
    QUERY_UPDATE_INFO_ERROR(-101),

    /**
     * plugin is latest version
     */
    PLUGIN_IS_LATEST_VERSION(-102),

    /**
     * plugin is not exist
     */
    PLUGIN_NOT_EXIST(-103),

    /**
     * download error
     */
    DOWNLOAD_ERROR(-104),

    /**
     * install error
     */
    INSTALL_ERROR(-105),

    /**
     * no network available
     */
    NO_NETWORK_CANCEL(-106),

    /**
     * cancel when downloading
     */
    DOWNLOADING_CANCEL(-107),

    /**
     * no wifi available
     */
    NO_WIFI_AVAILABLE(-108),

    /**
     * plugin name is null
     */
    PLUGIN_NAME_IS_NULL(-109),

    /**
     * intent is null
     */
    INTENT_IS_NULL(-110),

    /**
     * device is in oobe status
     */
    DEVICE_IS_OOBE(-111),

    /**
     * auto update is disabled
     */
    AUTO_UPDATE_DISABLE(-112),

    /**
     * plugin update is blocked
     */
    BLOCKED(-113),

    /**
     * update call success
     */
    UPDATE_CALL_SUCCESS(100);

    private final int code;

    /**
     * Constructor
     *
     * @param code code
     */
    ErrorCode(int code) {
        this.code = code;
    }

    /**
     * code convert to int
     *
     * @return int
     */
    public int toInt() {
        return code;
    }
}
