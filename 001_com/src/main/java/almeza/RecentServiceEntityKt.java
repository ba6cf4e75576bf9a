/*
 * Maps a RecentService bean to a new HosRecentEntity row for storage.
 */
package almeza;

import kotlin.jvm.internal.Intrinsics;
import com.hihonor.hosmananger.recentservice.data.bean.RecentService;
import com.hihonor.hosmananger.recentservice.data.model.HosRecentEntity;

/**
 * RecentService to HosRecentEntity
 */
public final class RecentServiceEntityKt {
    /**
     * Null serviceId, serviceUid, classifyInfo and resource become "", while resourceType,
     * clickTimestamp and extraJs are passed through unchanged.
     */
    public static final HosRecentEntity toHosRecentEntity(RecentService recentService) {
        Intrinsics.checkNotNullParameter(recentService, "<this>");
        String serviceId = recentService.getServiceId();
        String serviceUid = recentService.getServiceUid();
        String classifyInfo = recentService.getClassifyInfo();
        String resource = recentService.getResource();
        // id, mediaAppId and isComplete take their defaults (0, null, true)
        return new HosRecentEntity(0L, serviceId == null ? "" : serviceId, serviceUid == null ? "" : serviceUid,
                recentService.getResourceType(), recentService.getClickTimestamp(), classifyInfo == null ? "" : classifyInfo,
                recentService.getExtraJs(), resource == null ? "" : resource, null, true);
    }
}
