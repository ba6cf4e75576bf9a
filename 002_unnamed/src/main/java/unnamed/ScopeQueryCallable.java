/*
 * Sends one blocking queryAppByScope request carrying the scope, then filters the parsed answer in
 * three steps. A failed or empty answer gives null, and a fingerprint mismatch gives null.
 * Otherwise the app list is searched for appId. A null fingerprints list skips the whitelist step.
 */
package unnamed;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.hihonor.kitassistant.service.api.BaseResponseEntity;
import com.hihonor.kitassistant.service.api.ContinueScopeResponseEntity;
import com.hihonor.kitassistant.service.db.entity.PackagePermissionEntity;
import com.hihonor.kitassistant.service.http.bean.CommonResponse;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Asks the server for the apps that hold a scope and returns the one with the given appId, or
 * null. The caller's fingerprints, when given, must share one with the returned whitelist.
 */
public final class ScopeQueryCallable implements Callable<PackagePermissionEntity> {
    private final Context context;

    private final String scope;

    private final int appId;

    private final List<String> fingerprints;

    public ScopeQueryCallable(Context context, String scope, int appId, List<String> fingerprints) {
        this.context = context;
        this.scope = scope;
        this.appId = appId;
        this.fingerprints = fingerprints;
    }

    @Override
    public PackagePermissionEntity call() {
        HttpRequestBuilder request = new HttpRequestBuilder(context, "/openApi/auth/v1/queryAppByScope");
        request.request.addParam("scope", scope);
        CommonResponse response = request.execute();
        BaseResponseEntity<ContinueScopeResponseEntity> entity =
            response.getResp(new TypeToken<BaseResponseEntity<ContinueScopeResponseEntity>>() { }.getType());
        // Any missing layer, from the parsed body down to its app list, ends the query with null
        // instead of throwing.
        if (entity == null || !entity.isSuccess() || entity.getResult() == null || entity.getResult().getAppList() == null) {
            return null;
        }
        ContinueScopeResponseEntity result = entity.getResult();
        // When fingerprints are given, a response without a whitelist object is refused, as is one
        // whose list fails isFingerprintMismatch.
        if (fingerprints != null && (result.getFingerprintWhite() == null
            || KitAssistantUtils.isFingerprintMismatch(fingerprints, result.getFingerprintWhite().getFingerprintWhiteList()))) {
            return null;
        }
        for (PackagePermissionEntity app : result.getAppList()) {
            // appId is an int, so it is compared as text. For example, 104455 matches "104455" but
            // not "0104455". The first match in list order wins.
            if (String.valueOf(appId).equals(app.getAppId())) {
                return app;
            }
        }
        return null;
    }
}
