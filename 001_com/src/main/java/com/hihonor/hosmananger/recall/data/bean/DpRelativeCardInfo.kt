/*
 * Carries an optional CardBaseInfo and an optional CardParam, bound to the JSON keys cardBaseInfo
 * and cardParam by a generated Moshi adapter.
 */
package com.hihonor.hosmananger.recall.data.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DpRelativeCardInfo(
    /**
     * 卡片基础信息
     */
    @field:Json(name = "cardBaseInfo")
    val cardBaseInfo: CardBaseInfo?,
    @field:Json(name = "cardParam")
    val cardParam: CardParam?
)
