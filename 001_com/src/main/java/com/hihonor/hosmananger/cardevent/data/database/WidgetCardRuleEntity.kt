/*
 * One rule_info table row that Moshi can also read and write as JSON; Room assigns ruleId when it
 * is zero on insert.
 */
package com.hihonor.hosmananger.cardevent.data.database

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.squareup.moshi.JsonClass

@Entity(tableName = "rule_info")
@JsonClass(generateAdapter = true)
data class WidgetCardRuleEntity(
    @PrimaryKey(autoGenerate = true) val ruleId: Int,
    val pkgName: String,
    val fingerPrint: String,
    val className: String,
    val mediaRuleList: String,
)
