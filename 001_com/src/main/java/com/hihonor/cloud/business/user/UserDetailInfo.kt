/*
 * Per-user account details; defaults give an empty id and no child account.
 */
package com.hihonor.cloud.business.user

import androidx.annotation.Keep

@Keep
data class UserDetailInfo(
    val userId: String = "",
    val accountType: Int = 0,
    val countryCode: String ="",
    val childAcct: Boolean = false
)
