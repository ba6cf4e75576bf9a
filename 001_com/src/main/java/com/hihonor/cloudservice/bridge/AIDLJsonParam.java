package com.hihonor.cloudservice.bridge;

/**
 * interface for json param settings in binder communication
 *
 */
public interface AIDLJsonParam {
    /**
     * The key written is "intent", not the constant's name. Renaming the constant is harmless, but
     * changing the value changes the key.
     */
    String HAS_RESOLUTION = "intent";

    String HEADER = "header";

    String BODY = "body";

    /**
     * name of param included in header and intent
     *
     */
    interface Name {
        String APP_ID = "app_id";
        String API_NAME = "api_name";
        String SDK_VERSION = "sdk_version";
        String SRV_NAME = "srv_name";
        String TRANSACTION_ID = "transaction_id";
        String STATUS_CODE = "status_code";
        String ERROR_CODE = "error_code";
        String ERROR_REASON = "error_reason";
        String RESOLUTION = "resolution";
        /**
         * The key is "version", not "aidl_version", so it matches any other param with that plain
         * name.
         */
        String AIDL_VERSION = "version";
        String PKG_NAME = "pkg_name";
        String SESSION_ID = "session_id";
    }
}
