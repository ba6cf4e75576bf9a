package com.hihonor.gamecenter.gamesdk.common.framework.data

import android.os.Parcelable
import com.hihonor.gamecenter.gamesdk.common.framework.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * The end of a payment, as the game side reports it.
 */
@Keep
@Parcelize
data class NoticePayFinishBean(
    val errorCode: String = "",
    val price: String = "",
    val payOrderNo: String? = null,
    val payMoney: String = "",
    val purchaseTime: Long = 0,
    val iapSandbox: Boolean? = false
) : Parcelable
