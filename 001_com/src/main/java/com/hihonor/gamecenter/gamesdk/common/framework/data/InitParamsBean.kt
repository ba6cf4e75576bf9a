package com.hihonor.gamecenter.gamesdk.common.framework.data

import android.os.Parcelable
import com.hihonor.gamecenter.gamesdk.common.framework.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * What the game hands in to init.
 */
@Keep
@Parcelize
data class InitParamsBean(
    val appId: String = "",
    val openId: String = "",
    val unionToken: String = "",
    val sanBoxToken: String = "",
    val mode: Int = 0,
    val enableLog: Boolean = false,
    val isChild: Boolean = false,
    val isNeedProfile: Boolean = false
) : Parcelable
