package com.hihonor.gamecenter.gamesdk.core.utils

import android.os.Build

/**
 * The device facts that requests and reports carry. The OAID and UDID are filled in by
 * OaidMmsInfoUtil once they are read, and stay empty until then.
 */
object Configuration {
    val BRAND: String? = Build.BRAND

    val MANUFACTURER: String? = Build.MANUFACTURER

    @JvmField
    val MODEL: String? = Build.MODEL

    @JvmField
    val DISPLAY: String? = Build.DISPLAY

    @JvmField
    val OSVERSION: String? = Build.VERSION.RELEASE

    @Volatile
    var oaid: String = ""

    @Volatile
    var udid: String = ""
}
