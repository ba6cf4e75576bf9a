package com.hihonor.gamecenter.gamesdk.common.framework.data

import android.os.Parcelable
import com.hihonor.gamecenter.gamesdk.common.framework.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * The core version the game SDK asks for.
 */
@Keep
@Parcelize
data class GetCoreVersionBean(
    val coreVersionCode: Int,
    val coreVersionName: String
) : Parcelable
