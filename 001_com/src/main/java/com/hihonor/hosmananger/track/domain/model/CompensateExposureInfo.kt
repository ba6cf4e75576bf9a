/*
 * Records whether an exposure was compensated and the compensation time; neither field has a
 * default.
 */
package com.hihonor.hosmananger.track.domain.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CompensateExposureInfo(
    val isCompensate: Boolean,
    val compensateExposureTime: String,
)
