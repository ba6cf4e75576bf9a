/*
 * Defines the six string labels NetUtil.getNetworkType reports. Through StringDef, lint checks
 * that values annotated with NetworkType are one of these constants. SOURCE retention keeps the
 * annotation out of compiled code.
 */
package com.hihonor.cloud.common.utils

import androidx.annotation.StringDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * NetworkType definition
 *
 */
@StringDef(
    value = [
        NetworkType.UNKNOWN,
        NetworkType.DATA2G,
        NetworkType.DATA3G,
        NetworkType.DATA4G,
        NetworkType.DATA5G,
        NetworkType.WIFI
    ]
)
@Retention(AnnotationRetention.SOURCE)
annotation class NetworkType {

    companion object {

        const val UNKNOWN: String = "unknown"

        const val DATA5G: String = "5g"

        const val DATA4G: String = "4g"

        const val DATA3G: String = "3g"

        const val DATA2G: String = "2g"

        const val WIFI: String = "wifi"

    }

}
