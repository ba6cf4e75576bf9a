/*
 * Handles the code and message from a download pause or update step. It records a tracking event
 * with the resource and custom data serialised to JSON, logs the code and message, and then passes
 * only the code on to resultCallback.
 */
package almeza

import com.ixdario.fido.asmapi.JsonParser2
import com.hihonor.hosmananger.appinstall.model.HmCustomData
import com.hihonor.hosmananger.recall.data.bean.Resource
import com.hihonor.hosmananger.track.domain.model.TrackResource

internal class RecallDownPauseCallback(
    private val session: HmInnerModel,
    private val resource: Resource?,
    private val customData: HmCustomData,
    private val resultCallback: (Int) -> Unit
) : (Int, String) -> Unit {
    override fun invoke(code: Int, message: String) {
        TrackEventHelper.doTrackEvent(
            session.mediaAppId ?: "",
            "DO_APP_UPDATER",
            code.toString(),
            TrackResource(
                resourceString = JsonParser2.toJson(resource, Resource::class.java),
                customData = JsonParser2.toJson(customData, HmCustomData::class.java)
            ),
            ""
        )
        val logInfo = "click: Hm_down_recall -> down pause updater, code:$code, msg:$message"
        HosLogger.instance.logDebug(logInfo)
        // Runs after tracking and logging; the message reaches only the log.
        resultCallback.invoke(code)
    }

}
