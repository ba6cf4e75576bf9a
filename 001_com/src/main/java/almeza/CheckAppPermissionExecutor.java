/*
 * Checks a set of permissions passed as one string: it splits params on the separator, asks
 * AppPermissionUtils whether any of them match, and returns code 200 on a match or -5 otherwise,
 * both with a null body.
 */
package almeza;

import kotlin.jvm.internal.Intrinsics;
import com.hihonor.hosmananger.provider.model.CPResponse;

import java.util.List;

import kotlin.text.StringsKt;

public final class CheckAppPermissionExecutor implements MethodExecutor {
    @Override
    public final CPResponse<String> doExecuteMethod(String mediaAppId, String mediaAppVersion, String params) {
        Intrinsics.checkNotNullParameter(mediaAppId, "mediaAppId");
        Intrinsics.checkNotNullParameter(mediaAppVersion, "mediaAppVersion");
        List<String> list = null;
        // The split uses ignoreCase false and no limit, so "a**_**b" gives [a, b]. Null params
        // leaves list null.
        if (params != null) {
            // the permissions arrive joined by "**_**"
            list = StringsKt.split(params, new String[]{"**_**"}, false, 0);
        }
        // Only the length of params is logged, not its text.
        HosLogger.instance.logDebug(new StringBuilder("CheckAppPermissionExecutor-> doExecuteMethod, params:")
                .append(params == null ? null : Integer.valueOf(params.length())).append(", permissions: ").append(list)
                .toString());
        if (AppPermissionUtils.INSTANCE.containsAnyPermission(list)) {
            return new CPResponse<>(200, "CheckAppPermissionExecutor doExecuteMethod is success", null, false);
        }
        return new CPResponse<>(-5, "CheckAppPermissionExecutor doExecuteMethod is failed", null, false);
    }
}
