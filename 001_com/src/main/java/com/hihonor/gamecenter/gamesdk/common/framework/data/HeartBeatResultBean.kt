package com.hihonor.gamecenter.gamesdk.common.framework.data

import android.os.Parcelable
import com.hihonor.gamecenter.gamesdk.common.framework.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * The heartbeat outcome; type 1 for a start, 2 for an invalidation.
 */
@Keep
@Parcelize
data class HeartBeatResultBean(
    val result: Boolean,
    val type: Int
) : Parcelable
