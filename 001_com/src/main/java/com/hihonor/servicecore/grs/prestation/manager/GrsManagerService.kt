/*
 * Resolves a service URL for a GrsRequestInfo by walking the in-memory GrsUrlCache map from app to
 * service, country and root. When any level is missing, it first reads the locally stored cache
 * through GrsLocalDataService, then calls getUrlForCache, and falls back to local JSON data only
 * if the stored cache gave null. getUrlForCache fetches a URL synchronously through GrsUserCase,
 * writes it into the request object and saves it to GrsUrlCache on an IO coroutine. That refreshes
 * the cache for later calls, but the value returned now is always the local one. Constructing the
 * service sets up the GrsInit and, when named, GrsVirtuallyInit singletons if they are not yet set
 * up.
 */
package com.hihonor.servicecore.grs.prestation.manager

import android.content.Context

import com.hihonor.servicecore.grs.cache.GrsUrlCache
import com.hihonor.servicecore.grs.domain.model.CountryInfo
import com.hihonor.servicecore.grs.domain.model.GrsRequestInfo
import com.hihonor.servicecore.grs.domain.model.RootInfo
import com.hihonor.servicecore.grs.domain.usecase.GrsUserCase
import com.hihonor.servicecore.grs.impl.GrsRepositoryImpl
import com.hihonor.servicecore.grs.init.GrsInit
import com.hihonor.servicecore.grs.init.GrsVirtuallyInit
import com.hihonor.servicecore.utils.LogUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 享元数据desicion
 * @property context Context
 */
class GrsManagerService(
    private val context: Context,
    private val appNameApplication: String? = null,
    private val appVirtuallyApplication: String? = null
) {
    /**
     * Built lazily on first use and shared by every getUrlForCache call on this instance.
     */
    private val grsUserCase: GrsUserCase by lazy {
        GrsUserCase(GrsRepositoryImpl())
    }

    /**
     * 初始化享元数据
     */
    init {
        // Runs on each construction, but initGrs is called only while the singleton has no
        // instance. appNameApplication may be null here.
        if (GrsInit.getInstance().getGrsInstance() == null) {
            GrsInit.getInstance().initGrs(context, appNameApplication)
            LogUtils.info("%s grsInit getInstance is null", "grs_log_console")
        } else {
            LogUtils.debug("%s grsInit getInstance is not null", "grs_log_console")
        }
        // The else branch is also taken when appVirtuallyApplication is null or blank, whatever
        // state the instance is in.
        if (GrsVirtuallyInit.getInstance().getGrsInstance() == null && !appVirtuallyApplication.isNullOrBlank()) {
            GrsVirtuallyInit.getInstance().initGrs(context)
            LogUtils.info("%s GrsVirtuallyInit getInstance is null", "grs_log_console")
        } else {
            LogUtils.debug("%s GrsVirtuallyInit getInstance is not null", "grs_log_console")
        }
    }

    /**
     * A null country means the fallback chain runs. Otherwise the first root whose name matches is
     * passed to getRootUrl.
     */
    private fun getCountryUrl(
        countryBean: CountryInfo?,
        grsRequestInfo: GrsRequestInfo
    ): String {
        return if (countryBean == null) {
            LogUtils.debug("%s GrsManagerService---------->countryBean is null", "grs_log_console")
            val localCacheUrl = GrsLocalDataService(context).getLocalCacheRootUrl(
                grsRequestInfo.appName,
                grsRequestInfo.serviceName,
                grsRequestInfo.countryCode,
                grsRequestInfo.rootName
            )
            // Its result is discarded here. It only updates grsRequestInfo.sdkUrl and may refresh
            // the cache asynchronously, so this call still returns the local value.
            getUrlForCache(context, grsRequestInfo)
            if (localCacheUrl != null) {
                localCacheUrl
            } else {
                // loadJsonData returns a non-null String, so every fallback path ends in a String.
                GrsLocalDataService(context).loadJsonData(
                    grsRequestInfo.serviceName,
                    grsRequestInfo.countryCode,
                    grsRequestInfo.rootName,
                    grsRequestInfo.filePath
                )
            }
        } else {
            val rootInfo = countryBean.rootInfo?.find {
                it.root == grsRequestInfo.rootName
            }
            getRootUrl(rootInfo, grsRequestInfo)
        }
    }

    private fun getRootUrl(rootInfo: RootInfo?, grsRequestInfo: GrsRequestInfo): String {
        return if (rootInfo == null) {
            LogUtils.debug("%s GrsManagerService---------->rootInfo is null", "grs_log_console")
            val localCacheUrl = GrsLocalDataService(context).getLocalCacheRootUrl(
                grsRequestInfo.appName,
                grsRequestInfo.serviceName,
                grsRequestInfo.countryCode,
                grsRequestInfo.rootName
            )
            getUrlForCache(context, grsRequestInfo)
            if (localCacheUrl != null) {
                localCacheUrl
            } else {
                GrsLocalDataService(context).loadJsonData(
                    grsRequestInfo.serviceName,
                    grsRequestInfo.countryCode,
                    grsRequestInfo.rootName,
                    grsRequestInfo.filePath
                )
            }
        } else {
            LogUtils.debug(
                "%s GrsManagerService---------->get cache success,url is:%s",
                "grs_log_console",
                rootInfo.sdkUrl.toString()
            )
            // A matched root with a null sdkUrl gives "" and does not fall back to local data.
            return rootInfo.sdkUrl ?: ""
        }
    }


    /**
     * The URL lookup runs on the caller's thread, and only the cache write moves to
     * Dispatchers.IO.
     */
    private fun getUrlForCache(context: Context, info: GrsRequestInfo) {
        val logFacade = LogUtils
        logFacade.debug(
            "%s getUrlForCache serviceName=${info.serviceName}" +
                    ",root=${info.rootName}",
            "grs_log_console"
        )
        val url = grsUserCase.getSyncSdkUrl(info.appName, info.serviceName, info.rootName)
        logFacade.debug(
            "%s getUrlForCache serviceName=${info.serviceName}" +
                    ",root=${info.rootName} url=$url",
            "grs_log_console"
        )
        // The caller's object is changed in place before the launch, so setValueInCache sees the
        // new sdkUrl.
        info.sdkUrl = url
        // A fresh scope is created each time with no job kept. The write is never awaited, so an
        // immediate second lookup may still miss the cache.
        CoroutineScope(Dispatchers.IO).launch {
            // A null URL leaves the cache untouched.
            if (url != null) {
                GrsUrlCache.instance.setValueInCache(context, info)
            }
        }
    }


    /**
     * 获取cache地址
     * @param grsRequestInfo GrsRequestInfo
     * @return String
     */
    fun getCacheUrl(grsRequestInfo: GrsRequestInfo): String {
        try {
            // The cache map is keyed by app name. For example, if app "A" has service "S" but no
            // entry for country "CN", control ends in getCountryUrl(null) and takes the fallback
            // chain.
            val appBean = GrsUrlCache.instance.cacheMap[grsRequestInfo.appName]
            return if (appBean == null) {
                LogUtils.debug("%s GrsManagerService---------->appBean is null", "grs_log_console")
                val localCacheUrl = GrsLocalDataService(context).getLocalCacheRootUrl(
                    grsRequestInfo.appName,
                    grsRequestInfo.serviceName,
                    grsRequestInfo.countryCode,
                    grsRequestInfo.rootName
                )
                getUrlForCache(context, grsRequestInfo)
                return if (localCacheUrl != null) {
                    localCacheUrl
                } else {
                    GrsLocalDataService(context).loadJsonData(
                        grsRequestInfo.serviceName,
                        grsRequestInfo.countryCode,
                        grsRequestInfo.rootName,
                        grsRequestInfo.filePath
                    )
                }
            } else {
                // The first service with a matching name wins.
                val serviceBean = appBean.service?.find {
                    grsRequestInfo.serviceName == it.serviceName
                }
                if (serviceBean == null) {
                    LogUtils.debug(
                        "%s GrsManagerService---------->serviceBean is null",
                        "grs_log_console"
                    )
                    val localCacheUrl = GrsLocalDataService(context).getLocalCacheRootUrl(
                        grsRequestInfo.appName,
                        grsRequestInfo.serviceName,
                        grsRequestInfo.countryCode,
                        grsRequestInfo.rootName
                    )
                    getUrlForCache(context, grsRequestInfo)
                    return if (localCacheUrl != null) {
                        localCacheUrl
                    } else {
                        GrsLocalDataService(context).loadJsonData(
                            grsRequestInfo.serviceName,
                            grsRequestInfo.countryCode,
                            grsRequestInfo.rootName,
                            grsRequestInfo.filePath
                        )
                    }
                } else {
                    val countryBean =
                        serviceBean.countryBean?.find { grsRequestInfo.countryCode == it.country }
                    getCountryUrl(countryBean, grsRequestInfo)
                }
            }
        } catch (e: Exception) {
            // Any exception, including one thrown inside a fallback, is logged, and control
            // continues to return "".
            LogUtils.error(
                "%s GrsManagerService exception:" + e.message,
                "grs_log_console"
            )
        }

        // Reached only after an exception, since every branch inside the try returns.
        return ""
    }
}
