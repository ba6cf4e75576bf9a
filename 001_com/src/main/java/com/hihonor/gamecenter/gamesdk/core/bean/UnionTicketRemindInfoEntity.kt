/*
 * Room table row recording, per game package and openId, a reminder type and its last update
 * timestamp.
 */
package com.hihonor.gamecenter.gamesdk.core.bean

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A new row with autoGrowthId 0 lets Room generate the key on insert.
 */
@Entity
data class UnionTicketRemindInfoEntity(
    @PrimaryKey(autoGenerate = true) var autoGrowthId: Int = 0,
    @ColumnInfo var gamePackageName: String = "", // 游戏包名
    @ColumnInfo var openId: String = "",// 游戏openid
    @ColumnInfo var lastUpdateDate: Long = 0L,  //上次更新的时间戳
    @ColumnInfo var type: String = "", // 提示类型
    @ColumnInfo var showRateLimit: Long = 0L
)
