/*
 * Holds one family entry; the JSON keys avatarUrl and familyNickName map to the differently named
 * familyIconUrl and familyName.
 */
package com.hihonor.hosmananger.contentcard.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FamilyData(
    @Json(name = "familyId") val familyId: String,
    @Json(name = "avatarUrl") val familyIconUrl: String,
    @Json(name = "familyNickName") val familyName: String
)
