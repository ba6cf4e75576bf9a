/*
 * Serializable image reference holding a single URL, which defaults to empty.
 */
package com.hihonor.cloud.common.context

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class Image(val url: String = "") : Serializable
