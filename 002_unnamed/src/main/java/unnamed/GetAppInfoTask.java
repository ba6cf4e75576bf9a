package unnamed;

import android.content.Context;

import com.hihonor.kitassistant.service.result.AppInfoEntity;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * getAppInfoWithScope: the info of the app with appId, when it holds the scope. A caller with a
 * system uid passes no fingerprints, so its signature is not checked.
 */
public final class GetAppInfoTask implements Callable<AppInfoEntity> {
    private final Context context;

    private final int callingUid;

    private final int appId;

    private final String scope;

    public GetAppInfoTask(Context context, int callingUid, int appId, String scope) {
        this.context = context;
        this.callingUid = callingUid;
        this.appId = appId;
        this.scope = scope;
    }

    @Override
    public AppInfoEntity call() {
        List<String> fingerprints = KitAssistantUtils.isWithinLimit(callingUid) ? null
            : KitAssistantUtils.getAppSignaturesHash(context, KitAssistantUtils.getPackageNameByUid(context, callingUid));
        return KitAssistantUtils.queryAppInfoByScope(context, appId, scope, fingerprints);
    }
}
