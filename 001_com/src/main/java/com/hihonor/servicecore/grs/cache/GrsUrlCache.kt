/*
 * Keeps an in-memory tree of GRS URLs, from app name to services to countries to roots that hold
 * an sdk URL, and persists each app's branch. setValueInCache takes the fair lock, finds the
 * deepest cached level that matches the request, and passes the missing part to one private set
 * helper, which grafts it onto an existing node. It then serialises the app's branch and writes it
 * to ConfigStore when the persisted URL for the request is absent or differs.
 */
package com.hihonor.servicecore.grs.cache

import android.content.Context
import com.ixdario.fido.asmapi.ConfigStore
import com.hihonor.servicecore.grs.domain.model.AppInfo
import com.hihonor.servicecore.grs.domain.model.CountryInfo
import com.hihonor.servicecore.grs.domain.model.GrsRequestInfo
import com.hihonor.servicecore.grs.domain.model.RootInfo
import com.hihonor.servicecore.grs.domain.model.ServiceInfo
import com.hihonor.servicecore.grs.domain.model.toAppJson
import com.hihonor.servicecore.grs.prestation.manager.GrsLocalDataService
import com.hihonor.servicecore.utils.LogUtils
import java.util.concurrent.locks.ReentrantLock

/**
 * GRS url cache.
 */
class GrsUrlCache {
    /**
     * Mutex lock.
     */
    private val reentrantLock = ReentrantLock(true)

    /**
     * Multi-level map for saving APP information.
     * First, Get AppName, and then through AppName, you get the corresponding service information
     * Get service information by serviceName.
     */
    private val cacheSdKMap by lazy {
        mutableMapOf<String, AppInfo>()
    }

    /**
     * Returns the live map itself, not a copy, so writes through it change the cache directly.
     */
    internal val cacheMap: MutableMap<String, AppInfo>
        get() = cacheSdKMap


    /**
     * Add AppInfo to the cache.
     */
    private fun setAppBean(
        appName: String,
        appBean: AppInfo,
    ) {
        LogUtils.info("%s setAppBean", "grs_log_console")
        // Replaces any existing entry; setValueInCache calls this only when the app is absent.
        cacheSdKMap[appName] = appBean
    }

    /**
     * Add CountryInfo to ServiceInfo.
     */
    private fun setCountryBean(
        appName: String,
        serviceName: String,
        countryBean: CountryInfo,
    ) {
        LogUtils.info("%s setCountryBean", "grs_log_console")

        // If the app or service is missing this is null, and the safe calls below then do nothing.
        val serviceInfo = cacheSdKMap[appName]?.service?.firstOrNull { it.serviceName == serviceName }

        // Skips the add when the list already holds an entry equal to countryBean, as judged by
        // CountryInfo's equals.
        if (serviceInfo != null && serviceInfo.countryBean != null && serviceInfo.countryBean!!.contains(countryBean)) {
            LogUtils.info("%s cache country info is not null,contains", "grs_log_console")
        } else {
            serviceInfo?.countryBean?.add(countryBean) ?: run {
                val countryList = arrayListOf<CountryInfo>()
                countryList.add(countryBean)
                serviceInfo?.countryBean = countryList
                serviceInfo?.serviceName = serviceName
            }
        }
    }

    /**
     * Add RootInfo to CountryInfo.
     */
    private fun setRootInfoBean(
        appName: String,
        serviceName: String,
        rootInfo: RootInfo,
        countryName: String,
        rootName: String,
    ) {
        LogUtils.info("%s setRootInfoBean", "grs_log_console")
        val serviceInfo = cacheSdKMap[appName]?.service?.firstOrNull { it.serviceName == serviceName }
        val countryInfo = serviceInfo?.countryBean?.firstOrNull { it.country == countryName }
        // Roots match by name alone, so an existing root keeps its old URL even when rootInfo
        // carries a different one.
        val rootInfoOfCache = countryInfo?.rootInfo?.firstOrNull { rootName == it.root }
        if (rootInfoOfCache != null) {
            LogUtils.info("cache root info is not null,contain root")
        } else {
            countryInfo?.rootInfo?.add(rootInfo) ?: run {
                val rootInfoList = arrayListOf<RootInfo>()
                rootInfoList.add(rootInfo)
                countryInfo?.rootInfo = rootInfoList
                countryInfo?.country = countryName
            }
        }
    }

    /**
     * Add ServiceInfo to appInfo.
     */
    private fun setServiceBean(
        appName: String,
        serviceBean: ServiceInfo,
    ) {
        LogUtils.info("%s setServiceBean", "grs_log_console")
        val isContains = cacheSdKMap[appName]?.service?.contains(serviceBean) ?: false
        if (isContains) {
            LogUtils.info("%s setServiceBean contains", "grs_log_console")
        } else {
            // A null service list gets a fresh one-element list; a missing app means nothing is
            // stored.
            cacheSdKMap[appName]?.service?.add(serviceBean) ?: run {
                val serviceList = arrayListOf<ServiceInfo>()
                serviceList.add(serviceBean)
                cacheSdKMap[appName]?.service = serviceList
            }
        }
    }

    fun setValueInCache(
        context: Context,
        grsRequestInfo: GrsRequestInfo,
    ) {
        try {
            LogUtils.info("%s GrsManagerService---------->setValueInCache", "grs_log_console")
            reentrantLock.lock()
            LogUtils.debug("%s GrsManagerService---------->setValueInCache reentrantLock", "grs_log_console")
            // Builds a full one-path branch from the request; only the part below the deepest
            // cached match is used.
            val countryInfoList = arrayListOf<CountryInfo>()
            val rootInfoList = arrayListOf<RootInfo>()
            val appNameInfo = cacheMap[grsRequestInfo.appName]
            val rootInfo = RootInfo(grsRequestInfo.sdkUrl, grsRequestInfo.rootName)
            rootInfoList.add(rootInfo)
            val countryInfo = CountryInfo(country = grsRequestInfo.countryCode, rootInfo = rootInfoList)
            countryInfoList.add(countryInfo)
            val serviceInfo = ServiceInfo(serviceName = grsRequestInfo.serviceName, countryBean = countryInfoList)
            val appInfo = AppInfo()
            appInfo.appName = grsRequestInfo.appName
            appInfo.service?.add(serviceInfo) ?: run {
                val serviceList = arrayListOf<ServiceInfo>()
                serviceList.add(serviceInfo)
                appInfo.service = serviceList
            }
            // Matches each level by name. Example: the cache holds app A with service S, country X
            // and root R0; a request for A/S/X/R1 finds the service and country but no root, so
            // setRootInfoBean appends R1 under X.
            val serviceInfoOfCache =
                appNameInfo?.service?.firstOrNull { grsRequestInfo.serviceName == it.serviceName }
            val countryInfoOfCache =
                serviceInfoOfCache?.countryBean?.firstOrNull { grsRequestInfo.countryCode == it.country }
            val rootInfoOfCache =
                countryInfoOfCache?.rootInfo?.firstOrNull { it.root == grsRequestInfo.rootName }
            // Only the highest missing level is added; when all four levels match, the cache is
            // left unchanged even if sdkUrl differs from the cached URL.
            if (appNameInfo != null) {
                if (serviceInfoOfCache == null) {
                    setServiceBean(grsRequestInfo.appName, serviceInfo)
                } else if (countryInfoOfCache == null) {
                    setCountryBean(grsRequestInfo.appName, grsRequestInfo.serviceName, countryInfo)
                } else if (rootInfoOfCache == null) {
                    setRootInfoBean(grsRequestInfo.appName, grsRequestInfo.serviceName, rootInfo, grsRequestInfo.countryCode, grsRequestInfo.rootName)
                }
            } else {
                setAppBean(grsRequestInfo.appName, appInfo)
            }
            // The JSON covers every cached service of the app, not only the one in this request.
            val appNameJson = toAppJson(grsRequestInfo.appName, cacheSdKMap)

            LogUtils.info("%s setValueInCache service map service size:%s", "grs_log_console", cacheSdKMap[grsRequestInfo.appName]?.service?.size.toString())
            val localCacheJson = GrsLocalDataService(context).getLocalCacheRootUrl(grsRequestInfo.appName, grsRequestInfo.serviceName, grsRequestInfo.countryCode, grsRequestInfo.rootName)
            LogUtils.debug("%s load local url=%s", "grs_log_console", localCacheJson.toString())

            // Writes only when nothing is persisted or the persisted URL differs from sdkUrl; a
            // matching URL skips the storage write.
            if (localCacheJson.isNullOrBlank() || localCacheJson != grsRequestInfo.sdkUrl) {
                if (!appNameJson.isBlank()) {
                    ConfigStore.put(context, "grs_local_cache_sp", grsRequestInfo.appName, appNameJson)
                    LogUtils.info("%s setValueInCache is success cacheMap", "grs_log_console")
                }
            }
        } catch (e: Exception) {
            LogUtils.error("%s cache exception:%s", "grs_log_console", e.message.toString())
        } finally {
            LogUtils.debug("%s setValueInCache to reentrantLock unlock", "grs_log_console")
            // Runs on every path, so the lock is released after both success and logged failures.
            reentrantLock.unlock()
        }
    }

    /**
     * instance delegates to Helper, whose object is created on first access, giving one shared
     * GrsUrlCache.
     */
    companion object {
        val instance: GrsUrlCache
            get() = Helper.instance
    }

    object Helper {
        val instance = GrsUrlCache()
    }
}
