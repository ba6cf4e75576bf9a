/*
 * Runnable that refreshes the API scope of one package. It first cancels any pending refresh job
 * for that package. It then starts an asynchronous scope request whose result goes to a
 * RefreshCallback, which carries the package, tag, flags, caller's callback and context.
 */
package unnamed;

import android.content.Context;

import com.hihonor.kitassistant.service.IKitAssistantCallback;
import com.hihonor.kitassistant.service.db.entity.PackageInfoEntity;

public final class PackageInfoTask implements Runnable {
    public final Context context;
    public final PackageInfoEntity packageInfo;
    public final String tag;
    /**
     * Flags that are passed unchanged to the RefreshCallback.
     */
    public final int flags;
    public final IKitAssistantCallback callback;

    @Override
    public final void run() {
        Context context = this.context;
        PackageInfoEntity packageInfo = this.packageInfo;
        String tag = this.tag;
        int flags = this.flags;
        IKitAssistantCallback callback = this.callback;
        JobHelper.cancelRefreshJob(context, packageInfo);
        KitAssistantUtils.requestPackageApiScopeAsync(context, packageInfo, new RefreshCallback(packageInfo, tag, flags, callback, context), "1");
    }

    public PackageInfoTask(Context context, PackageInfoEntity packageInfo, String tag, int flags, IKitAssistantCallback callback) {
        this.context = context;
        this.packageInfo = packageInfo;
        this.tag = tag;
        this.flags = flags;
        this.callback = callback;
    }
}
