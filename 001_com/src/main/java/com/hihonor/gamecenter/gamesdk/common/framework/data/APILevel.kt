/*
 * Holds a fixed table that maps each message type string to the minimum API level a peer needs to
 * handle it. The table is filled once, when the companion object is first initialized. Message
 * calls getRequireApiLevel for its type when it is built. Any type missing from the table gets
 * Int.MAX_VALUE.
 */
package com.hihonor.gamecenter.gamesdk.common.framework.data

import com.hihonor.gamecenter.gamesdk.common.framework.annotation.Keep

@Keep
class APILevel constructor(private val requireApiLevel: Int) {

    companion object {
        /**
         * Keys must match exactly, including case. If a key were inserted twice, the later value
         * would overwrite the earlier one. Insertion order has no effect on lookups.
         */
        private val apiLevels = LinkedHashMap<String, APILevel>()
        init {
            apiLevels["server_connect"] = APILevel(20008100)
            apiLevels["server_init"] = APILevel(20008100)
            apiLevels["server_download_manager"] = APILevel(20008100)
            apiLevels["server_report_game_info"] = APILevel(20008100)
            apiLevels["server_show_game_over_dialog"] = APILevel(20008100)
            apiLevels["server_show_game_exit_dialog"] = APILevel(20008100)
            apiLevels["server_run_background_invisible"] = APILevel(20008100)
            apiLevels["server_report_data"] = APILevel(20008100)
            apiLevels["server_notice_pay_finish"] = APILevel(20008100)
            apiLevels["server_notice_pay_pull_up"] = APILevel(20008100)
            apiLevels["server_sdk_initiate"] = APILevel(20008100)
            apiLevels["server_heartbeat"] = APILevel(20008100)
            apiLevels["server_get_version"] = APILevel(20008100)
            // This is the only type listed with a level above the shared 20008100, at 20011100.
            apiLevels["server_jump_community"] = APILevel(20011100)
            apiLevels["client_start_dialog_activity"] = APILevel(20008100)
            apiLevels["client_disconnect"] = APILevel(20008100)
            apiLevels["client_run_on_visible"] = APILevel(20008100)
            apiLevels["client_start_download"] = APILevel(20008100)
            apiLevels["client_install_package_normal"] = APILevel(20008100)
            apiLevels["client_login_honor_account"] = APILevel(20008100)
            apiLevels["client_app_market_detail_jump"] = APILevel(20008100)
            apiLevels["client_get_sp"] = APILevel(20008100)
            apiLevels["client_put_sp"] = APILevel(20008100)
            apiLevels["client_open_honor_account"] = APILevel(20008100)
            apiLevels["client_kill_process"] = APILevel(20008100)
            apiLevels["client_get_tracking_info"] = APILevel(20008100)
            apiLevels["client_intent_start_activity"] = APILevel(20008100)
            apiLevels["client_save_exit_dialog_data"] = APILevel(20008100)
            apiLevels["client_get_version"] = APILevel(20008100)
            apiLevels["client_show_toast"] = APILevel(20008100)
        }

        // Unknown message types map to a level no peer can satisfy.
        fun getRequireApiLevel(messageType: String): Int {
            val apiLevel = apiLevels[messageType]
            // Example: "server_jump_community" returns 20011100, "client_show_toast" returns
            // 20008100, and a key with a trailing space such as "server_connect " returns
            // Int.MAX_VALUE.
            return if (apiLevel == null) Int.MAX_VALUE else apiLevel.requireApiLevel
        }
    }
}
