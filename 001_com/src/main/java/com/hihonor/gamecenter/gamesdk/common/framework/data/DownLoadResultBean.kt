package com.hihonor.gamecenter.gamesdk.common.framework.data

import android.os.Parcelable
import com.hihonor.gamecenter.gamesdk.common.framework.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * A download state (taskStart, progress, ...) the game side reports.
 */
@Keep
@Parcelize
data class DownLoadResultBean(
    val downLoadState: String = "",
    val progress: Int = 0,
    val filePath: String = ""
) : Parcelable
