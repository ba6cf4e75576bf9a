/*
 * One show_info row keyed by widgetId; its notify timestamp and count are mutable, and Moshi can
 * serialize it.
 */
package com.hihonor.hosmananger.cardevent.data.database

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.squareup.moshi.JsonClass

@Entity(tableName = "show_info")
@JsonClass(generateAdapter = true)
data class WidgetCardShowEntity(
    @PrimaryKey val widgetId: String,
    var lastNotifyTimestamp: Long,
    var currentNotifyTimes: Int,
    val widgetProviderName: String
)
