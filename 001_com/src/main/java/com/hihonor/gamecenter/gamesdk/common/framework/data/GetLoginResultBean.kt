package com.hihonor.gamecenter.gamesdk.common.framework.data

import android.os.Parcelable
import com.hihonor.gamecenter.gamesdk.common.framework.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * Asks the game side for the Honor account sign-in of this app.
 */
@Keep
@Parcelize
data class GetLoginResultBean(
    val appId: String
) : Parcelable
