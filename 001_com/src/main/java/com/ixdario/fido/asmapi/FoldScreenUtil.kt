package com.ixdario.fido.asmapi

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo

/**
 * Build facts of the wallet as installed: its package info and whether it is a beta (debuggable)
 * build.
 */
object FoldScreenUtil {
    fun getSdkInfo(): PackageInfo {
        val context = WalletContext.context
        return context.packageManager.getPackageInfo(context.packageName, 0)
    }

    fun isBeta(): Boolean =
        runCatching { WalletContext.context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0 }
            .getOrDefault(false)
}
