package com.hihonor.gamecenter.gamesdk.core.bean

import com.google.gson.annotations.SerializedName

/**
 * H5信息上报bean
 *
 * @property eventId String
 * @property isTimely Boolean
 * @property args String
 * @property isMaintenance Boolean
 * @constructor
 */
data class H5ReportBean(
    @SerializedName("args")
    val args: String,
    @SerializedName("eventId")
    val eventId: String,
    @SerializedName("isMaintenance")
    val isMaintenance: Boolean,
    @SerializedName("isTimely")
    val isTimely: Boolean
)
