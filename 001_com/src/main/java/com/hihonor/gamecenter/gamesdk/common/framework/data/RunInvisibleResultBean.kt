package com.hihonor.gamecenter.gamesdk.common.framework.data

import android.os.Parcelable
import com.hihonor.gamecenter.gamesdk.common.framework.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * Echoes the background mode that was applied.
 */
@Keep
@Parcelize
data class RunInvisibleResultBean(
    val isFinishAll: Boolean
) : Parcelable
