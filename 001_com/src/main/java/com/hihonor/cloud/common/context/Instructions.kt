/*
 * Serializable group of seven nullable instruction strings, each defaulting to an empty string
 * when omitted.
 */
package com.hihonor.cloud.common.context

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class Instructions(
    val unlock: String? = "",
    val temp: String? = "",
    val charge: String? = "",
    val horn: String? = "",
    val boot: String? = "",
    val flash: String? = "",
    val window: String? = ""
) : Serializable
