/*
 * Answers two package queries through the Android package manager. The first is whether a package
 * name belongs to one of the archives the system reports through reflection. The second is whether
 * an app is installed at or above a minimum version code. Caught lookup failures are logged and
 * turned into false instead of exceptions.
 */
package com.ixdario.fido.asmapi

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.pm.PackageInfoCompat
import almeza.HosLogger

/**
 * 名称：CardFilter
 * 描述：卡片过滤校验类
 */
object CardFilter {

    /**
     * 判断该包名是否为回收应用
     */
    fun isRecallApp(context: Context?, packageName: String?): Boolean {
        // 获取收回的应用列表
        val listRecallApp: List<String>? = try {
            // getScanInstallList
            val sysApi = Class.forName("com.hihonor.android.app.PackageManagerEx")
            // The vendor class is found by reflection, so on devices without it the catch blocks
            // log and yield null, which the empty check below turns into false.
            sysApi.getMethod("getScanInstallList")?.invoke(sysApi) as List<String>
        } catch (e: ClassNotFoundException) {
            HosLogger.instance.logError("getScanInstallList,${e.message ?: ""}")
            null
        } catch (e: Throwable) {
            HosLogger.instance.logError("getScanInstallList,${e.message ?: ""}")
            null
        }

        HosLogger.instance.logInfo("isRecallApp paths: $listRecallApp")
        if(listRecallApp.isNullOrEmpty()) {
            return false
        }

        val packageManager = context?.packageManager ?: return false
        // Each non-blank path is parsed as an archive, and the first one whose package name equals
        // the argument returns true.
        for (archivePath in listRecallApp) {
            if (archivePath.isBlank()) continue
            val packageArchiveInfo = packageManager.getPackageArchiveInfo(archivePath, 0)
            if (packageName == packageArchiveInfo?.packageName) {
                //目标包名匹配
                return true
            }
        }
        return false
    }

    /**
     * 判断是否存在指定包名应用
     */
    @SuppressLint("NewApi")
    fun isExistOfApp(context: Context?, packageName: String?, minVersionCode: Long?): Boolean {
        if (!packageName.isNullOrEmpty() && context != null) {
            try {
                val info = context.packageManager.getPackageInfo(packageName!!, 0)
                HosLogger.instance.logInfo("CardFilter isExistOfApp, $packageName found")
                if (minVersionCode == null) {
                    return true
                }
                // Compares the long version code, so with a minimum of 100 an installed 99 falls
                // through to the final false.
                if (PackageInfoCompat.getLongVersionCode(info) >= minVersionCode) {
                    return true
                }
            } catch (e: PackageManager.NameNotFoundException) {
                HosLogger.instance.logError("CardFilter isExistOfApp, $packageName not found")
                return false
            }
        } else {
            HosLogger.instance.logWarning("CardFilter isExistOfApp, $packageName not found")
            return false
        }
        return false
    }
}
