/*
 * Builds the installed package's entity from its name. If that gives an entity, passes it to
 * retryRefreshPackagePermission with reason code "3". A null entity is only logged, and the task
 * ends.
 */
package unnamed;

import android.content.Context;

import com.hihonor.kitassistant.service.db.entity.PackageInfoEntity;
import com.hihonor.kitassistant.service.log.LogUtil;

/**
 * On a package install: when the package carries an appId and signatures, its permissions are
 * queued for a refresh.
 */
public final class PackageInstalledTask implements Runnable {
    private final Context context;

    private final String packageName;

    private final boolean allowAssets;

    public PackageInstalledTask(Context context, String packageName, boolean allowAssets) {
        this.context = context;
        this.packageName = packageName;
        this.allowAssets = allowAssets;
    }

    @Override
    public void run() {
        PackageInfoEntity packageInfoEntity = KitAssistantUtils.convert2PackageInfoEntity(context, packageName, allowAssets);
        // Null means convert2PackageInfoEntity found nothing to refresh for this package, so
        // nothing is queued.
        if (packageInfoEntity == null) {
            LogUtil.info("KitAssistantService_7.0.3.300", "PackageInstalledTask--->package{" + packageName + "} has no kit info.");
            return;
        }
        KitAssistantUtils.retryRefreshPackagePermission(context, packageInfoEntity, "3");
    }
}
