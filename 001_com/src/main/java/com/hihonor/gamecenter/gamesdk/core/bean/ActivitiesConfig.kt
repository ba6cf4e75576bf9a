/*
 * Gson model pairing a shieldLogic integer with a list of UnionActivities; only shieldLogic has
 * @Expose and @SerializedName.
 */
package com.hihonor.gamecenter.gamesdk.core.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class ActivitiesConfig(
    @SerializedName("shieldLogic")
    @Expose
    var shieldLogic: Int,
    var unionActivities: ArrayList<UnionActivities>,
)
