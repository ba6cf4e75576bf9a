package com.hihonor.gamecenter.gamesdk.common.framework.data

import android.os.Parcelable
import com.hihonor.gamecenter.gamesdk.common.framework.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * The game went to the background; isFinishAll when all its pages are finished.
 */
@Keep
@Parcelize
data class RunInvisibleBean(
    val isFinishAll: Boolean = false
) : Parcelable
