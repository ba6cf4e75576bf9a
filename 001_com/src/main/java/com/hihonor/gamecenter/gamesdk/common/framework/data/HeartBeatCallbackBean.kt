package com.hihonor.gamecenter.gamesdk.common.framework.data

import android.os.Parcelable
import com.hihonor.gamecenter.gamesdk.common.framework.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * A heartbeat request: type 1 starts, 2 invalidates.
 */
@Keep
@Parcelize
data class HeartBeatCallbackBean(
    val type: Int = 0
) : Parcelable
