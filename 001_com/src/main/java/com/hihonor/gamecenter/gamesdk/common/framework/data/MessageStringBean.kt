package com.hihonor.gamecenter.gamesdk.common.framework.data

import android.os.Parcelable
import com.hihonor.gamecenter.gamesdk.common.framework.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * A message body that carries one string between the SDK and the core.
 */
@Keep
@Parcelize
data class MessageStringBean(val message: String = "") : Parcelable
