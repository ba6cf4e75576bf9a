/*
 * Declares how GRS service addresses are looked up: a synchronous URL query by app, service and
 * root key that may return null, and two readers of bundled JSON files with an optional path.
 */
package com.hihonor.servicecore.grs.domain.reposity

import android.content.Context

interface GrsRepository {
    /**
     * 获取对应 appName 的地址
     */
    fun getSyncSdkUrl(appName: String, serviceName: String, root: String): String?

    /**
     * 获取本地文件中 GRS 的地址
     */
    fun getLocalAddress(
        context: Context,
        serviceName: String,
        filePath: String? = null,
    ): String

    /**
     * 获取本地 JSON 数据
     */
    fun getLocalJsonData(
        context: Context,
        serviceName: String,
        countryCode: String,
        root: String,
        filePath: String? = null,
    ): String
}
