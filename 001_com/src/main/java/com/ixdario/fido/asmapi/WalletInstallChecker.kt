/*
 * Returns -1 on API 36 or higher when WalletIconChecker reports the icon hidden; otherwise 1 if
 * the package query finds entries, 0 for null or empty.
 */
package com.ixdario.fido.asmapi

import android.content.Context
import android.os.Build

public object WalletInstallChecker {
    fun isWalletInstalled(context: Context): Int {
        if (Build.VERSION.SDK_INT >= 36 && WalletIconChecker.isWalletIconHidden()) {
            return -1
        }
        val packageInfos = DeviceHelper.queryResolveInfos(context, "com.hihonor.wallet")
        return if (packageInfos != null) {
            if (packageInfos.isNotEmpty()) 1 else 0
        } else {
            0
        }
    }
}
