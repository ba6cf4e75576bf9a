/*
 * Reads fields of a BuildConfig class by reflection, using the class name in buildConfigUrl, and
 * turns them into debug, log-level, anonymisation and SSL flags. Each value is computed once on
 * first access and then cached. initGlobalConfig must therefore run first, or the defaults stay
 * for the life of the process. The public checks combine these flags, and debug mode overrides the
 * others.
 */
package com.hihonor.servicecore.utils.config

import android.util.Log
import kotlin.jvm.JvmName

object BuildConfigEx {
    fun isAnonSwitch() = anonSwitch.value

    fun getAppLogTag() = appLogTag.value

    /**
     * Reads a public static field by name. It returns null when no class name is set, when the
     * class or field is missing, or when anything is thrown, and each lazy value then falls back
     * to its default.
     */
    private fun getBuildConfigValue(fieldName: String?): Any? {
        var value: Any? = null
        try {
            buildConfigUrl?.let { url ->
                val clz = Class.forName(url)
                value = clz.getField(fieldName).get(null)
                Log.d("BuildConfigEx", "getBuildConfigValue fieldName:$fieldName, value:$value")
            }
        } catch (e: Throwable) {
            Log.e("BuildConfigEx", e.message ?: "")
        }
        return value
    }

    fun getLogLevel() = logLevel.value

    fun shouldAnonymizeLog() = !isDebug() && isAnonSwitch()

    fun isDebug(): Boolean {
        return isDebug.value
    }

    /**
     * With the default level Log.INFO, a Log.DEBUG message is dropped outside debug builds, while
     * Log.WARN passes.
     */
    fun isLoggable(priority: Int) = isDebug() || priority >= getLogLevel()

    fun isSslSafe() = isSSLSafe.value

    @JvmName("isSSLSafe1")
    fun shouldUseSsl() = !isDebug() && isSslSafe()

    private val huksAlias by lazy {
        val huksAlias = getBuildConfigValue("HUKS_ALIAS")
        if (huksAlias is String) huksAlias
        else serviceCoreGlobalContext.packageName.split("\\.").last()
    }

    private val appLogTag = lazy {
        val appLogTag = getBuildConfigValue("APP_LOG_TAG")
        // Falls back to the last dotted part of the package name, so com.example.app gives app.
        if (appLogTag is String) appLogTag
        else serviceCoreGlobalContext.packageName.split("\\.".toRegex()).last()
    }

    private val isDebug = lazy {
        var isDebug = getBuildConfigValue("DEBUG") ?: false
        if (isDebug is String) isDebug = isDebug.toBoolean()
        isDebug as Boolean
    }

    private val applicationId by lazy {
        val applicationId = getBuildConfigValue("APPLICATION_ID")
        if (applicationId is String) applicationId
        else serviceCoreGlobalContext.packageName.split("\\.".toRegex()).last()
    }

    /**
     * 获取BuildConfig.LOG_LEVEL_CONSOLE的值，控制台日志输出等级
     */
    private val logLevel = lazy {
        var logLevel = getBuildConfigValue("LOG_LEVEL_CONSOLE") ?: Log.INFO
        if (logLevel is String) logLevel = logLevel.toInt()
        logLevel as Int
    }

    /**
     * 获取BuildConfig.ANON_LOG的值，控制日志是否打印脱敏
     */
    private val anonSwitch = lazy {
        var anonSwitch = (getBuildConfigValue("ANON_LOG") ?: true)
        if (anonSwitch is String) anonSwitch = anonSwitch.toBoolean()
        anonSwitch as Boolean
    }

    /**
     * 获取BuildConfig.ENABLE_SSL的值
     */
    private val isSSLSafe = lazy {
        var isSSLSafe = (getBuildConfigValue("ENABLE_SSL") ?: true)
        if (isSSLSafe is String) isSSLSafe = isSSLSafe.toBoolean()
        isSSLSafe as Boolean
    }
}
