/*
 * Gson bean holding face-validation failure limits per login, per day, and as a daily total.
 */
package com.hihonor.gamecenter.gamesdk.core.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-arg constructor and Gson keeps the limits 3,
 * 5 and 15 for any key absent from the JSON.
 */
data class FaceValidFailedFrqConfigValue(
    @SerializedName("maxFailedCountPerLogin")
    @Expose
    var maxFailedCountPerLogin: Int = 3,
    @SerializedName("maxFailedCountPerDay")
    @Expose
    var maxFailedCountPerDay: Int = 5,
    @SerializedName("maxFailedCountTotalValidPerDay")
    @Expose
    var maxFailedCountTotalValidPerDay: Int = 15
)
