package com.hihonor.gamecenter.gamesdk.common.framework.data

import android.os.Parcelable
import com.hihonor.gamecenter.gamesdk.common.framework.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * Tells the game side the core is disconnecting, and whether to inform the game.
 */
@Keep
@Parcelize
data class DisconnectBean(
    val informClient: Boolean
) : Parcelable
