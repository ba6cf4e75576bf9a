package com.hihonor.hosmananger.appinstall.commander

import com.ixdario.fido.asmapi.JsonUtils
import com.hihonor.hosmananger.aidl.base.BaseCommander
import com.hihonor.hosmananger.aidl.model.CallResult
import com.hihonor.hosmananger.aidl.model.RequestCommand
import com.hihonor.hosmananger.appinstall.model.HmCustomData
import almeza.DialogCommandDispatcher
import almeza.CommandRequestHandler
import almeza.HmInnerModel
import almeza.HosLogger
import almeza.RecallAppHelper
import almeza.TrackReporter
import almeza.WidgetManager

/**
 * Unlike AppInstallCommander, every valid promotion type goes to DialogCommandDispatcher here, with no
 * web or market path.
 */
class DirectInstallCommander : BaseCommander() {
    override fun executeCmd(requestPkgName: String, appSign: String, commandSource: Int, requestCommand: RequestCommand) {
        /*校验，解析参数*/
        val mTraceId = WidgetManager.generateRandomId()
        val innerModel = HmInnerModel(1, mTraceId, requestPkgName, "1")
        var requestModel = CommandRequestHandler.parseTrackParams(requestCommand, innerModel, commandSource)

        val mResource = CommandRequestHandler.parseResource(requestCommand, innerModel, requestModel.first)?:return
        innerModel.resource = mResource
        var bestData = RecallAppHelper.findRecallCandidate(mResource)
        var callResult = CallResult()
        // An empty recall result gets the same status "2" and code 20011 reply as in
        // AppInstallCommander.
        if (bestData.first < 0) {
            innerModel.dataStatus = "2"
            TrackReporter.reportPreInstallEvent(innerModel, "0")
            callResult.code = 20011
            callResult.msg = "no recall or download app"
            requestCommand.onRemoteResult("", callResult, requestPkgName)
            HosLogger.instance.logDebug(TAG+" has not been configured, $bestData")
            return
        }
        // Only promotion types "0", "1" and "2" are accepted. Any other value stops here before
        // dispatch.
        if("0" !=bestData.second
            && "1" != bestData.second
            && "2" != bestData.second) {
            // Unlike AppInstallCommander, the undefined-type reply also carries this HmCustomData,
            // serialized to JSON in the data field.
            val mHmCustomData = HmCustomData(
                null, null, null, null, null, "1", null, null, null, "3")
            innerModel.dataStatus = "3"
            TrackReporter.reportPreInstallEvent(innerModel, "0")
            callResult.code = 400006
            callResult.msg = "promotion type is not defined"
            callResult.data =  JsonUtils.toJson(mHmCustomData, HmCustomData::class.java)
            requestCommand.onRemoteResult("", callResult, requestPkgName)
            HosLogger.instance.logDebug(TAG+" promotion type is undefined, $bestData")
            return
        }

        innerModel.extra = requestModel.second
        innerModel.listIndex = bestData.first
        innerModel.proPurpose = bestData.second
        DialogCommandDispatcher().dispatchCommand(requestCommand, innerModel, requestModel.first)
    }

    companion object{
        private const val TAG = "DirectInstallCommander:"
    }
}
