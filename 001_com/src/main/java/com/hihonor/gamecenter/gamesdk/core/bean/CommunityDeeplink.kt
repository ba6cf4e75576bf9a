/*
 * Holds a community deeplink string from JSON, defaulting to empty rather than null.
 */
package com.hihonor.gamecenter.gamesdk.core.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CommunityDeeplink(
    @SerializedName("communityDeeplink")
    @Expose
    var communityDeeplink : String = ""
)
