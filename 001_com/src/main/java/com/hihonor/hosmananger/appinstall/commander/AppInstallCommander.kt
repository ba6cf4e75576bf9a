package com.hihonor.hosmananger.appinstall.commander

import com.hihonor.hosmananger.aidl.base.BaseCommander
import com.hihonor.hosmananger.aidl.model.CallResult
import com.hihonor.hosmananger.aidl.model.RequestCommand
import com.hihonor.hosmananger.recall.data.bean.Resource
import almeza.DialogCommandDispatcher
import almeza.CommandDispatcher
import almeza.CommandRequestHandler
import almeza.HmInnerModel
import almeza.HosLogger
import almeza.MarketActivityStarter
import almeza.RecallAppHelper
import almeza.TrackReporter
import almeza.WebActivityStarter
import almeza.WidgetManager

class AppInstallCommander : BaseCommander() {
    override fun executeCmd(requestPkgName: String, appSign: String, commandSource: Int, requestCommand: RequestCommand) {
        /*校验，解析参数*/
        val mTraceId = WidgetManager.generateRandomId()
        val innerModel = HmInnerModel(0, mTraceId, requestPkgName, "0")
        var requestModel = CommandRequestHandler.parseTrackParams(requestCommand, innerModel, commandSource)
        var commander: CommandDispatcher? = null

        // A null resource ends the command here, and this method sends no result of its own.
        val mResource = CommandRequestHandler.parseResource(requestCommand, innerModel, requestModel.first)?:return
        innerModel.resource = mResource
        var bestData = RecallAppHelper.findRecallCandidate(mResource)
        var callResult = CallResult()
        // A negative index means no recall candidate was found. The event is tracked with status
        // "2" and the caller gets code 20011.
        if (bestData.first < 0) {
            innerModel.dataStatus = "2"
            TrackReporter.reportPreInstallEvent(innerModel, "0")
            callResult.code = 20011
            callResult.msg = "no recall or download app"
            requestCommand.onRemoteResult("", callResult, requestPkgName)
            HosLogger.instance.logDebug(TAG+" has not been configured, $bestData")
            return
        }
        // The second value is the promotion type. Types "0" and "1" install the app and "2" opens
        // the market, but a usable landing page sends any of them to the web starter instead.
        when(bestData.second){
            "0" -> commander = if (isOpenH5(mResource,bestData)) WebActivityStarter() else DialogCommandDispatcher()
            "1" -> commander = if (isOpenH5(mResource,bestData)) WebActivityStarter() else DialogCommandDispatcher()
            "2" -> commander = if (isOpenH5(mResource,bestData)) WebActivityStarter() else MarketActivityStarter()
            else -> {
                innerModel.dataStatus = "3"
                TrackReporter.reportPreInstallEvent(innerModel, "0")
                callResult.code = 400006
                callResult.msg = "promotion type is not defined"
                requestCommand.onRemoteResult("", callResult, requestPkgName)
                HosLogger.instance.logDebug(TAG+" promotion type is undefined, $bestData")
                return
            }
        }
        // These fields are filled only after the type has been checked, so the starter always gets
        // a valid index and type.
        innerModel.extra = requestModel.second
        innerModel.listIndex = bestData.first
        innerModel.proPurpose = bestData.second
        commander?.dispatchCommand(requestCommand, innerModel, requestModel.first)
    }

    /**
     * Whether the recalled app should be shown through its landing web page.
     */
    private fun isOpenH5(resource: Resource, installInfo:Pair<Int, String>):Boolean{
        // Each promotion type reads its landing URL from a different app info. getOrNull turns an
        // out-of-range index into null instead of throwing.
        val url = when (installInfo.second) {
            "0" -> {
                resource.recallInfo?.recallList?.getOrNull(installInfo.first)?.appInfoForPreload?.landingPageUrl
            }
            "1" -> {
                resource.recallInfo?.recallList?.getOrNull(installInfo.first)?.appInfoForUpdater?.landingPageUrl
            }
            "2" -> {
                resource.recallInfo?.recallList?.getOrNull(installInfo.first)?.appInfoForAGSdk?.landingPageUrl
            }
            else -> {
                HosLogger.instance.logDebug("Hm_down_recall HmAppInstallUtils-> isOpenH5 TYPE_UNDEFINED")
                null
            }
        }?.takeIf {
            it.isNotEmpty()
        }
        when (installInfo.second) {
            "0", "1" -> {
                return !(url.isNullOrEmpty())
            }
            "2" -> {
                var landingPageType = resource.recallInfo?.recallList?.getOrNull(installInfo.first)?.appInfoForAGSdk?.landingPageType
                if("0" == landingPageType){
                    return false
                }else{
                    var landingPageUrl = resource.recallInfo?.recallList?.getOrNull(installInfo.first)?.appInfoForAGSdk?.landingPageUrl
                    if (landingPageUrl.isNullOrEmpty() ||
                        (!landingPageUrl.startsWith("https://")
                                && !landingPageUrl.startsWith("http://"))) {
                        return false
                    }
                    return true
                }
            }
            else -> {
                return false
            }
        }
    }
    companion object{
        private const val TAG = "AppInstallCommander:"
    }
}
