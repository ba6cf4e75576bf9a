/*
 * Holds shared string constants: three app name keys, a local cache name, two local JSON file
 * paths, a log tag and one more name.
 */
package com.hihonor.servicecore.grs.constant

internal object GrsConstant {

    const val APP_NAME_HIBOARD = "hiboard"

    const val APP_NAME_SERVICE_RECOMMEND = "servicerecommend"

    const val APP_NAME_SERVICE_CENTER = "servicecenter"

    const val GRS_LOCAL_FILE = "grs_local_cache_sp"
    const val LOCAL_GRS_SDK_NAME = "grs_sdk_global_route_config.json"
    const val LOCAL_SERVER_ADDRESS = "hihonor/server_address.json"

    internal const val GRS_LOG_CONSOLE = "grs_log_console"
    internal const val GRS_VIRTUALLY_NAME = "virtually"
}
