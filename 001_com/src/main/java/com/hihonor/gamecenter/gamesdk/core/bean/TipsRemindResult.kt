/*
 * Wraps the list of reminder entries under the JSON key "remindResult"; the list may be null.
 */
package com.hihonor.gamecenter.gamesdk.core.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TipsRemindResult(
    @Expose
    @SerializedName("remindResult")
    var remindResult: List<TipsRemindBean>? = null,
)
