/*
 * Describes one gift pack item: its icon, its name and whether it has been claimed, read from JSON
 * by Gson.
 */
package com.hihonor.gamecenter.gamesdk.core.bean.floating

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The icon URL and name are nullable and have no default, so callers must handle null.
 */
data class GiftGoodsBean(
    @Expose
    @SerializedName("merchIconUrl")
    var merchIconUrl: String?,//礼包商品的图标

    @Expose
    @SerializedName("merchName")
    var merchName: String?,//礼品名称

    @Expose
    @SerializedName("giftReceived")
    var giftReceived: Boolean = false//是否已领取礼包
)
