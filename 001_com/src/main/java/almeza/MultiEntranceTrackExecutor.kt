/*
 * Handles the multi-entrance track call: it records the caller's app version, rejects empty params
 * with code -1, and otherwise passes the params to TrackEventHandler on an IO coroutine. It
 * returns 200 before tracking finishes.
 */
package almeza

import kotlinx.coroutines.Dispatchers
import com.hihonor.hosmananger.provider.model.CPResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class MultiEntranceTrackExecutor : MethodExecutor {
    override fun doExecuteMethod(
        mediaAppId: String,
        mediaAppVersion: String,
        params: String?
    ): CPResponse<String> {
        HosLogger.instance.logDebug("MultiEntranceTrackExecutor-> doExecuteMethod, mediaAppId:${mediaAppId}, mediaAppVersion:${mediaAppVersion}, params:${params}")
        // Stored before the params check, so rejected calls still update the cached version.
        HosUtils.cacheMap[mediaAppId] = mediaAppVersion
        if (params.isNullOrEmpty()) {
            return CPResponse(
                -1, "params is null"
            )
        }

        CoroutineScope(
            Dispatchers.IO
        )
            .launch {
                TrackEventHandler.handleTrackEvents(mediaAppId, mediaAppVersion, "", params)
            }

        return CPResponse(
            200, "multi entrance track execution succeeded"
        )
    }
}
