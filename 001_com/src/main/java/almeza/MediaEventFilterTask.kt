/*
 * Sets shouldReport to true only when a non-empty stored resource string exists for the resource's
 * unique id; otherwise it becomes false.
 */
package almeza

import com.hihonor.hosmananger.track.domain.model.TrackResource
import kotlin.jvm.internal.Ref

internal suspend fun filterMediaEvents(resource: TrackResource, shouldReport: Ref.BooleanRef) {
    HosLogger.instance.logDebug(
        "track: filterMediaEvents queryData uniqueId = " + resource.parseResource()?.baseInfo?.uniqueId
    )
    val result = HosResourceManager.queryResourceStr(resource.parseResource()?.baseInfo?.uniqueId)
    shouldReport.element = !(result == null || result.isEmpty())
}
