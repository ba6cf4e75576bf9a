package com.hihonor.gamecenter.gamesdk.common.framework.data

import android.os.Parcelable
import com.hihonor.gamecenter.gamesdk.common.framework.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * A message body that carries one flag.
 */
@Keep
@Parcelize
data class MessageBooleanBean(
    val message: Boolean = false
) : Parcelable
