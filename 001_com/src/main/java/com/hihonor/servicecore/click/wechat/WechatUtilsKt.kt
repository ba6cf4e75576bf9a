/*
 * Reads the WeChat app id from this app's manifest meta-data. getWeChatAppIdValue reads it once
 * through a lazy holder and returns that cached value, while getWeChatAppId queries the package
 * manager on every call.
 */
package com.hihonor.servicecore.click.wechat

import android.content.pm.PackageManager
import com.ixdario.fido.asmapi.SensInfo
import com.ixdario.fido.asmapi.SensInfoLogUtils
import com.hihonor.servicecore.utils.LogUtils
import com.hihonor.servicecore.utils.config.serviceCoreGlobalContext

private val weChatAppIdLazy = lazy { getWeChatAppId() }

/**
 * 从应用 meta-data 中读取微信 AppId
 */
fun getWeChatAppId(): String {
    var weChatAppId = ""
    try {
        SensInfoLogUtils.printSensInfo(SensInfo.getInstance(), "weChatAppId", "读取应用软件列表")
        val appInfo = serviceCoreGlobalContext.packageManager.getApplicationInfo(serviceCoreGlobalContext.packageName, PackageManager.GET_META_DATA)

        // A missing key gives an empty string, as does a NameNotFoundException caught below.
        weChatAppId = appInfo.metaData.getString("com.tencent.mm.opensdk.APP_ID").orEmpty()
        LogUtils.debug("init weChatAppId: $weChatAppId")
    } catch (e: PackageManager.NameNotFoundException) {
        LogUtils.tag("WechatUtils.error")
        LogUtils.error(e)
    }
    return weChatAppId
}

fun getWeChatAppIdValue(): String {
    return weChatAppIdLazy.value
}
