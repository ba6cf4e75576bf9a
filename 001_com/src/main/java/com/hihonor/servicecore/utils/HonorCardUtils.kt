/*
 * Decides whether an installed app and a named widget provider inside it can be used, and returns
 * a FilterType that names the check that failed. isWidgetAvailable is the entry point. It may
 * first rewrite the package and provider through resolveComponent. It then checks an in-memory
 * cache of "package/provider" keys, and on a miss calls checkWidgetExist, which reads the
 * package's receivers from PackageManager. Only Valid results are cached, and the cache is emptied
 * once it is older than ten seconds or when a refresh is requested.
 */
package com.hihonor.servicecore.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.SystemClock
import androidx.annotation.RequiresApi
import androidx.core.content.pm.PackageInfoCompat
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 检查应用及其小部件是否可用
 *
 */
object HonorCardUtils {
    private const val TAG = "HonorCardUtils"
    /**
     * Cache lifetime in milliseconds, compared against elapsedRealtime differences: 10 * 1000 =
     * 10000 ms.
     */
    private const val CACHE_MAX_AGE = 10 * 1000L

    enum class FilterType {
        Valid,
        Invalid,
        MinVersion,
        WrongType,
        NullOrEmptyPackageName,
        NullOrEmptyVersionCode,
        NullOrEmptyShowUrl,
        AppNotExist,
        AppNotEnable,
        VersionCodeLow,
        ProviderNotExist

    }

    private var lastRefreshTime = 0L
    private var cachedProviders: CopyOnWriteArrayList<String>? = null

    @RequiresApi(Build.VERSION_CODES.P)
    @Throws(PackageManager.NameNotFoundException::class)
    fun checkWidgetExist(
        context: Context,
        packageName: String?,
        providerName: String,
        versionCode: Long?
    ): FilterType {
        Logger.debug(TAG, "checkWidgetExist packageName -> $packageName")
        if (packageName.isNullOrEmpty()) {
            return FilterType.NullOrEmptyPackageName
        }

        // getPackageInfo throws NameNotFoundException for a package that is not installed; it
        // propagates from here, and isWidgetAvailable turns it into Invalid.
        val packageInfo = with(context.packageManager) {
            val flags = PackageManager.GET_RECEIVERS
            getPackageInfo(packageName, flags)
        }
        // A package with no receivers cannot hold a widget provider, so this reports AppNotExist
        // rather than ProviderNotExist.
        if (packageInfo.receivers == null) {
            Logger.info(TAG, "CardFilter isWidgetAvailable check -> no widget found!")
            return FilterType.AppNotExist
        }
        if (packageInfo.applicationInfo?.enabled != true) {
            return FilterType.AppNotEnable
        }
        // Runs only when a minimum is given; for example, installed 120 against a required 130
        // gives VersionCodeLow, while 130 passes.
        if (versionCode != null && PackageInfoCompat.getLongVersionCode(packageInfo) < versionCode) {
            Logger.info(TAG, "CardFilter isWidgetAvailable check -> version low!")
            return FilterType.VersionCodeLow
        }

        val recvList = packageInfo.receivers
        var providerCheckPass = false
        // Names are compared exactly, so providerName must be the fully qualified class name;
        // return@forEach moves to the next element rather than ending the loop.
        recvList?.forEach {
            if (it.name == providerName) {
                providerCheckPass = true
                return@forEach
            }
        }
        if (!providerCheckPass) {
            Logger.info(TAG, "CardFilter isWidgetAvailable widget provider not exist!")
            return FilterType.ProviderNotExist
        }

        return FilterType.Valid
    }

    /**
     * 服务中心的快递小部件改用本应用的包名及对应的provider类名
     */
    private fun resolveComponent(context: Context, packageName: String, providerName: String, usePackageName: Boolean): String {
        // The rule applies only to that one package when the provider name contains this class
        // prefix.
        val resolveByRule = "com.hihonor.servicecardcenter.feature.express.presentation.widget.".let {
            packageName == "com.hihonor.servicecenter" && providerName.contains(it)
        }

        // usePackageName selects whether a package or a provider class is returned. Under the
        // rule, the package becomes this app's own, and any matching provider without
        // "ExpressNormalAppWidgetProvider" in its name maps to the bigger provider.
        return if (usePackageName) {
            if (resolveByRule) {
                context.packageName
            } else {
                packageName
            }
        } else {
            if (resolveByRule) {
                if (providerName.contains("ExpressNormalAppWidgetProvider")) {
                    "com.hihonor.express.presentation.widget.ExpressNormalAppWidgetProvider"
                } else {
                    "com.hihonor.express.presentation.widget.ExpressBiggerAppWidgetProvider"
                }
            } else {
                providerName
            }
        }
    }

    /**
     * 检查应用是否已安装且版本不低于versionCode
     * @return true 代表存在， false 代表不存在
     */
    @SuppressLint("NewApi")
    fun isAppExist(context: Context?, packageName: String?,  versionCode: Long? = null): Boolean {
        var result = false
        if (packageName.isNullOrEmpty() || context == null) {
            Logger.info(TAG, "CardFilter isExistOfApp, $packageName not found")
            return result
        }

        try {
            with(context) {
                val packInfo = packageManager.getPackageInfo(packageName, 0)
                result = true
                Logger.debug(TAG, "CardFilter isExistOfApp, $packageName found")
                // An installed package older than the required version counts as absent; a null
                // versionCode accepts any version.
                if (versionCode != null && PackageInfoCompat.getLongVersionCode(packInfo) < versionCode) {
                    result = false
                }
            }
        } catch (e: PackageManager.NameNotFoundException) {
            Logger.error(TAG, "CardFilter isExistOfApp, $packageName not found")
        }
        return result
    }
    @SuppressLint("NewApi")
    fun isWidgetAvailable(
        context: Context,
        packageName: String?,
        providerName: String?,
        versionCode: Long?,
        refreshCache: Boolean = false,
        // 为true时按服务中心快递小部件的规则转换包名和provider
        isSupportHiBoardExpress: Boolean = false
    ): FilterType {
        if (packageName.isNullOrEmpty() || providerName.isNullOrEmpty()) {
            Logger.info(
                TAG,
                "CardFilter isWidgetAvailable false, packageName:$packageName, providerName:$providerName"
            )
            // A missing provider name is also reported with this value.
            return FilterType.NullOrEmptyPackageName
        }
        // Both calls receive the original names, so the rule is always tested on the unrewritten
        // package.
        val resolvedPackageName = if (isSupportHiBoardExpress) resolveComponent(context, packageName, providerName, true) else packageName
        val resolvedProviderName = if (isSupportHiBoardExpress) resolveComponent(context, packageName, providerName, false) else providerName
        val now = SystemClock.elapsedRealtime()
        val delta = now - lastRefreshTime
        // A null or stale cache, or a forced refresh, empties the list, restarts the timer and
        // falls through to a full check; a call 12000 ms after the last refresh always rechecks.
        if (cachedProviders == null || delta > CACHE_MAX_AGE || refreshCache) {
            Logger.debug(
                TAG,
                "CardFilter isWidgetAvailable cached expired, refresh..." + refreshCache
            )
            cachedProviders?.clear() ?: let { cachedProviders = CopyOnWriteArrayList<String>() }
            lastRefreshTime = SystemClock.elapsedRealtime()
        } else if (cachedProviders?.contains("$resolvedPackageName${File.separator}$resolvedProviderName") == true &&
            isAppExist(context, resolvedPackageName, versionCode)
        ) {
            // A hit also requires isAppExist, so an app that was uninstalled or is below
            // versionCode is not reported Valid from the cache.
            Logger.info(TAG, "CardFilter isWidgetAvailable cached hit $resolvedProviderName!")
            return FilterType.Valid
        }

        // Any exception, including NameNotFoundException for a missing package, becomes Invalid.
        val isAvailable: FilterType = try {
            checkWidgetExist(context, resolvedPackageName, resolvedProviderName, versionCode)
        } catch (e: Exception) {
            Logger.error(
                TAG, "CardFilter isWidgetAvailable false: $resolvedProviderName not found," +
                        " versionCode:$versionCode "
            )
            FilterType.Invalid
        }

        // Only Valid results are stored, so failures are rechecked on every call; the key format
        // matches the lookup above.
        if (isAvailable == FilterType.Valid) {
            val result = "${resolvedPackageName}${File.separator}$resolvedProviderName"
            cachedProviders?.add(result)
        }
        return isAvailable
    }

}
