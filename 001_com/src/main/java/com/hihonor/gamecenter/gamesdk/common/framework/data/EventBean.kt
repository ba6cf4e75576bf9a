package com.hihonor.gamecenter.gamesdk.common.framework.data

import android.os.Parcelable
import com.hihonor.gamecenter.gamesdk.common.framework.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * An event that the game SDK asks the core to report: its id, its fields, and whether the
 * maintenance channel gets it too.
 */
@Keep
@Parcelize
data class EventBean(
    val eventId: String,
    val eventMap: LinkedHashMap<String, String> = LinkedHashMap(),
    val alsoReportToMaintenance: Boolean = true
) : Parcelable
