package com.hihonor.gamecenter.gamesdk.common.framework.data

import android.os.Parcelable
import com.hihonor.gamecenter.gamesdk.common.framework.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * The Honor account sign-in the game side got.
 */
@Keep
@Parcelize
data class HonorLoginResultBean(
    val openId: String = "",
    val authorizationCode: String = "",
    val loginType: String = ""
) : Parcelable
