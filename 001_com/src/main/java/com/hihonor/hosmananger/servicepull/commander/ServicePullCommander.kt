/*
 * Handles a remote command whose params carry a JSON resource: it parses the resource with Moshi,
 * takes the first link of linkType 4, and checks the sdk type and appId from that link's
 * parameters. Each failed check sends its own error code through onRemoteResult and returns, so
 * each of these paths reports exactly one result. Only sdk type "0" reaches pullWCService, which
 * calls WechatUtils.jumpToWechat and reports code 0 or 1; any other numeric type gets code 202.
 */
package com.hihonor.hosmananger.servicepull.commander

import com.google.gson.reflect.TypeToken
import com.ixdario.fido.asmapi.JsonParser2
import com.hihonor.hosmananger.aidl.base.BaseCommander
import com.hihonor.hosmananger.aidl.model.CallResult
import com.hihonor.hosmananger.aidl.model.RequestCommand
import com.hihonor.hosmananger.config.hosGlobalContext
import com.hihonor.hosmananger.recall.data.bean.Resource
import com.hihonor.servicecore.click.wechat.WechatUtils
import com.squareup.moshi.JsonAdapter
import almeza.CallResultUtils
import almeza.HosLogger
import java.lang.reflect.Type

class ServicePullCommander : BaseCommander() {
    override fun executeCmd(
        requestPkgName: String,
        appSign: String,
        requestId: Int,
        requestCommand: RequestCommand
    ) {
        val result = CallResult()
        val params = requestCommand.params
        if (params.isNullOrEmpty()) {
            CallResultUtils.fillResult(
                20022,
                result, "params is null or empty"
            )
            requestCommand.onRemoteResult("", result, requestPkgName)
            HosLogger.instance.logDebug(
                "click: Hm_down_recall ServicePullCommander: params is null or empty"
            )
            return
        }

        // The Gson TypeToken only supplies the reflective Type of Resource; the parsing itself is
        // done by the Moshi adapter built from it.
        val type: Type = object : TypeToken<Resource>() {}.type

        val adapter: JsonAdapter<Resource> =
            JsonParser2.moshi.adapter(type)

        // Malformed JSON is caught and turned into null, so a parse failure is reported further
        // down as 20019 (sdk type is null) rather than under a separate code.
        val resource = try {
            adapter.fromJson(params)
        } catch (e: Exception) {
            HosLogger.instance.logDebug("click: Hm_down_recall ServicePullCommander: params parse failed")
            null
        }
        val linkInfo = resource?.linkInfo
        val linkList = linkInfo?.linkList
        // Only the first link with linkType 4 is used; later matches are ignored, and no match
        // leaves type1, appId and path all null.
        val linkBean =
            linkList?.firstOrNull { link ->
                link.linkType == 4
            }
        val type1 = linkBean?.sdkParam?.parameters?.type
        val appId = linkBean?.sdkParam?.parameters?.appId
        // Unlike type and appId, path is never checked and may reach jumpToWechat as null.
        val path = linkBean?.sdkParam?.parameters?.path
        if (type1 == null) {
            CallResultUtils.fillResult(
                20019,
                result, "sdk type is null"
            )
            requestCommand.onRemoteResult("", result, requestPkgName)
            HosLogger.instance.logDebug("click: Hm_down_recall ServicePullCommander: type is null")
            return
        }
        // Any string that parses as an Int passes here, such as "-3" or "01"; only exactly "0" is
        // routed to pullWCService below, so "01" still ends with code 202.
        if (type1.toIntOrNull() == null) {
            CallResultUtils.fillResult(
                20020,
                result, "sdk type is not number"
            )
            requestCommand.onRemoteResult("", result, requestPkgName)
            HosLogger.instance.logDebug("click: Hm_down_recall ServicePullCommander: type is not number")
            return
        }
        if (appId == null) {
            CallResultUtils.fillResult(
                20021,
                result, "app id is null"
            )
            requestCommand.onRemoteResult("", result, requestPkgName)
            HosLogger.instance.logDebug(
                "click: Hm_down_recall ServicePullCommander: appId is null"
            )
            return
        }
        HosLogger.instance.logDebug(
            "click: Hm_down_recall ServicePullCommander: jumpToWechat, type: $type1, appId: %s", appId
        )
        when (type1) {
            // "0" is the only supported (applet) sdk type
            "0" -> pullWCService(
                requestPkgName, requestCommand, appId, path
            )

            else -> {
                CallResultUtils.fillResult(202, result, "non-applet type")
                requestCommand.onRemoteResult("", result, requestPkgName)
            }
        }
    }


    /**
     * Reports through a fresh CallResult: code 0 only when jumpToWechat returns 1, and code 1 for
     * null or any other value.
     */
    private fun pullWCService(pkgName: String, requestCommand: RequestCommand, appId: String, path: String?) {
        val result = CallResult()
        val jumpToWechat = WechatUtils.jumpToWechat(hosGlobalContext, "0".toInt(), appId, path)
        if (jumpToWechat == null || jumpToWechat != 1) {
            CallResultUtils.fillResult(1, result, "pull service failure")
        } else {
            CallResultUtils.fillResult(0, result, "pull service success")
        }
        requestCommand.onRemoteResult("", result, pkgName)
        HosLogger.instance.logDebug("click: Hm_down_recall ServicePullCommander: jumpToWechat result: $jumpToWechat")
    }

}
