/*
 * Collects device and environment flags into one record and serializes it as cookie data.
 * buildDeviceInfo asks the detection utilities about proxy, root and emulator status, the network
 * type and the Honor check, and stores each yes/no answer as "1" or "0". The first overload takes
 * caller-supplied package and version strings. The Session overload fills package and version from
 * the session and leaves the MagicOS and engine versions empty. toCookieData() converts the record
 * to JSON with Gson and then to Base64.
 */
package com.hihonor.gamecenter.gamesdk.core.utils.cookie

import android.os.Build
import androidx.annotation.Keep
import com.ixdario.fido.asmapi.Base642
import com.google.gson.Gson
import com.hihonor.gamecenter.gamesdk.core.AppContextProvider
import com.hihonor.gamecenter.gamesdk.core.net.utils.DetectUtil
import com.hihonor.gamecenter.gamesdk.core.net.utils.Utils
import com.hihonor.gamecenter.gamesdk.core.session.Session
import com.hihonor.gamecenter.gamesdk.core.utils.NetworkType

@Keep
data class DeviceInfo(
    val udid: String = CookieCenter.INSTANCE.getCookieUdid(),
    val rootStatus: String = VALUE_NO,
    val proxyStatus: String,
    val emulatorStatus: String,
    val netType: String,
    val certResult: String,
    val pkgName: String = "",
    val deviceCategory: String = Build.MODEL, // 机型
    val appVersion: String = "", // 应用版本
    val magicOSVersion: String = "", // MagicOS版本名
    val intelligenceVersion: String = "", // 情景引擎版本名
) {

    fun toCookieData(): String {
        // The JSON is built on every API level, but only API 26 and above encode and return it;
        // older devices get an empty string.
        val value = Gson().toJson(this)
        // 转成base64
        return if (Build.VERSION.SDK_INT >= 26) {
            Base642.encode(value.toByteArray())
        } else {
            ""
        }
    }

    companion object {
        /**
         * Flags go into the JSON as the strings "1" and "0" rather than booleans.
         */
        private const val VALUE_NO = "0"
        private const val VALUE_YES = "1"

        fun buildDeviceInfo(
            pkgName: String = "",
            appVersion: String = "",
            magicOSVersion: String = "",
            intelligenceVersion: String = ""
        ): DeviceInfo {
            // certResult is inverted relative to the other flags: it is "0" when Utils.isHonor
            // holds and "1" otherwise. udid and deviceCategory come from their defaults, evaluated
            // when the object is constructed.
            return DeviceInfo(
                proxyStatus = if (DetectUtil.INSTANCE.isProxy(AppContextProvider.sAppContext)) VALUE_YES else VALUE_NO,
                rootStatus = if (DetectUtil.INSTANCE.isRooted()) VALUE_YES else VALUE_NO,
                emulatorStatus = if (DetectUtil.INSTANCE.isEmulator()) VALUE_YES else VALUE_NO,
                netType = NetworkType.getNetworkStringType(AppContextProvider.sAppContext),
                certResult = if (Utils.isHonor) VALUE_NO else VALUE_YES,
                pkgName = pkgName,
                appVersion = appVersion,
                magicOSVersion = magicOSVersion,
                intelligenceVersion = intelligenceVersion
            )
        }

        /**
         * The package name and clientVersionCode come from the session, and clientVersionCode is
         * stored as appVersion.
         */
        fun buildDeviceInfo(session: Session): DeviceInfo {
            return DeviceInfo(
                proxyStatus = if (DetectUtil.INSTANCE.isProxy(AppContextProvider.sAppContext)) VALUE_YES else VALUE_NO,
                rootStatus = if (DetectUtil.INSTANCE.isRooted()) VALUE_YES else VALUE_NO,
                emulatorStatus = if (DetectUtil.INSTANCE.isEmulator()) VALUE_YES else VALUE_NO,
                netType = NetworkType.getNetworkStringType(AppContextProvider.sAppContext),
                certResult = if (Utils.isHonor) VALUE_NO else VALUE_YES,
                pkgName = session.clientPackageName,
                appVersion = session.clientVersionCode
            )
        }
    }
}
