/*
 * Groups a URL with the user id, token, device id and token refresh time; no field has a default.
 */
package com.hihonor.wallet.business.loan.infra.utils

import androidx.annotation.Keep

@Keep
data class RequestHeaderInfo(
    val url: String,
    val userId: String,
    val token: String,
    val deviceId: String,
    val tokenRefreshTime: Long
)
