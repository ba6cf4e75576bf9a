/*
 * Handles a command whose params carry JSON: it parses them into a TrackResource and, only when
 * that resource asks for the JS engine, passes it to the JS engine resource loader. It then
 * reports a track event for the calling package. Blank params and any parsing failure both leave
 * the resource null, and in that case no event is sent.
 */
package com.hihonor.hosmananger.track.commander

import com.ixdario.fido.asmapi.JsonParser2
import com.hihonor.hosmananger.aidl.base.BaseCommander
import com.hihonor.hosmananger.aidl.model.RequestCommand
import com.hihonor.hosmananger.track.domain.model.TrackResource
import almeza.HosLogger
import almeza.TrackDataHelper
import almeza.TrackEventHelper

class SpecialEventCommander : BaseCommander() {

    override fun executeCmd(
        requestPkgName: String,
        appSign: String,
        callbackNum: Int,
        requestCommand: RequestCommand,
    ) {

        val params = requestCommand.params
        HosLogger.instance.logInfo("track: SpecialEventCommander: $params")

        // Null or blank params skip parsing. An exception thrown while parsing, or while loading
        // the JS engine resource, is caught below and also gives null.
        val resource = if (!params.isNullOrBlank()) {
            try {
                JsonParser2.fromJson<TrackResource>(params, TrackResource::class.java)?.apply {
                    // A null useJsEngineEvent counts as false, so only an explicit true reaches
                    // the loader; in every case apply still returns the parsed resource.
                    if (this.useJsEngineEvent != true) {
                        return@apply
                    }
                    val uniqueId = this.uniqueId
                    HosLogger.instance.logDebug("track: analyzingResource queryData uniqueId = $uniqueId")
                    TrackDataHelper.loadJsEngineResource(this, null, requestPkgName)
                }
            } catch (e: Exception) {
                // 解析出错
                HosLogger.instance.logWarning("track: analyzingResource data parser error ${e.message}")
                null
            }
        } else {
            null
        }

        // A missing action name or state is sent as an empty string, so the event is still
        // reported.
        resource?.let { TrackEventHelper.doTrackEvent(
            requestPkgName,
            resource.actionName ?: "",
            resource.actionState ?: "",
            resource,
            resource.actionData
        ) }
    }

}
