/*
 * Immutable user identity record; every field defaults to zero or an empty string, so it can be
 * built with no arguments.
 */
package com.hihonor.wallet.business.loan.infra.entry

import androidx.annotation.Keep

@Keep
data class UserRealNameInfoRes(
    val status: Int = 0,
    val realName: String = "",
    val ctfCode: String = "",
    val mobileNo: String = "",
    val faceSdk: String = ""
)
