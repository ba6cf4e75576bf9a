/*
 * Gson bean for extended JSON settings: two integer mode flags and two URLs.
 */
package com.hihonor.gamecenter.gamesdk.core.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ExtendedJsonDataBean (
    @SerializedName("hbmode")
    @Expose
    var hbmode: Int = 0,
    @SerializedName("rnmode")
    @Expose
    var rnmode: Int = 0,
    @SerializedName("helpUrl")
    @Expose
    var helpUrl: String = "",
    @SerializedName("gameCenterDownloadUrl")
    @Expose
    var gameCenterDownloadUrl: String = ""
) {
    /**
     * The heartbeat constants are 0 and 1, and 0 is also the value that hbmode and rnmode keep
     * when the JSON omits them.
     */
    companion object {
        const val NORMAL_HEARTBEAT = 0
        const val GAME_CONTROL_HEARTBEAT = 1
    }
}
