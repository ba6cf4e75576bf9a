package com.hihonor.gamecenter.gamesdk.common.framework.data

import android.os.Parcelable
import com.hihonor.gamecenter.gamesdk.common.framework.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * Asks the game side to start the dialog activity under the key of its task.
 */
@Keep
@Parcelize
data class DialogActivityBean(
    val packageName: String,
    val className: String,
    val key: Int
) : Parcelable
