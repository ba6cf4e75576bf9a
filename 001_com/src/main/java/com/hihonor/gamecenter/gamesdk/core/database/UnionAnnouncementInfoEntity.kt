package com.hihonor.gamecenter.gamesdk.core.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 功能描述：公告数据库存储
 *
 */
@Entity
data class UnionAnnouncementInfoEntity(
    @PrimaryKey(autoGenerate = true)
    val autoGrowthId: Int = 0,
    @ColumnInfo
    var id: String = "",
    @ColumnInfo
    var shieldLogic: Int = -1,
    @ColumnInfo
    var lastCheckDay: String = "",
    @ColumnInfo
    var gamePackageName: String = "",
    @ColumnInfo
    var countryCode: String = "",
    @ColumnInfo
    var endTime: Long? = 0
)
