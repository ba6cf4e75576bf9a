/*
 * Gson model pairing a shieldLogic integer with a list of UnionAnnouncements; only shieldLogic has
 * @Expose and @SerializedName.
 */
package com.hihonor.gamecenter.gamesdk.core.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class AnnouncementsConfig(
    @SerializedName("shieldLogic")
    @Expose
    var shieldLogic: Int,
    var announcements: ArrayList<UnionAnnouncements>
)
