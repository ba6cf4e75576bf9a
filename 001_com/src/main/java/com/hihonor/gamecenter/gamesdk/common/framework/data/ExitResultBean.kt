package com.hihonor.gamecenter.gamesdk.common.framework.data

import android.os.Parcelable
import com.hihonor.gamecenter.gamesdk.common.framework.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * The answer to an exit request.
 */
@Keep
@Parcelize
data class ExitResultBean(
    val code: Int
) : Parcelable
