/*
 * Records an exception analytics event from a caller's JSON. The params are parsed into a
 * TrackResource, and its exceptionName and extra fields are copied with the caller's package into
 * a map. The map is then sent as event 882102100.
 */
package com.hihonor.hosmananger.track.commander

import com.ixdario.fido.asmapi.JsonParser2
import com.hihonor.hosmananger.aidl.base.BaseCommander
import com.hihonor.hosmananger.aidl.model.RequestCommand
import com.hihonor.hosmananger.track.domain.model.TrackResource
import almeza.HaTrackManagerImpl
import almeza.HosLogger

/**
 * 异常打点统计
 */
internal class ExceptionCommander : BaseCommander() {

    override fun executeCmd(requestPkgName: String, appSign: String, apiLevel: Int, requestCommand: RequestCommand) {
        val dataStr = requestCommand.params
        HosLogger.instance.logInfo("track: ExceptionCommander: $dataStr")
        // Null, blank or unparsable params end the call with nothing tracked and no reply to the
        // caller.
        val resource = if (dataStr == null || dataStr.isBlank()) {
            null
        } else {
            try {
                JsonParser2.fromJson<TrackResource>(dataStr, TrackResource::class.java)
            } catch (e: Exception) {
                HosLogger.instance.logWarning("track: analyzingResource data parser error $e")
                null
            }
        }
        resource ?: return
        var exceptionName = ""
        var extra = ""
        resource.let {
            // Null fields are sent as empty strings.
            exceptionName = it.exceptionName ?: ""
            extra = it.extra ?: ""
        }
        HosLogger.instance.logInfo("track: doExceptionEvent name: $exceptionName")
        val paramMap = LinkedHashMap<String, String>()
        paramMap["media_app_id"] = requestPkgName
        paramMap["exceptionName"] = exceptionName
        paramMap["extra"] = extra
        // The first argument is 1 here, where the other commanders pass 0.
        HaTrackManagerImpl.trackEvent(1,
            "882102100", "", paramMap)
    }

}
