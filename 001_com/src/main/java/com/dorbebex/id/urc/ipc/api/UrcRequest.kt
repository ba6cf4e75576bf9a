/*
 * Parcelable request with method, URL and headers; only the body can be reassigned.
 */
package com.dorbebex.id.urc.ipc.api

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UrcRequest(
    val method: String,
    val url: String,
    val headers: Map<String, List<String?>>,
    var requestBody: UrcRequestBody?,
) : Parcelable
