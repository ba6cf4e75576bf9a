/*
 * Finds a service root URL in a JSON text stored locally for an app, and passes two other local
 * lookups through to a lazily built GrsUserCase backed by GrsRepositoryImpl. getLocalCacheRootUrl
 * parses the stored text with Moshi into AppInfo, then narrows it by service name, country and
 * root, and returns that entry's sdkUrl. loadJsonData and getLocalAddress add the held context and
 * hand their arguments on unchanged.
 */
package com.hihonor.servicecore.grs.prestation.manager

import android.content.Context

import com.ixdario.fido.asmapi.ConfigStore
import com.hihonor.servicecore.grs.domain.model.AppInfo
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.hihonor.servicecore.grs.domain.usecase.GrsUserCase
import com.hihonor.servicecore.grs.impl.GrsRepositoryImpl
import com.hihonor.servicecore.utils.LogUtils
import com.squareup.moshi.Moshi

class GrsLocalDataService(private val context: Context) {

    /**
     * Built on first use, so callers that only read the local cache never create the use case or
     * its repository.
     */
    private val grsUserCase: GrsUserCase by lazy {
        GrsUserCase(GrsRepositoryImpl())
    }

    /**
     * 本地缓存
     *
     */
    fun getLocalCacheRootUrl(
        appName: String,
        serviceName: String,
        country: String,
        root: String,
        fileCacheName: String? = null
    ): String? {
        val logFacade = LogUtils
        // A null or empty name falls back to "grs_local_cache_sp", so null gives that store, while
        // "my_sp" is used as given.
        val fileCacheNamePar =
            if (fileCacheName.isNullOrEmpty()) "grs_local_cache_sp" else fileCacheName
        var rootInfoUrl: String? = null
        logFacade.info("%s getLocalCacheRootUrl", "grs_log_console")
        try {
            // Reads the value under appName with "" as the default, and maps a null result to "",
            // so the blank check below covers both a missing entry and an empty one.
            val localCache = ConfigStore.getString(context, fileCacheNamePar, appName, "") ?: ""
            if (localCache.isBlank()) {
                logFacade.info("%s loadLocalCache,local cache is null", "grs_log_console")
                return rootInfoUrl
            }

            // 手动配置Moshi
            val moshi = Moshi.Builder()
                .add(KotlinJsonAdapterFactory())
                .build()
            // KotlinJsonAdapterFactory lets Moshi fill AppInfo's Kotlin properties by reflection,
            // and the Moshi instance is rebuilt on every call.
            val adapter = moshi.adapter(AppInfo::class.java)
            // A JSON null literal gives null here and skips the run block, so the method returns
            // null. Malformed JSON throws and is caught below.
            val appBean = adapter.fromJson(localCache)
            appBean?.run {
                // Each level takes the first match, so duplicate names resolve to the earliest
                // entry. A missing level makes every later lookup null.
                val serviceBean = service?.find { it.serviceName == serviceName }
                val countryBean = serviceBean?.countryBean?.find {
                    it.country == country
                }
                val rootInfo = countryBean?.rootInfo?.find {
                    it.root == root
                }

                // Logs only whether sdkUrl is null or empty and whether rootInfo is null, never
                // the URL itself.
                logFacade.info(
                    "%s loadLocalCache,rootInfo is null=%s sdkUrl=" + rootInfo?.sdkUrl.isNullOrEmpty(),
                    "grs_log_console",
                    rootInfo == null
                )
                // This return leaves the whole function, not just run, and gives null when no root
                // matched.
                return rootInfo?.sdkUrl
            }

        } catch (e: Exception) {
            // Any failure, whether reading the store, parsing or searching, is logged here and the
            // method returns null.
            logFacade.error("%s isLocalFileContainsRoot exception=" + e.message, "grs_log_console")
        }
        return null
    }

    /**
     * 本地文件
     */
    fun loadJsonData(
        serviceName: String,
        country: String,
        root: String,
        filePath: String? = null
    ): String {
        // Delegates without checks, and a null filePath is passed on as-is.
        return grsUserCase.getLocalJsonData(
            context, serviceName, country,
            root, filePath
        )
    }

    /**
     * 本地地址
     */
    fun getLocalAddress(
        serviceName: String,
        filePath: String? = null
    ): String {
        return grsUserCase.getLocalAddress(context, serviceName, filePath)
    }

}
