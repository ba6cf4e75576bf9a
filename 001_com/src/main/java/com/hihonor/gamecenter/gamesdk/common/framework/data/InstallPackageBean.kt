package com.hihonor.gamecenter.gamesdk.common.framework.data

import android.os.Parcelable
import com.hihonor.gamecenter.gamesdk.common.framework.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * Asks the game side to install a downloaded package.
 */
@Keep
@Parcelize
data class InstallPackageBean(
    val filePath: String,
    val isHonorService: Boolean = false
) : Parcelable
