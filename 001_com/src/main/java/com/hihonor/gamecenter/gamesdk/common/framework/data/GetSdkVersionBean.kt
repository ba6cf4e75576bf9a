package com.hihonor.gamecenter.gamesdk.common.framework.data

import android.os.Parcelable
import com.hihonor.gamecenter.gamesdk.common.framework.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * The game SDK version.
 */
@Keep
@Parcelize
data class GetSdkVersionBean(
    val sdkVersionCode: Int = 0,
    val sdkVersionName: String = ""
) : Parcelable
