/*
 * Holds one loan user's identity, token, device and country fields; every field has a default, so
 * refreshTime becomes the construction time in milliseconds.
 */
package com.hihonor.wallet.business.loan.infra.user

import androidx.annotation.Keep

@Keep
data class LoanUserInfo(
    val userId: String = "",
    val serverAuthCode: String = "",
    val refreshTime: Long = System.currentTimeMillis(),
    val deviceId: String = "",
    val accessToken: String = "",
    val country: String = "",
    val accountType: Int = 0
)
