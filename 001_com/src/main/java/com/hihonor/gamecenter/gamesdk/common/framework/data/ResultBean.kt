package com.hihonor.gamecenter.gamesdk.common.framework.data

import android.os.Parcelable
import com.hihonor.gamecenter.gamesdk.common.framework.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * The answer to the game's init: the session state it needs, and apiException when init failed.
 */
@Keep
@Parcelize
data class ResultBean(
    val resultMessage: String = "",
    val remainSeconds: Long = 0,
    val frequency: Int = 0,
    val token: String = "",
    val welComeHasFinished: Boolean = false,
    val isFirstInit: Boolean = false,
    val hasNotifyFinished: Boolean = false,
    val isGameUpdateCanceled: Boolean = false,
    val cloudRealNameAuthMode: Int = 0,
    val mode2IsRealName: Boolean = false,
    val unionId: String? = null,
    val extendedJsonDataBean: String? = null,
    val apiException: ApiException? = null,
    val bangcleSdkSwitch: Boolean? = false,
    val oaid: String? = null
) : Parcelable
