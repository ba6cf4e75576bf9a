@file:JvmName("HonorMarketVersion")

package com.ixdario.fido.asmapi

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

private const val HONOR_MARKET_PACKAGE = "com.hihonor.appmarket"

/**
 * Version code of the installed app market, or -1 when it is not installed.
 */
fun Context.getHonorMarketVersionCode(): Long = try {
    val info = packageManager.getPackageInfo(HONOR_MARKET_PACKAGE, 0)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) info.longVersionCode else info.versionCode.toLong()
} catch (e: PackageManager.NameNotFoundException) {
    -1L
}
