package com.ixdario.fido.asmapi

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.provider.Settings
import androidx.core.content.pm.PackageInfoCompat
import com.hihonor.cloud.common.log.LogX
import java.security.MessageDigest

/**
 * Facts of the wallet's app and device that its pages and requests carry, and the device actions
 * the loan screens start (the companion's members).
 *
 * An instance is the device detail screen's helper for the protection status of the owner's current
 * device (DeviceDetailPresenter). That status comes from a service outside this app, and no client
 * of it is in this build: a plain stand-in that reports the status as not known (-1, the screen
 * hides the row) and has nothing to release.
 */
class DeviceHelper {
    fun getProtectStatus(context: Context, userId: String?): Int {
        LogX.logInfo(TAG, "getProtectStatus: no status service in this build")
        return -1
    }

    fun release(context: Context, userId: String?) {
        LogX.logInfo(TAG, "release")
    }

    companion object {
        private const val TAG = "DeviceHelper"
        private val NUMERIC = Regex("\\d+")

        fun getPackageName(): String = WalletContext.context.packageName

        fun getVersionCode(): Long = PackageInfoCompat.getLongVersionCode(FoldScreenUtil.getSdkInfo())

        fun getAppVersion(): String = FoldScreenUtil.getSdkInfo().versionName ?: ""

        /** The SHA-256 of the package's signing certificate, upper-case hex; empty when it cannot be read. */
        @SuppressLint("PackageManagerGetSignatures")
        @Suppress("DEPRECATION")
        fun getAppFingerprint(packageName: String): String = runCatching {
            val signatures = WalletContext.context.packageManager
                .getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures
            val cert = signatures?.firstOrNull() ?: return ""
            MessageDigest.getInstance("SHA-256").digest(cert.toByteArray()).joinToString("") { "%02X".format(it) }
        }.getOrDefault("")

        /** The text of a file in the wallet's assets; null when it is missing or unreadable. */
        fun readAsset(fileName: String): String? = runCatching {
            WalletContext.context.assets.open(fileName).bufferedReader().use { it.readText() }
        }.onFailure { LogX.logError(TAG, "readAsset $fileName failed: ${it.message}") }.getOrNull()

        fun openNetworkSettings(context: Context) {
            ActivityStarter.start(context, Intent(Settings.ACTION_WIRELESS_SETTINGS))
        }

        /** The launcher entries of a package (empty when it is not installed). */
        fun queryResolveInfos(context: Context, packageName: String): List<ResolveInfo> {
            val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName)
            return context.packageManager.queryIntentActivities(intent, 0)
        }

        fun isNumeric(text: String?): Boolean = text != null && NUMERIC.matches(text)
    }
}
