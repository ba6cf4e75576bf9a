/*
 * A Gson-mapped data holder for one announcement, carrying its display text, image and link URLs,
 * time window, red-point and auth flags, and a content type that isDeeplink reads. Every field has
 * a default, so JSON missing a key still yields an object. isCheck alone lacks @Expose, so a Gson
 * configured to require @Expose leaves it out.
 */
package com.hihonor.gamecenter.gamesdk.core.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class UnionAnnouncements (

    @Expose
    @SerializedName("shieldLogic")
    var shieldLogic: Int = 0,

    @Expose
    @SerializedName("authCheck")
    var authCheck: Boolean? = false,

    @Expose
    @SerializedName("beginTime")
    var beginTime: Long? = 0,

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
    var endTime: Long? = 0,

    @Expose
    @SerializedName("id")
    var id: Long? = 0,

    @Expose
    @SerializedName("imageURL")
    var imageURL:String? = null,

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
    @SerializedName("horizonImageURL")
    var horizonImageURL: String? = null,
    var isCheck: Boolean = false
) {
    /**
     * True only when contentType is exactly 1; the default 0 or a null contentType both give
     * false.
     */
    fun isDeeplink()= contentType == 1
}
