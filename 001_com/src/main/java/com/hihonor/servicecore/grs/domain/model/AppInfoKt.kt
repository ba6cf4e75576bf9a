/*
 * Turns one app's routing tree into a JSON string with org.json, using the key constants below.
 * toAppJson looks the app up in the map. Helper extensions then fill each ServiceInfo, CountryInfo
 * and RootInfo level into the array handed down from the level above.
 */
@file:JvmName("AppInfoKt")

package com.hihonor.servicecore.grs.domain.model

import com.hihonor.servicecore.grs.constant.GrsConstant.GRS_LOG_CONSOLE
import com.hihonor.servicecore.utils.LogUtils
import org.json.JSONArray
import org.json.JSONObject

const val CACHE_APP_NAME = "appName"
const val CACHE_SERVICE_NAME = "serviceName"
const val CACHE_ROOT = "root"
const val CACHE_SDK_URL = "sdkUrl"
const val CACHE_SERVICE = "service"
const val CACHE_COUNTRY_BEAN = "countryBean"
const val CACHE_COUNTRY = "country"
const val CACHE_ROOT_INFO = "rootInfo"

internal fun toAppJson(appName: String, map: Map<String, AppInfo>): String {
    return try {
        val appJsonObject = JSONObject()
        // An app that is absent from the map yields an empty string rather than JSON.
        val appInfoBean = map[appName] ?: return ""
        val serviceArray = JSONArray()
        appInfoBean.service?.forEach { serviceInfo: ServiceInfo ->
            val serviceJsonObject = JSONObject()
            val countryJSONArray1 = JSONArray()
            // Only services with a non-null name are added, each carrying the country array that
            // setCountryInfo fills next.
            serviceInfo.serviceName?.let {
                serviceJsonObject.put(CACHE_COUNTRY_BEAN, countryJSONArray1)
                serviceJsonObject.put(CACHE_SERVICE_NAME, it)
                serviceArray.put(serviceJsonObject)
            }
            serviceInfo.setCountryInfo(countryJSONArray1)
        }
        appJsonObject.run {
            put(CACHE_APP_NAME, appName)
            put(CACHE_SERVICE, serviceArray)
            this.toString()
        }
    } catch (e: java.lang.Exception) {
        // Any org.json exception is logged and returns an empty string, the same result as a
        // missing app.
        LogUtils.error("%s toAppJson exception,message=" + e.message, GRS_LOG_CONSOLE)
        ""
    }
}

/**
 * Appends one object per country with a non-null name, each holding the rootInfo array that
 * setRootInfo fills.
 */
private fun ServiceInfo.setCountryInfo(countryJSONArray: JSONArray) {
    this.countryBean?.forEach { countryInfo: CountryInfo ->
        val countryInfoObject = JSONObject()
        val rootInfoArray = JSONArray()
        countryInfo.country?.let {
            countryInfoObject.put(CACHE_ROOT_INFO, rootInfoArray)
            countryInfoObject.put(CACHE_COUNTRY, it)
            countryJSONArray.put(countryInfoObject)
        }
        countryInfo.setRootInfo(rootInfoArray)
    }
}

private fun CountryInfo.setRootInfo(rootArray: JSONArray) {
    this.rootInfo?.forEach { rootInfo: RootInfo ->
        val rootInfoObject = JSONObject()
        // Unlike the levels above, every RootInfo adds an object; a null root leaves it empty, so
        // the array gets {}.
        rootInfo.root?.let {
            rootInfoObject.put(CACHE_SDK_URL, rootInfo.sdkUrl)
            rootInfoObject.put(CACHE_ROOT, it)
        }
        rootArray.put(rootInfoObject)
    }
}
