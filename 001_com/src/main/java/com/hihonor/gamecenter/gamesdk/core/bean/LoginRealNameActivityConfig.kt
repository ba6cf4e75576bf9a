/*
 * Gson-mapped holder pairing a ConfigContent payload with an activityCode string; both stay null
 * when absent from JSON.
 */
package com.hihonor.gamecenter.gamesdk.core.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class LoginRealNameActivityConfig(
    @Expose
    @SerializedName("configContent")
    var configContent: ConfigContent? = null,
    @Expose
    @SerializedName("activityCode")
    var activityCode: String? = null,
)
