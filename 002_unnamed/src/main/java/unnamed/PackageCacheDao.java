package unnamed;

import com.hihonor.kitassistant.service.db.entity.PackageInfoEntity;

/**
 * Stores the packages whose permission refresh is still pending, one row per package in
 * package_cache.
 */
public class PackageCacheDao extends BaseDao {
    public PackageCacheDao(DatabaseManager databaseManager) {
        super(databaseManager);
    }

    @Override
    public Object[] toValues(Object object) {
        PackageInfoEntity entity = (PackageInfoEntity) object;
        if (entity == null) {
            return null;
        }
        return new Object[] {entity.getPackageName(), entity.getAppId(), JsonUtil.toJson(entity.getFingerprint())};
    }
}
