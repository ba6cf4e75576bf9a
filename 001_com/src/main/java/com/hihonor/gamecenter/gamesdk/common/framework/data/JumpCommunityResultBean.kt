package com.hihonor.gamecenter.gamesdk.common.framework.data

import android.os.Parcelable
import com.hihonor.gamecenter.gamesdk.common.framework.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * The answer to a community jump: 0 when the page was opened.
 */
@Keep
@Parcelize
data class JumpCommunityResultBean(
    val code: Int = 0
) : Parcelable
