/*
 * Builds and stores cookies for an H5 web container. initCookie turns on cookie acceptance,
 * including third-party cookies for the given WebView. It then writes two cookies to one fixed
 * domain and flushes the store. The first cookie is the URL-encoded access token from
 * encodeAccessToken. The second is a Base64 JSON device summary from buildDeviceInfoBase64.
 */
package com.hihonor.wallet.business.loan.infra.web

import android.util.Base64
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.annotation.Keep
import com.ixdario.fido.asmapi.CommonModule
import com.ixdario.fido.asmapi.DeviceHelper
import com.ixdario.fido.asmapi.JsonUtils
import com.hihonor.cloud.common.log.LogX
import java.io.Serializable
import java.net.URLEncoder

class ItH5ContainerUtils {
    companion object

    @Keep
    data class H5DeviceInfo(
        val appVersion: String,
        val deviceCategory: String,
        val pkgName: String,
        val proxyStatus: String,
        val rootStatus: String,
        val udid: String
    ) : Serializable

    /**
     * UTF-8 URL encoding keeps characters such as '=', ';' or spaces from breaking the cookie
     * string; for example, a space becomes '+' and '=' becomes %3D.
     */
    fun encodeAccessToken(): String = URLEncoder.encode(CommonModule.accessToken, "UTF-8")

    fun buildDeviceInfoBase64(): String {
        val deviceInfo = H5DeviceInfo(
            appVersion = DeviceHelper.getAppVersion(),
            deviceCategory = CommonModule.getCommonParams().deviceInfo.deviceModel,
            pkgName = DeviceHelper.getPackageName(),
            proxyStatus = "0",
            rootStatus = "0",
            udid = CommonModule.getCommonParams().deviceInfo.devideId
        )
        val deviceInfoStr = JsonUtils.toJson(deviceInfo).toString()
        // NO_WRAP keeps the Base64 text on one line, since line breaks would corrupt the
        // single-line cookie value.
        val deviceInfoBase64 = Base64.encodeToString(deviceInfoStr.toByteArray(), android.util.Base64.NO_WRAP)
        return deviceInfoBase64
    }

    fun initCookie(webView: WebView) {
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        cookieManager.setAcceptThirdPartyCookies(webView, true)

        val cookieAccessToken = "hshop_accessToken = ${encodeAccessToken()}"
        val cookieDeviceInfo = "deviceInfo = ${buildDeviceInfoBase64()}"

        LogX.logInfo("ItH5ContainerUtils", "initCookie new map=$cookieDeviceInfo")

        // Each setCookie call takes one name=value pair, so the token and the device info are
        // written as separate cookies for the same leading-dot domain, which also covers its
        // subdomains.
        cookieManager.setCookie(".walleth5.example",
            cookieAccessToken
        )
        cookieManager.setCookie(".walleth5.example",
            cookieDeviceInfo
        )
        // flush writes the in-memory cookie store to persistent storage, so the cookies survive a
        // process exit before the automatic sync.
        cookieManager.flush()
    }
}
