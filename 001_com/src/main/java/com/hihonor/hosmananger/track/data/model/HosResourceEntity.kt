/*
 * Moshi-serialisable row shape that matches the version-4 hos_resource_tb columns; a lastUseTime
 * of 0 marks a row that ResourceDatabase's open callback has not yet backfilled.
 */
package com.hihonor.hosmananger.track.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HosResourceEntity(
    // 主键
    var uniqueId: String,

    var resourceStr: String,
    var packageName: String? = null,
    // 缓存时间
    var time: Long,
    // 最后使用时间
    var lastUseTime: Long = 0L,
    var channelType: String = "0",
    // 业务自定义字段
    var bizData: String? = null,
    // 资源其他信息
    var extra: String? = null,
)
