/*
 * Handles exposure reports. executeCmd parses the caller's JSON into a TrackResource.
 * doExposureEvent takes the show ID and state from its exposure part and passes them, with the
 * whole resource, to TrackEventHelper.reportExposure. A CallResult goes back to the caller in
 * every case.
 */
package com.hihonor.hosmananger.track.commander

import com.ixdario.fido.asmapi.JsonParser2
import com.hihonor.hosmananger.aidl.base.BaseCommander
import com.hihonor.hosmananger.aidl.model.CallResult
import com.hihonor.hosmananger.aidl.model.RequestCommand
import com.hihonor.hosmananger.track.domain.model.ExposureResource
import com.hihonor.hosmananger.track.domain.model.TrackResource
import almeza.HosLogger
import almeza.TrackEventHelper

/**
 * 曝光资源
 */
internal class ExposureCommander : BaseCommander() {

    private fun doExposureEvent(pkgName: String, resource: TrackResource) {
        val exposureResourceInfo: ExposureResource? = resource.exposureResource
        // A missing exposure part or a missing showId gives an empty resource ID.
        val resourceId: String = exposureResourceInfo?.showId ?: ""
        // Kotlin's toString on a null gives the text "null" when exposureResource or its state is
        // absent.
        val exposeTime: String = exposureResourceInfo?.state.toString()
        TrackEventHelper.reportExposure(pkgName, resourceId, exposeTime, resource, null)
    }

    override fun executeCmd(requestPkgName: String, appSign: String, apiLevel: Int, requestCommand: RequestCommand) {
        val dataStr = requestCommand.params
        val callResult = CallResult()
        if (dataStr == null || dataStr.isBlank()) {
            // 288 marks empty params. 200 is set whenever params exist, even if parsing then fails
            // and nothing is reported.
            callResult.code = 288
        } else {
            callResult.code = 200
            HosLogger.instance.logInfo("track: ExposureCommander: $dataStr")
            val resource = try {
                JsonParser2.fromJson<TrackResource>(dataStr, TrackResource::class.java)
            } catch (e: Exception) {
                HosLogger.instance.logWarning("track: analyzingResource data parser error $e")
                null
            }
            if (resource != null) {
                doExposureEvent(requestPkgName, resource)
            }
        }
        // This is sent after either branch, so the caller always gets a reply tagged
        // exeExposureTrack.
        requestCommand.onRemoteResult("exeExposureTrack", callResult, requestPkgName)
    }

}
