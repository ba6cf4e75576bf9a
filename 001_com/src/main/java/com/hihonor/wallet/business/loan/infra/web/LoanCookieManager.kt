/*
 * Builds the cookies that a loan web page reads and writes them to the loan web domain.
 * getUserInfo and getDeviceInfo each return one name=JSON pair, and setCookies writes both of them
 * plus several single-value cookies, each marked HttpOnly. getWebCookie reads back what the cookie
 * store holds for that same domain. loanCore is looked up lazily from the service manager, and
 * here only setCookies uses it.
 */
package com.hihonor.wallet.business.loan.infra.web

import android.os.Build
import android.webkit.CookieManager
import com.ixdario.fido.asmapi.CommonModule
import com.ixdario.fido.asmapi.DeviceHelper
import com.ixdario.fido.asmapi.LocaleHelper
import com.ixdario.fido.asmapi.LogMasker
import com.hihonor.cloud.common.log.LogX
import com.hihonor.wallet.business.loan.WalletLoanSDK
import com.hihonor.wallet.business.loan.core.WalletLoanCore
import com.hihonor.wallet.servicemanager.WalletServiceManager
import org.json.JSONObject
import java.net.URLEncoder

object LoanCookieManager {
    /**
     * The !! throws on access if the service is not registered; once it resolves, later accesses
     * reuse the same instance.
     */
    val loanCore: WalletLoanCore by lazy {
        WalletServiceManager.getService(WalletLoanCore::class.java)!!
    }
    val TAG = "LoanCookieManager"
    /**
     * These key names are vars, so changing one at runtime changes the JSON keys and cookie names
     * built afterwards.
     */
    var versionCodeKey = "versionCode"
    var sdkVersionCodeKey = "sdkVersionCode"
    var packageNameKey = "packageName"
    var deviceModelKey = "deviceModel"
    var userIdKey = "userId"
    var isLoginKey = "isLogin"
    var appFingerprintKey = "appFingerprint"
    var deviceIdKey = "deviceId"
    var accessTokenKey = "accessToken"
    var countryKey = "country"
    var languageKey = "language"
    var cidKey = "cid"
    var subCidKey = "x-sub-cid"
    var locKey = "x-loc"

    fun getWebCookie(): String {
        // Returns an empty string instead of null when nothing is stored for the domain.
        return CookieManager.getInstance().getCookie(WalletLoanSDK.getWebDomain()) ?: ""
    }

    fun getDeviceInfo(): String {
        LogX.logInfo(TAG, "getDeviceInfo start")
        // The prefix turns the result into one cookie named wallet_deviceInfo whose value is the
        // JSON text, e.g. wallet_deviceInfo={"versionCode":...,"language":...}.
        val sb = StringBuilder("wallet_deviceInfo=")
        val jsonObject = JSONObject()
        jsonObject.put(versionCodeKey, DeviceHelper.getVersionCode())
        jsonObject.put(packageNameKey, DeviceHelper.getPackageName())
        jsonObject.put(deviceModelKey, Build.MODEL)
        jsonObject.put(appFingerprintKey, DeviceHelper.getAppFingerprint(DeviceHelper.getPackageName()))
        jsonObject.put(countryKey, LocaleHelper.getCountryCode())
        jsonObject.put(languageKey, LocaleHelper.getCurrentLanguage())
        // The environment entry appears only in gray environments; otherwise the JSON leaves it
        // out.
        if (CommonModule.isGrayEnv()) {
            jsonObject.put("x-wallet-env", "GRAY")
        }
        sb.append(jsonObject.toString())
        LogX.logInfo(TAG, "getDeviceInfo deviceInfo=${LogMasker.maskSensitiveJson(sb.toString())}")
        return sb.toString()
    }

    fun getUserInfo(): String {
        LogX.logInfo(TAG, "getUserInfo start")
        val sb = StringBuilder("wallet_userInfo=")
        val cid = CommonModule.cid
        val subCid = CommonModule.subCid
        val location = CommonModule.location
        LogX.logInfo(TAG, "cid=$cid subCid=$subCid location=$location")
        val jsonObject = JSONObject()
        jsonObject.put(userIdKey, CommonModule.userId)
        jsonObject.put(accessTokenKey, CommonModule.accessToken)
        jsonObject.put(deviceIdKey, CommonModule.deviceId)
        // Only cid, subCid and location are URL-encoded inside the JSON, so a location containing
        // a comma is stored with %2C in its place.
        jsonObject.put(cidKey, URLEncoder.encode(cid, "UTF-8"))
        jsonObject.put(subCidKey, URLEncoder.encode(subCid, "UTF-8"))
        jsonObject.put(locKey, URLEncoder.encode(location, "UTF-8"))
        sb.append(jsonObject.toString())
        LogX.logInfo(TAG, "getUserInfo userInfo=${LogMasker.maskSensitiveJson(sb.toString())}")
        return sb.toString()
    }

    fun setCookies() {
        val cookieManager: CookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        // Each call sets one cookie; the HttpOnly attribute hides it from page scripts, so it only
        // travels with requests to the domain.
        cookieManager.setCookie(WalletLoanSDK.getWebDomain(), getUserInfo() + ";HttpOnly")
        cookieManager.setCookie(WalletLoanSDK.getWebDomain(), getDeviceInfo() + ";HttpOnly")
        cookieManager.setCookie(WalletLoanSDK.getWebDomain(), "$userIdKey=${CommonModule.userId};HttpOnly")
        cookieManager.setCookie(WalletLoanSDK.getWebDomain(), "$versionCodeKey=${DeviceHelper.getVersionCode()};HttpOnly")
        cookieManager.setCookie(WalletLoanSDK.getWebDomain(), "x-oaid=${CommonModule.oaid};HttpOnly")
        // The SDK version code is a fixed constant written into the code, not a value read from
        // the device.
        cookieManager.setCookie(WalletLoanSDK.getWebDomain(), "$sdkVersionCodeKey=90004000;HttpOnly")
        // The Boolean login state is written as the text true or false.
        cookieManager.setCookie(WalletLoanSDK.getWebDomain(), "$isLoginKey=${loanCore.isLoggedIn()};HttpOnly")
        // The mockFlag cookie is written only when the flag is non-empty; otherwise any earlier
        // mockFlag cookie is left as it was.
        if (CommonModule.mockFlag.isNotEmpty()) {
            cookieManager.setCookie(WalletLoanSDK.getWebDomain(), "mockFlag=${CommonModule.mockFlag};HttpOnly")
        }
    }
}
