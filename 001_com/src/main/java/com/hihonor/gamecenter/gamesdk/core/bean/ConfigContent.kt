/*
 * Gson-mapped configuration holding two tip texts and two image URLs; the tip strings default to
 * empty, while both image URLs default to null.
 */
package com.hihonor.gamecenter.gamesdk.core.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ConfigContent(
    @SerializedName("cancelLoginTips")
    @Expose
    var cancelLoginTips: String = "",

    @SerializedName("cancelRealauthTips")
    @Expose
    var cancelRealauthTips: String = "",

    @SerializedName("imageUrl")
    @Expose
    var imageUrl: String? = null,

    @SerializedName("horizonImageURL")
    @Expose
    var horizonImageURL: String? = null,
)
