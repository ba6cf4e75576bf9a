package almeza;

import kotlin.jvm.internal.Intrinsics;
import com.hihonor.hosmananger.recentservice.data.bean.RecentService;
import com.hihonor.hosmananger.recentservice.data.model.HosRecentEntity;

/**
 * RecentService to HosRecentEntity
 */
public final class RecentServiceEntityKt {
    /**
     * Null string fields become "", so the entity never holds null for them. resourceType,
     * clickTimestamp and extraJs pass through unchanged, and the id starts at 0.
     */
    public static final HosRecentEntity toHosRecentEntity(RecentService recentService) {
        Intrinsics.checkNotNullParameter(recentService, "<this>");
        String serviceId = recentService.serviceId;
        String serviceUid = recentService.serviceUid;
        String classifyInfo = recentService.classifyInfo;
        String resource = recentService.resource;
        // 769 与末尾的 null 为默认参数的掩码与标记
        return new HosRecentEntity(0L, serviceId == null ? "" : serviceId, serviceUid == null ? "" : serviceUid,
                recentService.resourceType, recentService.clickTimestamp, classifyInfo == null ? "" : classifyInfo,
                recentService.extraJs, resource == null ? "" : resource, null, false, 769, null);
    }
}
