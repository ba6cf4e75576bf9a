/*
 * Serializable parameter bundle of a URL, type code, action and optional extra payload; extParams
 * is typed Serializable so the whole object can still be serialized, and defaults to null.
 */
package com.hihonor.wallet.business.loan.infra.entry

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class WebInParams(
    val webUrl: String = "",
    val type: Int = 0,
    val action: String = "",
    val extParams: Serializable? = null
) : Serializable
