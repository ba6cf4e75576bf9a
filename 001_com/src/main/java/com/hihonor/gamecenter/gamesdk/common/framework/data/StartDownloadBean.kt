package com.hihonor.gamecenter.gamesdk.common.framework.data

import android.os.Parcelable
import com.hihonor.gamecenter.gamesdk.common.framework.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * Asks the game side to start or cancel a download.
 */
@Keep
@Parcelize
data class StartDownloadBean(
    val type: String,
    val packageName: String? = null,
    val url: String? = null
) : Parcelable
