/*
 * Reports a compensating exposure start for a resource only when ExpireResourceManager returns an
 * entry for its space-code and resource-id key, backdating the reported time by one to five
 * seconds.
 */
package almeza

import com.hihonor.hosmananger.track.domain.model.CompensateExposureInfo
import com.hihonor.hosmananger.track.domain.model.TrackResource
import kotlin.random.Random

/**
 * 补偿曝光
 */
internal suspend fun compensate(
    trackResource: TrackResource,
    startTime: String,
    eventId: String,
    pageId: String
) {
    val key = "${trackResource.parseResource()?.spaceCode}_${trackResource.parseResource()?.baseInfo?.resourceId}"
    val compensate = ExpireResourceManager.queryResource(key)
    compensate?.let {
        // The range is inclusive, so the offset is 1000 to 5000 ms.
        val randomMinSecond = (1..5).random(
            Random.Default
        ) * 1000L // 最高5秒
        val currentTime = startTime.toLongOrNull() ?: System.currentTimeMillis()
        // For example, startTime "10000" with offset 3000 gives "7000"; a non-numeric startTime
        // uses the current clock instead.
        val diffTime = (currentTime - randomMinSecond).toString()
        // 补偿曝光只有start
        val info = CompensateExposureInfo(
            isCompensate = true,
            compensateExposureTime = diffTime
        )
        TrackEventHelper.reportExposure(
            mediaAppId = eventId,
            showId = pageId,
            eventStatus = "-1",
            trackResource = trackResource,
            compensateInfo = info
        )
    }
}
