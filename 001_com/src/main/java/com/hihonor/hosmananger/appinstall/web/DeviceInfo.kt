/*
 * Carries nine optional device and app status strings, each defaulting to null, which
 * DeviceInfoJsonAdapter serializes under the same property names.
 */
package com.hihonor.hosmananger.appinstall.web

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeviceInfo(
    var udid: String? = null,
    var rootStatus: String? = null,
    var proxyStatus: String? = null,
    var pkgName: String? = null,
    var deviceCategory: String? = null,
    var appVersion: String? = null,
    var certResult: String? = null,
    var wifiSSID: String? = null,
    var appVerifyResut: String? = null
)
