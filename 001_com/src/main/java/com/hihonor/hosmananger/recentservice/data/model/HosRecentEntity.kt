/*
 * Holds one recent-service record. Its defaulted parameters (id, clickTimestamp, mediaAppId,
 * isComplete) are the ones HosRecentEntityJsonAdapter tracks in its mask.
 */
package com.hihonor.hosmananger.recentservice.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HosRecentEntity(
    val id: Long = 0,

    var serviceId: String?,

    var serviceUid: String?,

    var resourceType: String,

    var clickTimestamp: Long = 0,

    var classifyInfo: String,

    var extraJs: String?,

    var resource: String? ,

    var mediaAppId: String? = null,

    var isComplete: Boolean = true
)
