/*
 * Mutable JSON model for a delivered app's metadata: name, package, icon, apk size in bytes,
 * version, several page and download URLs, a signature and a permission list.
 * @JsonClass(generateAdapter = true) makes Moshi use a dedicated adapter class for this type.
 * Every property defaults to null, so a missing key leaves it null.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 *@Description：投放应用信息
 */
@JsonClass(generateAdapter = true)
class AppInfoModel {

    /**
     * 应用名称
     */
    @Json(name = "appName")
    var appName: String? = null

    /**
     * 应用包名
     */
    @Json(name = "appPkgName")
    var appPkgName: String? = null

    /**
     * 应用图标
     */
    @Json(name = "appIcon")
    var appIcon: String? = null

    /**
     * 安装包字节大小
     */
    @Json(name = "apkSize")
    var apkSize: Long? = null

    /**
     * 安装包版本号
     */
    @Json(name = "apkVersion")
    var apkVersion: String? = null

    /**
     * 官网链接
     */
    @Json(name = "officialWebsiteUrl")
    var officialWebsiteUrl: String? = null

    /**
     * 安装包下载链接
     */
    @Json(name = "apkDownloadUrl")
    var apkDownloadUrl: String? = null

    /**
     * 分发签名
     */
    @Json(name = "apkSign")
    var apkSign: String? = null

    /**
     * Maps the JSON key sdkUser; like the other fields, it is nullable and stays null when absent.
     */
    @Json(name = "sdkUser")
    var sdkUser: String? = null

    /**
     * 落地页链接
     */
    @Json(name = "landingPageUrl")
    var landingPageUrl: String? = null

    /**
     * 隐私协议页面链接
     */
    @Json(name = "privacyPageUrl")
    var privacyPageUrl: String? = null

    /**
     * 权限
     */
    @Json(name = "permissions")
    var permissions: List<String?>? = null

    /**
     * 权限获取地址
     */
    @Json(name = "permissionsUrl")
    var permissionsUrl: String? = null
}
