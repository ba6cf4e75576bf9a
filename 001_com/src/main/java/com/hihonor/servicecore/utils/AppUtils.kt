package com.hihonor.servicecore.utils

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Process

import com.hihonor.secure.android.common.sign.HiPkgSignManager
import com.hihonor.servicecore.utils.config.serviceCoreGlobalContext

/**
 * 获取应用程序相关信息工具类。
 * 提供对 Android 应用程序信息进行判断的操作方法
 */
object AppUtils {
    /**
     * Returns the application VesionName.
     *
     * 获得当前应用程序的版本号name. <br></br>
     *
     * @return the application version name
     */
    private val APP_VERSION_NAME: String by lazy {
        // The value is read once per process. A null versionName becomes "", and a failed lookup
        // yields the empty PackageInfo, which also gives "".
        getCurrentPackageInfo().versionName ?: ""
    }

    /**
     * Returns the application Version code.
     *
     * 获得当前应用程序的版本号code. <br></br>
     *
     * @return the application versioncode
     */
    private val APP_VERSION_CODE: Int by lazy {
        // This is the legacy int field, read once. It is 0 when getCurrentPackageInfo fell back to
        // an empty PackageInfo.
        getCurrentPackageInfo().versionCode
    }

    /**
     * Returns the process pid
     * 获得进程的pid
     * @return the process pid
     */
    private val processPid: Int by lazy {
        Process.myPid()
    }

    /**
     * 获取应用程序版本号。String
     */
    val versionName: String
        get() = APP_VERSION_NAME

    /**
     * 获取应用程序版本号。int
     *
     */
    val versionCode: Int
        get() = APP_VERSION_CODE

    /**
     * get the hash code.
     * @param pkgName the package name of the application
     * @return the hash code of application
     */
    fun getAppHash(pkgName: String?): String? {
        // Null or blank names return null without querying the signature manager.
        if (pkgName == null || pkgName.isBlank()) {
            return null
        }
        return HiPkgSignManager.getInstalledAppHash(
            serviceCoreGlobalContext,
            pkgName
        )
    }

    fun getCurrentPackageInfo(): PackageInfo {
        // This is returned unchanged when the package manager is null or the lookup fails, so
        // callers get default fields rather than an exception.
        var packageInfo = PackageInfo()
        try {
            val manager = serviceCoreGlobalContext.packageManager ?: return packageInfo
            packageInfo = manager.getPackageInfo(serviceCoreGlobalContext.packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            Logger.error(TAG, e)
        }
        return packageInfo
    }

    @Deprecated(
        "方法名容易让人误解是获取当前应用的versionCode",
        ReplaceWith("getVersionCodeByPackageName"),
        DeprecationLevel.WARNING
    )
    fun getVersionCode(packageName: String): Long {
        return getVersionCodeByPackageName(packageName = packageName)
    }

    fun getVersionCodeByPackageName(packageName: String): Long {
        var versionCode: Long = 0
        try {
            val packageInfo = serviceCoreGlobalContext.packageManager
                .getPackageInfo(packageName, 0)
            // longVersionCode exists from API 28. Older releases only have the int versionCode.
            versionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                packageInfo.longVersionCode
            } else {
                packageInfo.versionCode.toLong()
            }
        } catch (e: PackageManager.NameNotFoundException) {
            Logger.error(TAG, "getVersionCodeByPackageName NameNotFoundException")
        }
        // This stays 0 when the package is not installed.
        return versionCode
    }

    /**
     * check if the app is installed with at least the given version
     *
     * @param packageName the package name of the application to be check
     * @param minVersion  the minimum version of the application for checking
     * @return true indicates the app is installed and its version code is not lower than minVersion
     */
    @SuppressLint("NewApi")
    fun isAppInstalledWithMinVersion(
        packageName: String?,
        minVersion: String? = null
    ): Boolean {
        // A null or empty package name is treated as not installed.
        if (packageName == null || packageName.isEmpty()) {
            return false
        }
        var minVersionCode: Long = 0
        try {
            // Non-numeric input such as "1.2" throws and leaves minVersionCode at 0.
            minVersionCode = minVersion?.toLong() ?: 0
        } catch (e: NumberFormatException) {
            Logger.debug(TAG, "$minVersion is not num")
        }
        try {
            val packageInfo = serviceCoreGlobalContext.packageManager
                .getPackageInfo(packageName, 0)
            // A null or blank minVersion only checks installation. A non-numeric one compares
            // against 0, so any installed version passes. For example, "abc" with installed code 5
            // returns true.
            return minVersion == null ||
                    minVersion.isBlank() ||
                    (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        packageInfo.longVersionCode
                    } else {
                        packageInfo.versionCode.toLong()
                    }) >= minVersionCode
        } catch (e: PackageManager.NameNotFoundException) {
            return false
        }
    }

    /**
     * @param uri     统一资源标识符
     * @param pkgName 包名
     * @return 是否存在可处理当前 Uri 的 activity
     */
    fun canHandleUri(uri: String, pkgName: String? = null): Boolean {
        return canHandleIntent(Intent(Intent.ACTION_VIEW, Uri.parse(uri)), pkgName)
    }

    /**
     * @param intent  意图
     * @param pkgName 包名
     * @return 是否存在可处理当前 Uri 的 activity
     */
    private fun canHandleIntent(intent: Intent, pkgName: String?): Boolean {
        val sContext = serviceCoreGlobalContext
        // The search is restricted to one package only when a name is given; otherwise any app may
        // match.
        if (!pkgName.isNullOrEmpty()) {
            intent.setPackage(pkgName)
        }
        val appInfos =
            sContext.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
        return appInfos.isNotEmpty()
    }

    private const val TAG = "AppUtils"
}
