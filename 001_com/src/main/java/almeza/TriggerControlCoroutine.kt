/*
 * Runs frequency control with switch "1". The package name comes from mediaAppId, or, when
 * useJsEngineEvent is true, from the stored resource entity.
 */
package almeza

import com.hihonor.hosmananger.track.domain.model.TrackResource

// （协程块内）
internal suspend fun triggerControlCoroutine(
    resource: TrackResource, mediaAppId: String
) = if (resource.useJsEngineEvent != true) {
    FreControlManager.triggerControlRule(mediaAppId, resource, "1", null)
} else {
    // 通过资源实体查询包名后再触发频控
    val trackResource = HosResourceManager.queryHosResourceEntity(resource.uniqueId)
    // If there is no stored entity or package name, nothing is controlled and only a debug log is
    // written.
    trackResource?.packageName?.let {
        FreControlManager.triggerControlRule(it, resource, "1", null)
    } ?: HosLogger.instance.logDebug(
        "track: FreControlManager mediaAppId=" + mediaAppId + " packageName is null")
}
