/*
 * Moshi-serialisable record of an expired resource; only packagename may be absent or null.
 */
package com.hihonor.hosmananger.track.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExpireResourceEntity(
    var expireResourceId: String,

    var resourceStr: String,
    var packagename: String? = null,
    // 缓存时间
    var time: Long,
)
