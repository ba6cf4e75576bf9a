/*
 * Session data for a signed-in user, with every field defaulted; only preUserId can change after
 * construction.
 */
package com.hihonor.cloud.business.user

import androidx.annotation.Keep

@Keep
data class UserInfo(
    val userDetailInfo: UserDetailInfo = UserDetailInfo(),
    val sessionId: String= "",
    val deviceId: String ="",
    val accessToken: String ="",
    val lastAtTime: Long =0,
    var preUserId:String = "",
    val hcsAppKey:String = "",
    val udid:String = ""
)
