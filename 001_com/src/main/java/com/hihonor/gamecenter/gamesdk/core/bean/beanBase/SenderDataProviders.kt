/*
 * Builds the TerminalInfos block from the caller's openId, token and package, plus device,
 * configuration and locale values. Each call returns a new object, so callers share no state
 * through it.
 */
package com.hihonor.gamecenter.gamesdk.core.bean.beanBase

import com.hihonor.gamecenter.gamesdk.core.AppContextProvider
import com.hihonor.gamecenter.gamesdk.core.logger.CoreLog
import com.hihonor.gamecenter.gamesdk.core.net.utils.DeviceUtil
import com.hihonor.gamecenter.gamesdk.core.net.utils.Utils
import com.hihonor.gamecenter.gamesdk.core.utils.Configuration

object SenderDataProviders {
    val TAG: String = SenderDataProviders::class.java.simpleName

    fun createTerminalInfo(
        openId: String,
        accessToken: String,
        packageName: String,
        deviceInfo: String? = null
    ): TerminalInfos {
        val terminalInfos = TerminalInfos()
        terminalInfos.isDark = Utils.isDarkMode
        terminalInfos.openid = openId
        terminalInfos.accessToken = accessToken
        val udid = Configuration.udid
        // Uses the configured udid, and only when it is empty falls back to a device UUID taken
        // from the app context.
        terminalInfos.setRandomId(udid.ifEmpty {
            DeviceUtil.INSTANCE.getUUID(AppContextProvider.sAppContext)
        })
        terminalInfos.channelId = "HONOR_01"
        terminalInfos.packageName = packageName
        terminalInfos.apkVersion = 20014303
        terminalInfos.apkVerName = "2.0.14.303"
        terminalInfos.hsman = Configuration.MANUFACTURER
        terminalInfos.hstype = Configuration.MODEL
        terminalInfos.osVer = Configuration.OSVERSION
        terminalInfos.deviceInfo = deviceInfo
        terminalInfos.aid = Configuration.oaid
        terminalInfos.oaid = ""
        // If the language lookup throws, the error is only logged. The language keeps its
        // TerminalInfos default and the rest of the info is still returned.
        try {
            terminalInfos.language = Utils.getLanguage()
        } catch (e: Throwable) {
            CoreLog.e(TAG, "createTerminalInfo() exception message=" + e.message)
        }
        return terminalInfos
    }
}
