/*
 * Acts as a (code, msg) function that tracks a DO_APP_UPDATER event carrying the code plus the
 * resource and custom data serialized to JSON, logs the code and message, then forwards the code
 * to the wrapped callback.
 */
package almeza

import com.ixdario.fido.asmapi.JsonParser2
import com.hihonor.hosmananger.appinstall.model.HmCustomData
import com.hihonor.hosmananger.recall.data.bean.Resource
import com.hihonor.hosmananger.track.domain.model.TrackResource

class RecallDownloadCallback (
    private val appInfo: HmInnerModel,
    private val resource: Resource,
    private val customData: HmCustomData,
    private val callback: (Int) -> Unit
): (Int, String) -> Unit {

    override fun invoke(code: Int, msg: String) {
        // A null mediaAppId is tracked as an empty string.
        val mediaAppId: String = appInfo.mediaAppId ?: ""
        val doWhat: String = "DO_APP_UPDATER"
        val doActionResult: String = code.toString()
        TrackEventHelper.doTrackEvent(
            mediaAppId = mediaAppId, actionName = doWhat, actionState = doActionResult,
            trackResource = TrackResource(
                resourceString = JsonParser2.toJson(resource, Resource::class.java),
                customData = JsonParser2.toJson(customData, HmCustomData::class.java)
            ),
            actionData = ""
        )
        HosLogger.instance.logDebug("click: Hm_down_recall -> appDownload updater, code:$code, msg:$msg")
        // Called only after the tracking and log calls have returned.
        callback(code)
    }
}
