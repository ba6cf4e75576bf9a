/*
 * Moshi-mapped holder for an optional button label under the buttonText key.
 */
package com.hihonor.hosmananger.recall.data.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdExtInfo(
    @Json(name = "buttonText") val buttonText: String?
)
