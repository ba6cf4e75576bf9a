/*
 * Holds one activity entry as Gson fills it, each @Expose and @SerializedName pair tying a JSON
 * key to a field. isCheck has no annotations, so a Gson set to require @Expose never reads or
 * writes it. isDeeplink derives its answer from contentType alone.
 */
package com.hihonor.gamecenter.gamesdk.core.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also gives a no-argument constructor, and keys absent
 * from the JSON keep these defaults.
 */
data class UnionActivities(
    @Expose
    @SerializedName("shieldLogic")
    var shieldLogic: Int = 1,
    @Expose
    @SerializedName("totalLimit")
    var totalLimit: Int = 0,
    @Expose
    @SerializedName("dailyLimit")
    var dailyLimit: Int = 0,
    @Expose
    @SerializedName("authCheck")
    var authCheck: Boolean? = false,
    @Expose
    @SerializedName("beginTime")
    var beginTime: Long? = 0L,
    @Expose
    @SerializedName("contentName")
    var contentName: String? = null,
    @Expose
    @SerializedName("contentType")
    var contentType: Int? = 0,
    @Expose
    @SerializedName("displayRedPoint")
    var displayRedPoint: Boolean? = false,
    @Expose
    @SerializedName("endTime")
    var endTime: Long? = 0L,
    @Expose
    @SerializedName("id")
    var id: String? = "",
    @Expose
    @SerializedName("imageURL")
    var imageURL: String? = null,
    @Expose
    @SerializedName("linkURL")
    var linkURL: String? = null,
    @Expose
    @SerializedName("managerSmallImageUrl")
    var managerSmallImageUrl: String? = null,
    @Expose
    @SerializedName("subTitle")
    var subTitle: String? = null,
    @Expose
    @SerializedName("customButton")
    var customButton: Int = 0,
    @Expose
    @SerializedName("customButtonLinkUrl")
    var customButtonLinkUrl: String? = null,
    @Expose
    @SerializedName("customButtonName")
    var customButtonName: String? = null,
    @Expose
    @SerializedName("horizonImageURL")
    var horizonImageURL: String? = null,
    var isCheck: Boolean = false,
) {
    // True only when contentType equals 1. For example, 1 gives true, while 0, 2 or null give
    // false, because the null case falls through to run.
    fun isDeeplink() = contentType?.let {
        it == 1
    } ?: run {
        false
    }
}
