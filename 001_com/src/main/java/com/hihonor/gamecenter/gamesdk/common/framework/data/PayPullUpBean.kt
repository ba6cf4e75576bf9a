package com.hihonor.gamecenter.gamesdk.common.framework.data

import android.os.Parcelable
import com.hihonor.gamecenter.gamesdk.common.framework.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * The pull-up of a payment page, as the game side reports it.
 */
@Keep
@Parcelize
data class PayPullUpBean(
    val errorCode: String = "",
    val from: String = "",
    val productOrderIntentReq: String? = null,
    val productOrderIntentWithPriceReq: String? = null
) : Parcelable
