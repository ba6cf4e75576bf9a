/*
 * Converts a stored HosRecentEntity into a RecentService by copying eight fields one to one, with
 * no defaults or checks.
 */
package almeza;

import com.hihonor.hosmananger.recentservice.data.bean.RecentService;
import com.hihonor.hosmananger.recentservice.data.model.HosRecentEntity;

/**
 * 数据模型转换工具类
 */
public final class RecentServiceMapper {

    /**
     * 实体 → 业务对象（类似 DTO）
     */
    public static RecentService toRecentService(final HosRecentEntity entity) {
        // Arguments are positional, so their order must match the RecentService constructor. A
        // null entity throws NullPointerException.
        return new RecentService(
                entity.getServiceId(),
                entity.getServiceUid(),
                entity.getResourceType(),
                entity.getClickTimestamp(),
                entity.getClassifyInfo(),
                entity.getExtraJs(),
                entity.getResource(),
                entity.getMediaAppId()
        );
    }
}
