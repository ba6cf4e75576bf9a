package com.hihonor.gamecenter.gamesdk.common.framework.data

import android.os.Parcelable
import com.hihonor.gamecenter.gamesdk.common.framework.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * One preference to put or get on the game side; the value and default of the type in use are set.
 */
@Keep
@Parcelize
data class PreferenceBean(
    val key: String,
    val valueLong: Long? = null,
    val defaultLong: Long? = null,
    val valueString: String? = null,
    val defaultString: String? = null,
    val valueInt: Int? = null,
    val defaultInt: Int? = null,
    val valueBoolean: Boolean? = null,
    val defaultBoolean: Boolean? = null,
    val valueFloat: Float? = null,
    val defaultFloat: Float? = null
) : Parcelable
