package com.hihonor.gamecenter.gamesdk.common.framework.data

import android.os.Parcelable
import com.hihonor.gamecenter.gamesdk.common.framework.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * Asks the game side to open a store page (or the browser) for a package.
 */
@Keep
@Parcelize
data class JumpMarketDetailBean(
    val jumpResource: String,
    val packageName: String,
    val isOpenBrowser: Boolean = false,
    val url: String? = null
) : Parcelable
