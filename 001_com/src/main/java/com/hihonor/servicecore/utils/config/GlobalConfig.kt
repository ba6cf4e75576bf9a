/*
 * Holds process-wide settings that the config helpers read: the application context, the
 * BuildConfig class name and an app version string. initGlobalConfig sets each value only once, so
 * later calls don't overwrite a value already set, and blank arguments are ignored.
 */
package com.hihonor.servicecore.utils.config

import android.annotation.SuppressLint
import android.content.Context

@JvmOverloads
fun initGlobalConfig(
    ctx: Context,
    buildConfigUrl: String = "",
    appVersionString: String = "",
) {
    if (!::serviceCoreGlobalContext.isInitialized) {
        serviceCoreGlobalContext = ctx
    }
    if (!buildConfigUrl.isNullOrBlank() && (com.hihonor.servicecore.utils.config.buildConfigUrl.isNullOrBlank())) {
        com.hihonor.servicecore.utils.config.buildConfigUrl = buildConfigUrl
    }
    if (!appVersionString.isNullOrBlank() && appVersion.isNullOrBlank()) {
        appVersion = appVersionString
    }
}

@SuppressLint("StaticFieldLeak")
lateinit var serviceCoreGlobalContext: Context

/**
 * BuildConfig 类的完整类名
 */
var buildConfigUrl: String? = null
    private set

var appVersion: String? = null
    private set

/**
 * Null when the external cache directory is unavailable; the value is computed once on first
 * access.
 */
val globalExternalCacheDir by lazy { serviceCoreGlobalContext.externalCacheDir?.canonicalPath }
