package com.ixdario.fido.asmapi

import com.hihonor.hos.api.operation.OperationResource
import com.hihonor.hos.confusion.HosServiceClient
import com.hihonor.hosmananger.aidl.model.RequestCommand
import org.json.JSONObject

/**
 * MonitorView's answer to an exposure change: the start (state 1) or end (state 2) of its resource's
 * exposure goes to the hos service as an "exeExposureTrack" command, in the shape ExposureCommander
 * reads (the resource JSON and the exposure's showId / state / time / duration).
 */
class ExposureEventListener : (OperationResource, ExposureEvent) -> Unit {
    override fun invoke(resource: OperationResource, event: ExposureEvent) {
        val exposure = JSONObject()
            .put("showId", event.showId() ?: "")
            .put("state", event.state().toString())
            .put("time", event.startTime().toString())
            .put("duration", event.duration().toString())
        val params = JSONObject().put("resource", resource.name).put("exposure", exposure)
        HosServiceClient.instance.callRemote(RequestCommand("exeExposureTrack", params.toString(), null, false))
    }
}
